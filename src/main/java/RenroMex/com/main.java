/*
 * Counts loud clicks on the audio input and shows the rate on a dial, in labels and on a bar
 * chart. The lifecycle methods build processBA once per process and wait for the first layout.
 * They then raise events named like the subs below, such as activity_create and activity_resume.
 * _activity_create lays out the views and starts _recordandcpmcounts on _thread1. That thread
 * calibrates a threshold, counts samples above it per window and hands each result to
 * _graphicsmonitor and _updatebarstabongraph through RunOnGuiThread. Most state sits in static
 * fields shared by the thread and the UI, and the view fields hang off mostCurrent, which is null
 * while the activity is paused.
 */
package RenroMex.com;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import com.datasteam.b4a.controls.AnimatedGifViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import stevel05.audiorecord.AudioRecording;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that is between onCreate or onResume and onPause; onPause sets it to null.
	 * Every static sub below reaches its views through it. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it, so an instance that has been replaced stops doing work.
	 */
	public static main mostCurrent;
	/**
	 * Static, so WaitForLayout can read it. Each onCreate resets it to false, and the first poll
	 * that finds a laid-out view sets it, so any later queued poll returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's first-time flag and then cleared, so a re-created activity sees false.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body once per process, however many times the
     * activity is created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only by the first onCreate; later instances reuse it. activityBA,
	 * by contrast, belongs to one instance and exists only after afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both constants are read in onCreate, which removes the title bar and makes the window full
	 * screen.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing. The next onCreate finishes that instance
     * if it is still alive, and onDestroy clears the field. It is held weakly so the old activity
     * can still be collected.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist. Null means the
     * question has not been asked yet, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in a process builds processBA and records the display density.
        // Later creations reuse it and instead finish an older instance that was left paused but
        // not finishing. The p != this check keeps the new instance from finishing itself.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "RenroMex.com", "RenroMex.com.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused here. afterFirstLayout or ResumeMessage switches it back just before
        // activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts window features only before content is set, so both requests come before
		// the setContentView call below.
		if (!includeTitle) {
       	    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
   
		// Cleared so that no activityBA from a previous instance stays reachable until
		// afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance so WaitForLayout does not see the flag left true by an earlier
		// creation.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true. It first runs 5
        // ms later and keeps polling until the layout has a size.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes the layout size and hands
	 * over to afterFirstLayout. It works through the static mostCurrent, so a poll queued for an
	 * instance that has since paused, when mostCurrent is null, simply stops.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet. The poll is queued
			// again instead of building views against a zero-sized screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size, for example 1080 and 1920 px, so
			// later layout passes keep the size found here.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's activityBA and ActivityWrapper and runs the process and per-instance
	 * initialisation. It then raises activity_create followed by activity_resume, once per
	 * creation, from WaitForLayout.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; in that case the stale
        // one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "RenroMex.com", "RenroMex.com.main");
        
        // Held weakly so the process-wide object does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only. SHELL is raised for the first creation, CREATE is passed this
        // instance's objects, and the wrapper is then reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "RenroMex.com.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals are created once, before the per-instance globals,
        // and both come before activity_create, whose sub uses the timers, thread and view
        // wrappers they allocate.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or let another become current, so resume
		// is raised only if this instance is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is reached by reflection. It makes the menu
        // rebuild so the items added in activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Appends without checking for duplicates, so each call adds one more menu entry; two calls
	 * with "Exit" show two entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists; any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBarObject = getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", Boolean.TYPE).invoke(actionBarObject, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar ask to be shown in the action bar when there is room,
                    // again through reflection and only on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener gets the lower-cased event name and adds _click, so an item whose event
			// is MenuExit raises menuexit_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button enabled in onCreateOptionsMenu; its click is
    // consumed here.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu is shown once the hook has had its chance to change it.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Created per menu item with that item's event name. Each click raises eventName_click with
	 * the item title as the sender and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
    }
    /**
     * Lets a key be handled later through the handler (run) or inline (runDirectly). run discards
     * the result, which is why the Back path in onKeyDown has already returned true.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
    	public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
             Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled, and a false result for Back finishes the
			// activity. Any other key with a false result returns false, so onKeyDown passes it on
			// to the default handling.
			if (res == null || res == true) {
                            return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            
            return false;
       
        }
}
@Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
	}
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// setIntent makes later getIntent calls return this new intent rather than the one that
	// started the activity.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume, mostCurrent is null, so code that reaches views through it
        // must not run.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a later onCreate does not look for this instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume message is posted, so ResumeMessage can tell
        // whether this instance is still current when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so activity_resume runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs the activity_resume step of onResume later, on the main handler. It keeps only a weak
     * reference and gives up if another instance has become current or the activity has paused in
     * between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Only requestCode and resultCode reach the hook; the data intent goes only to
		// processBA.onActivityResult.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, named like _globals below, which re-creates the per-instance view wrappers
	 * and resets most static counters on each creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // A PERMISSION_GRANTED result is reported as true and anything else as false, one event
    // per permission.
    for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
}

/**
 * True from onCreate or onResume until onPause, because it only tests mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    return mostCurrent != null;
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a call that fails is not retried; the failure is
    // rethrown wrapped in a RuntimeException. charts._process_globals is also run here.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        
				main._process_globals();
charts._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Of these timers, _timerdisplaybuttongraph gets a 6000 ms interval in _activity_create. Its tick
 * hides the graph buttons and disables the timer.
 */
public static Timer _timerdisplaycpmdemo = null;
public static Timer _timerdisplaygraphdemo = null;
public static Timer _timerdisplaybuttongraph = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws = null;
/**
 * _batterylevelperc is set by _pe_batterychanged. _batterylevelperc1 holds the last value drawn,
 * so _graphicsmonitor repaints the battery bar only when the two differ.
 */
public static int _batterylevelperc = 0;
public static int _batterylevelperc1 = 0;
/**
 * Initialised when measuring starts and beeped once for each counted click.
 */
public static anywheresoftware.b4a.audio.Beeper _beeper = null;
public anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper _lock1 = null;
/**
 * Runs _recordandcpmcounts off the UI thread. It is interrupted on exit, on Back and at the start
 * of _activity_create.
 */
public static anywheresoftware.b4a.agraham.threading.Threading _thread1 = null;
public static stevel05.audiorecord.AudioRecording _ar = null;
/**
 * Recorder settings chosen by the calibration routines and reused by _activity_resume to re-create
 * _ar.
 */
public static int _buffersize = 0;
public static int _buffertoread = 0;
public static int _samplerate = 0;
public static int _channelconfig = 0;
public static int _audioformat = 0;
public static int _audiosource = 0;
/**
 * First holds the loudest sample seen during calibration. After division by 1.3 it holds the level
 * above which a sample counts as a click.
 */
public static long _piccomassimo = 0L;
/**
 * Number of 1000-sample reads in one measuring window; the clicks counted over those reads give
 * one cpm value.
 */
public static int _nciclo = 0;
public static long _starttime = 0L;
public static long _starttime1 = 0L;
public static long _timediff = 0L;
public static long _timediff1 = 0L;
public static long _computetime = 0L;
public static double _level = 0;
public static double _level1 = 0;
public static double _clicklevel = 0;
public static double _levelmedio = 0;
public static double _avglevel = 0;
public static double _xc = 0;
public static double _timediffbytc = 0;
public static short[] _sound = null;
public static short[] _clickbuffer = null;
public static int _datasize = 0;
/**
 * _cont counts clicks in the current window, and _cpm is that window's rate.
 */
public static int _cont = 0;
public static int _cpm = 0;
public static int _cpm1 = 0;
public static int _i = 0;
public static int _i1 = 0;
public static int _i2 = 0;
public static int _i3 = 0;
public static int _i4 = 0;
/**
 * Running average of the per-window rates stored in _cpmsum.
 */
public static long _cpmmedio = 0L;
/**
 * Ring of recent per-window cpm values, written at index _nread. 800 slots are allocated, but only
 * indices up to _nitemdellamedia are used.
 */
public static int[] _cpmsum = null;
/**
 * True while the ring has not yet wrapped, so the average covers only the readings stored so far.
 */
public static boolean _primocicloreadcpm = false;
public PanelWrapper _pnlgradient = null;
public PanelWrapper _panel1layout1 = null;
public PanelWrapper _panelstats = null;
public PanelWrapper _pnlbars = null;
public CanvasWrapper _cn = null;
/**
 * Counts calibration reads and drives the switching between audio sources in _recordandcpmcounts.
 */
public static int _lapse = 0;
public static double _frequenza = 0;
public static double _frequmedia = 0;
public static double _vuval = 0;
public LabelWrapper _labmeter = null;
public LabelWrapper _labelusv = null;
public PanelWrapper _panelmeter = null;
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _imageview2 = null;
public LabelWrapper _labvu = null;
/**
 * _needle is drawn at the instant rate and _needle1 at the average. The four _vuback bitmaps are
 * dial faces used with divisors of 1, 10, 100 and 1000.
 */
public CanvasWrapper.BitmapWrapper _needle = null;
public CanvasWrapper.BitmapWrapper _needle1 = null;
public CanvasWrapper.BitmapWrapper _vuback = null;
public CanvasWrapper.BitmapWrapper _vuback440 = null;
public CanvasWrapper.BitmapWrapper _vuback4400 = null;
public CanvasWrapper.BitmapWrapper _vuback44k = null;
/**
 * _drect covers the whole dial image, and _nrect is the box the needles are rotated in.
 */
public CanvasWrapper.RectWrapper _drect = null;
public CanvasWrapper.RectWrapper _nrect = null;
public CanvasWrapper _canvas = null;
public SpinnerWrapper _spinner1 = null;
public static String _devicetype = "";
public LayoutValues _lv = null;
public charts._bardata _bd = null;
public charts._graph _g = null;
/**
 * Bars added to the chart since its data was last reset; _updatebarstabongraph resets it at 50.
 */
public static int _cntitemingraph = 0;
public static int _screenwidth = 0;
public static int _screenheight = 0;
/**
 * The normal position and size of _panelstats, saved in _activity_create and used to undo
 * scrolling, zooming and full screen.
 */
public static int _panelstatsleft = 0;
public static int _panelstatswidth = 0;
public static int _panelstatstop = 0;
public static int _panelstatsheight = 0;
public static boolean _panelstatsfullscreen = false;
/**
 * Set while _updatebarstabongraph rebuilds the chart. The scroll, zoom and home handlers do
 * nothing while it is true.
 */
public static boolean _busygraph = false;
public PanelWrapper _panelanimgif = null;
public AnimatedGifViewWrapper _animatedgif = null;
public static int _xoffsetgraph = 0;
public ButtonWrapper _buttonleft = null;
public ButtonWrapper _buttonright = null;
public ButtonWrapper _buttonzoommeno = null;
public ButtonWrapper _buttonzoompiu = null;
public PanelWrapper _panelbuttongraph = null;
public ButtonWrapper _buttonhome = null;
/**
 * Positions of the meter and the label, saved when the graph goes full screen in portrait and
 * restored when it returns.
 */
public static int _panelmetertop = 0;
public static int _labvutop = 0;
public static int _panelmeterwidth = 0;
public ProgressBarWrapper _progressbarbattery = null;
public PanelWrapper _panelbattpiu = null;
/**
 * Ring length for the average: 50 from _globals, then set to 15 after each measured window.
 */
public static int _nitemdellamedia = 0;
/**
 * Index of the next _cpmsum slot to write.
 */
public static int _nread = 0;
public static boolean _over20000cpm = false;
public charts _charts = null;

/**
 * Lays out every view for the screen size, prepares the chart and dial bitmaps, then starts the
 * measuring thread. The dial, the chart and the thread are built only in the branch where width is
 * below height. In landscape only the shared setup runs, and no thread is started here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
	if (_firsttime) {
		mostCurrent._progressbarbattery.Initialize(mostCurrent.activityBA, "");
	}
	// Keeps the device awake while the activity runs; the lock is released on exit and on Back.
	Phone.PhoneWakeState.KeepAlive(processBA, true);
	// Initialises _pe with the prefix PE, which matches the _pe_batterychanged sub below.
	mostCurrent._pe.Initialize(processBA, "PE");
	// _thread1 lives in the process globals and so outlives the activity. A thread started by an
	// earlier instance is interrupted before a new one can be started below.
	if (_thread1.IsInitialized()) {
		_thread1.Interrupt();
	}
	// _checkdevicetype must fill _lv before the screen size is read from it.
	_checkdevicetype();
	_screenwidth = mostCurrent._lv.Width;
	_screenheight = mostCurrent._lv.Height;
	mostCurrent._activity.LoadLayout("layout_main", mostCurrent.activityBA);
	mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Exit"), "MenuExit");
	mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Full Screen Graph"), "MenuFullScreenGraph");
	mostCurrent._panel1layout1.setLeft(0);
	mostCurrent._panel1layout1.setTop(0);
	mostCurrent._panel1layout1.setWidth(_screenwidth);
	mostCurrent._panel1layout1.setHeight(_screenheight);
	mostCurrent._animatedgif.Load(File.getDirAssets(), "radioactivitylogoanim.gif", true);
	mostCurrent._animatedgif.setVisible(true);
	mostCurrent._animatedgif.setPaused(false);
	// Centres the GIF panel horizontally; a 1080 px panel and a 300 px GIF give a left of 390.
	mostCurrent._panelanimgif.setLeft((int) (mostCurrent._panel1layout1.getWidth() / 2.0
			- mostCurrent._panelanimgif.getWidth() / 2.0));
	// Vertically the GIF sits two thirds of the way down _panelstats, less half its own height.
	// _panelstats still has its layout-file position at this point, because the portrait branch
	// moves it later.
	mostCurrent._panelanimgif.setTop((int) (mostCurrent._panelstats.getTop()
			+ mostCurrent._panelstats.getHeight() / 1.5 - mostCurrent._panelanimgif.getHeight() / 2.0));
	mostCurrent._panelanimgif.setVisible(true);
	mostCurrent._panelanimgif.BringToFront();
	GradientDrawable gd = new GradientDrawable();
	int[] gradientColors = new int[] {Colors.DarkGray, Colors.Black};
	gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
			"TOP_BOTTOM"), gradientColors);
	gd.setCornerRadius(Common.DipToCurrent(10));
	mostCurrent._panel1layout1.setBackground(gd.getObject());
	mostCurrent._imageview1.Initialize(mostCurrent.activityBA, "ImageView1_Click");
	// Added at 1×1 px; the portrait branch below gives it its real size.
	mostCurrent._activity.AddView(mostCurrent._imageview1.getObject(), 0, 0, 1, 1);
	mostCurrent._panelbuttongraph.setVisible(false);
	// Set up disabled. The graph buttons and the touch handler enable it, and its tick hides the
	// buttons after 6 s.
	_timerdisplaybuttongraph.Initialize(processBA, "TimerDisplayButtonGraph", 6000L);
	_timerdisplaybuttongraph.setEnabled(false);
	// portrait layout
	if (_screenwidth < _screenheight) {
		mostCurrent._imageview2.setTop(Common.DipToCurrent(5));
		mostCurrent._imageview2.setWidth(mostCurrent._panel1layout1.getWidth() - 12);
		// Keeps a width-to-height ratio of 1.22; a width of 1068 gives a height of 875.
		mostCurrent._imageview2.setHeight((int) (mostCurrent._imageview2.getWidth() / 1.22));
		mostCurrent._imageview2.setLeft((int) ((mostCurrent._panel1layout1.getWidth()
				- mostCurrent._imageview2.getWidth()) / 2.0));
		mostCurrent._imageview1.setTop(Common.DipToCurrent(1));
		mostCurrent._imageview1.setWidth(mostCurrent._panel1layout1.getWidth() - 15);
		mostCurrent._imageview1.setHeight((int) (mostCurrent._imageview1.getWidth() / 1.22));
		mostCurrent._imageview1.setLeft((int) ((mostCurrent._panel1layout1.getWidth()
				- mostCurrent._imageview1.getWidth()) / 2.0));
		mostCurrent._imageview1.BringToFront();
		mostCurrent._progressbarbattery.setTop(Common.DipToCurrent(9));
		mostCurrent._progressbarbattery.setWidth(Common.DipToCurrent(40));
		mostCurrent._progressbarbattery.setHeight(Common.DipToCurrent(17));
		// Right-aligns the battery bar inside imageview1 with a 10 px margin. _panelbattpiu forms
		// the nub just past the bar's right end, set a third of the way down and 1/1.7 of the
		// bar's height.
		mostCurrent._progressbarbattery.setLeft(mostCurrent._imageview1.getWidth()
				- (mostCurrent._progressbarbattery.getWidth() + 10));
		mostCurrent._progressbarbattery.setVisible(false);
		mostCurrent._panelbattpiu.setLeft(mostCurrent._progressbarbattery.getLeft()
				+ mostCurrent._progressbarbattery.getWidth());
		mostCurrent._panelbattpiu.setTop((int) (mostCurrent._progressbarbattery.getTop()
				+ mostCurrent._progressbarbattery.getHeight() / 3.0 - 2.0));
		mostCurrent._panelbattpiu.setHeight((int) (mostCurrent._progressbarbattery.getHeight() / 1.7));
		mostCurrent._panelbattpiu.setWidth(Common.DipToCurrent(5));
		mostCurrent._panelbattpiu.setVisible(false);
		// Four dial faces; _graphicsmonitor picks one by the range of the instant rate.
		mostCurrent._vuback.Initialize(File.getDirAssets(), "cpm-meter_x1.png");
		mostCurrent._vuback440.Initialize(File.getDirAssets(), "cpm-meter_x10.png");
		mostCurrent._vuback4400.Initialize(File.getDirAssets(), "cpm-meter_x100.png");
		mostCurrent._vuback44k.Initialize(File.getDirAssets(), "cpm-meter_x1000.png");
		// The canvas draws straight into imageview1, so every drawing pass must invalidate
		// imageview1 for the change to show.
		mostCurrent._canvas.Initialize(mostCurrent._imageview1.getObject());
		mostCurrent._panelmeter.setTop(mostCurrent._imageview1.getHeight() + 6);
		mostCurrent._panelmeter.setWidth(mostCurrent._panel1layout1.getWidth() - 30);
		_panelmeterwidth = mostCurrent._panelmeter.getWidth();
		mostCurrent._panelmeter.setLeft((int) ((mostCurrent._panel1layout1.getWidth()
				- mostCurrent._panelmeter.getWidth()) / 2.0));
		mostCurrent._labvu.setTop(mostCurrent._imageview1.getHeight() + mostCurrent._panelmeter.getHeight() + 6);
		mostCurrent._labelusv.setLeft(1);
		mostCurrent._labelusv.setTop(mostCurrent._labvu.getTop());
		mostCurrent._labelusv.setWidth(mostCurrent._panel1layout1.getWidth() - 35);
		mostCurrent._labelusv.setVisible(false);
		mostCurrent._panelstats.setLeft(Common.DipToCurrent(5));
		mostCurrent._panelstats.setWidth(mostCurrent._panel1layout1.getWidth() - 20);
		mostCurrent._panelstats.setTop(mostCurrent._labvu.getTop() + mostCurrent._labvu.getHeight() + 15);
		// _panelstats takes the height left after the dial, meter and label, less 20 px.
		mostCurrent._panelstats.setHeight(mostCurrent._panel1layout1.getHeight()
				- mostCurrent._imageview1.getHeight() - mostCurrent._panelmeter.getHeight()
				- mostCurrent._labvu.getHeight() - 20);
		mostCurrent._panelstats.setVisible(true);
		mostCurrent._panelbuttongraph.setTop(mostCurrent._panelstats.getTop());
		mostCurrent._panelbuttongraph.setLeft(mostCurrent._panelstats.getLeft());
		// Saved so that later handlers can restore this geometry.
		_panelstatsleft = mostCurrent._panelstats.getLeft();
		_panelstatswidth = mostCurrent._panelstats.getWidth();
		_panelstatstop = mostCurrent._panelstats.getTop();
		_panelstatsheight = mostCurrent._panelstats.getHeight();
		mostCurrent._needle.Initialize(File.getDirAssets(), "lancettarossa.png");
		mostCurrent._needle1.Initialize(File.getDirAssets(), "lancettagrigia.png");
		mostCurrent._drect.Initialize(0, 0, mostCurrent._imageview1.getWidth(), mostCurrent._imageview1.getHeight());
		// The needle box starts half the dial height above the dial and spans the dial width. Its
		// last value scales the dial height by the needle bitmap's height-to-width ratio; a dial
		// height of 875 and a 100×400 needle give 3500.
		mostCurrent._nrect.Initialize(0, (int) -(mostCurrent._imageview1.getHeight() / 2.0),
				mostCurrent._imageview1.getWidth(),
				(int) ((double) (mostCurrent._imageview1.getHeight() * mostCurrent._needle.getHeight())
				/ mostCurrent._needle.getWidth()));
		_cont = 0;
		_cpm = 0;
		_i = 0;
		_xc = 0.0;
		// The chart draws into _pnlbars inside a fresh container, p1. The handlers below repeat
		// this build whenever the panel size changes.
		PanelWrapper p1 = new PanelWrapper();
		p1.Initialize(mostCurrent.activityBA, "");
		mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
		p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
				mostCurrent._panelstats.getHeight());
		mostCurrent._panelstats.AddView(p1.getObject(), 0, 0,
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		mostCurrent._bd.Initialize();
		mostCurrent._bd.Target = mostCurrent._pnlbars;
		mostCurrent._bd.BarsWidth = Common.DipToCurrent(5);
		mostCurrent._bd.Stacked = false;
		// Two bar colours are added, Gray at alpha 100 and Red at alpha 120, in the same order as
		// the two values each point carries.
		charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Gray, 100));
		charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Red, 120));
		mostCurrent._g.Initialize();
		mostCurrent._g.Title = "Radioactivity Trend";
		mostCurrent._g.XAxis = "time";
		mostCurrent._g.YAxis = "cpm";
		mostCurrent._g.YStart = 0.0F;
		// Initial scale of 0 to 1000 cpm in steps of 100; _updatebarstabongraph rescales it on the
		// first point.
		mostCurrent._g.YEnd = 1000.0F;
		mostCurrent._g.YInterval = 100.0F;
		mostCurrent._g.AxisColor = Colors.Black;
		_cntitemingraph = 0;
		mostCurrent._labmeter.setWidth(Common.DipToCurrent(1));
		try {
			// A recorder left initialised by an earlier run is released first; any error is
			// stored, not thrown.
			if (_ar.GetState() == AudioRecord.STATE_INITIALIZED) {
				_ar.release();
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
		try {
			_thread1.Initialise(processBA, "Thread1");
			// Gives the measuring thread the highest priority.
			_thread1.setPriority(_thread1.getMaxPriority());
		} catch (Exception e) {
			processBA.setLastException(e);
		}
		mostCurrent._labvu.setText(BA.ObjectToCharSequence("Attendere, inizializzazione..."));
		// Started only when not already running; the name RecordAndCpmCounts selects
		// _recordandcpmcounts.
		if (!_thread1.getRunning()) {
			_thread1.Start(getObject(), "RecordAndCpmCounts", (Object[]) Common.Null);
		}
	}
	return "";
}
/**
 * Back stops the measuring thread and releases the wake lock and the recorder before finishing.
 * Returning false lets the activity's own back handling run as well, and that handling also
 * finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
	if (_keycode == KeyCodes.KEYCODE_BACK) {
		_thread1.Interrupt();
		Phone.PhoneWakeState.ReleaseKeepAlive();
		_ar.Stop();
		_ar.release();
		mostCurrent._activity.Finish();
	}
	return false;
}
/**
 * Nothing is stopped on pause: _thread1 keeps recording until it is interrupted.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
	return "";
}
/**
 * Restarts measuring only when the thread has stopped and an earlier calibration left a click
 * threshold above 20000. A calibration peak of 30000 gives 23076 and qualifies, while 20000 gives
 * 15384 and does not. The recorder is re-created from the last settings if it was uninitialised,
 * and errors are stored rather than thrown.
 */
public static String  _activity_resume() throws Exception{
	try {
		if (!_thread1.getRunning() && _piccomassimo > 20000L) {
			if (_ar.GetState() == AudioRecord.STATE_UNINITIALIZED) {
				_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat,
						_buffersize);
			}
			_thread1.Start(getObject(), "RecordAndCpmCounts", (Object[]) Common.Null);
		}
	} catch (Exception e) {
		processBA.setLastException(e);
	}
	return "";
}
/**
 * Restarts both the chart and the average. It sets the scale to 0–100 in steps of 10, builds a new
 * container with fresh bar data holding one zero point, clears every ring slot up to
 * _nitemdellamedia and seeds slot 0 with the latest _cpm.
 */
public static String  _buttonclear_click() throws Exception{
	mostCurrent._g.Initialize();
	mostCurrent._g.YStart = 0.0F;
	mostCurrent._g.YEnd = 100.0F;
	mostCurrent._g.YInterval = 10.0F;
	mostCurrent._g.AxisColor = Colors.Black;
	mostCurrent._panelstats.setLeft(_panelstatsleft);
	mostCurrent._panelstats.setWidth(_panelstatswidth);
	PanelWrapper p1 = new PanelWrapper();
	p1.Initialize(mostCurrent.activityBA, "");
	mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
	mostCurrent._panelstats.setLeft(_panelstatsleft);
	mostCurrent._panelstats.setWidth(_panelstatswidth);
	p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
			mostCurrent._panelstats.getHeight());
	mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
			Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
	// Removes older children, oldest first. The loop runs once per child but stops removing when
	// one child is left; with three children, the first two go and the new container stays.
	int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
	for (int index = 0; index <= lastView; index++) {
		if (mostCurrent._panelstats.getNumberOfViews() > 1) {
			mostCurrent._panelstats.GetView(0).RemoveView();
		}
	}
	mostCurrent._bd.Initialize();
	mostCurrent._bd.Target = mostCurrent._pnlbars;
	mostCurrent._bd.BarsWidth = Common.DipToCurrent(5);
	mostCurrent._bd.Stacked = false;
	charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Gray, 100));
	charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Red, 120));
	_cntitemingraph = 0;
	// The time label has no zero padding, so 9:05:03 shows as 9:5:3.
	String _time = BA.NumberToString(DateTime.GetHour(DateTime.getNow())) + ":"
			+ BA.NumberToString(DateTime.GetMinute(DateTime.getNow())) + ":"
			+ BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
	charts._addbarpoint(mostCurrent.activityBA, mostCurrent._bd, _time, new float[]{0.0F, 0.0F});
	charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
	int lastItem = _nitemdellamedia;
	for (int index = 0; index <= lastItem; index++) {
		_cpmsum[index] = 0;
		_nread = 0;
	}
	// The first average of the new run therefore starts from the last measured rate.
	_cpmsum[0] = _cpm;
	_primocicloreadcpm = true;
	return "";
}
/**
 * Undoes scrolling and zooming by restoring the saved left, width and height, then rebuilds and
 * redraws the chart and shows the graph buttons for 6 s. Skipped while _busygraph is set.
 */
public static String  _buttonhome_click() throws Exception{
	if (!_busygraph) {
		try {
			mostCurrent._panelstats.setLeft(_panelstatsleft);
			mostCurrent._panelstats.setWidth(_panelstatswidth);
			mostCurrent._panelstats.setHeight(_panelstatsheight);
			mostCurrent._panelstats.setLeft(_panelstatsleft);
			mostCurrent._panelstats.setWidth(_panelstatswidth);
			mostCurrent._panelbuttongraph.setTop(mostCurrent._panelstats.getTop());
			mostCurrent._panelbuttongraph.setLeft(mostCurrent._panelstats.getLeft());
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth() - 5,
					mostCurrent._panelstats.getHeight() - 5);
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0,
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			mostCurrent._panelstats.BringToFront();
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			mostCurrent._panelbuttongraph.setVisible(true);
			mostCurrent._panelbuttongraph.BringToFront();
			if (!_timerdisplaybuttongraph.getEnabled()) {
				_timerdisplaybuttongraph.setEnabled(true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
	}
	return "";
}
/**
 * Scrolls the chart 40 px left while its right edge is at or past the container's right edge. With
 * a container from 0 to 1080 and a panel at left 5 with width 1200, the right edge is 1205 ≥ 1080,
 * so left becomes −35.
 */
public static String  _buttonleft_click() throws Exception{
	if (mostCurrent._panelstats.getWidth() + mostCurrent._panelstats.getLeft()
			>= mostCurrent._panel1layout1.getWidth() + mostCurrent._panel1layout1.getLeft() && !_busygraph) {
		try {
			mostCurrent._panelstats.setLeft(mostCurrent._panelstats.getLeft() - 40);
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			mostCurrent._panelstats.BringToFront();
			mostCurrent._panelbuttongraph.setVisible(true);
			mostCurrent._panelbuttongraph.BringToFront();
			if (!_timerdisplaybuttongraph.getEnabled()) {
				_timerdisplaybuttongraph.setEnabled(true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
	}
	return "";
}
/**
 * Scrolls the chart 40 px right while its right edge is short of the container's, the reverse of
 * _buttonleft_click.
 */
public static String  _buttonright_click() throws Exception{
	if (mostCurrent._panelstats.getWidth() + mostCurrent._panelstats.getLeft()
			< mostCurrent._panel1layout1.getWidth() + mostCurrent._panel1layout1.getLeft() && !_busygraph) {
		try {
			mostCurrent._panelstats.setLeft(mostCurrent._panelstats.getLeft() + 40);
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			mostCurrent._panelstats.BringToFront();
			mostCurrent._panelbuttongraph.setVisible(true);
			mostCurrent._panelbuttongraph.BringToFront();
			if (!_timerdisplaybuttongraph.getEnabled()) {
				_timerdisplaybuttongraph.setEnabled(true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
	}
	return "";
}
/**
 * Narrows the chart by 40 px while it is wider than the container plus 40. With a 1080 px
 * container, 1130 becomes 1090 and then stops, since 1090 is not above 1120.
 */
public static String  _buttonzoommeno_click() throws Exception{
	if (mostCurrent._panelstats.getWidth() > mostCurrent._panel1layout1.getWidth() + 40 && !_busygraph) {
		try {
			mostCurrent._panelstats.setWidth(mostCurrent._panelstats.getWidth() - 40);
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			mostCurrent._panelstats.BringToFront();
			mostCurrent._panelbuttongraph.setVisible(true);
			mostCurrent._panelbuttongraph.BringToFront();
			if (!_timerdisplaybuttongraph.getEnabled()) {
				_timerdisplaybuttongraph.setEnabled(true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
	}
	return "";
}
/**
 * Widens the chart by 40 px up to ten times the container width; for a 1080 px container it grows
 * while below 10800 px.
 */
public static String  _buttonzoompiu_click() throws Exception{
	if (mostCurrent._panelstats.getWidth() < mostCurrent._panel1layout1.getWidth() * 10 && !_busygraph) {
		try {
			mostCurrent._panelstats.setWidth(mostCurrent._panelstats.getWidth() + 40);
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			mostCurrent._panelstats.BringToFront();
			mostCurrent._panelbuttongraph.setVisible(true);
			mostCurrent._panelbuttongraph.BringToFront();
			if (!_timerdisplaybuttongraph.getEnabled()) {
				_timerdisplaybuttongraph.setEnabled(true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
		}
	}
	return "";
}
/**
 * Classifies the device from layout scale and width. switchObjectToInt maps 2.0, 1.5 and 1.0 to
 * cases 0, 1 and 2, and any other scale leaves _devicetype as it was. Scale 1.0 at width 800 gives
 * Tablet 7, and at width 480 gives Smartphone 3.5.
 */
public static String  _checkdevicetype() throws Exception{
	mostCurrent._lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
	switch (BA.switchObjectToInt(mostCurrent._lv.Scale, 2.0F, 1.5F, 1.0F)) {
		case 0:
			_devicetype = "Smartphone 5";
			break;
		case 1:
			if (mostCurrent._lv.Width > 1100) {
				_devicetype = "Tablet 7";
				break;
			}
			_devicetype = "Smartphone 3.5";
			break;
		case 2:
			if (mostCurrent._lv.Width > 1100) {
				_devicetype = "Tablet 10";
				break;
			}
			if (mostCurrent._lv.Width < 600) {
				_devicetype = "Smartphone 3.5";
				break;
			}
			_devicetype = "Tablet 7";
			break;
		default:
			break;
	}
	return "";
}
/**
 * Calibration variant on the MIC source with a 100000-sample buffer. It ends on a peak above 32000
 * or after 11 reads. The threshold ends as the peak divided by 1.1, so 33000 gives 30000.
 */
public static String  _debugautocalibrate() throws Exception{
	_audiosource = MediaRecorder.AudioSource.MIC;
	_samplerate = 44100;
	_channelconfig = AudioFormat.CHANNEL_IN_MONO;
	_audioformat = AudioFormat.ENCODING_PCM_16BIT;
	_buffersize = 100000;
	_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat, _buffersize);
	// Starts the recorder only if it is stopped.
	if (_ar.GetRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
		_ar.StartRecording();
	}
	_avglevel = 0.0;
	_piccomassimo = 0L;
	_lapse = 0;
	mostCurrent._labvu.setText(BA.ObjectToCharSequence("Attendere, inizializzazione..."));
	do {
		// A recorder found stopped at the start of a pass is released, rebuilt and restarted
		// before the read.
		if (_ar.GetRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
			try {
				_ar.Stop();
				_ar.release();
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat,
					_buffersize);
			_ar.StartRecording();
		}
		_sound = _ar.ReadShort(0, _buffersize);
		_datasize = _sound.length;
		int lastSample = _datasize - 1;
		for (int index = 0; index <= lastSample; index++) {
			_level = _sound[index];
			// DoEvents runs only when a new peak is found, not for every sample.
			if (Common.Abs(_level) > _piccomassimo) {
				Common.DoEvents();
				_piccomassimo = (long) Common.Abs(_level);
				if (_level > _level - _screenwidth) {
					mostCurrent._labmeter.setWidth((int) Common.Round(_level - _screenwidth));
				}
			}
		}
		_lapse++;
	} while (_piccomassimo <= 32000L && _lapse <= 10);
	_ar.Stop();
	_piccomassimo = (long) (_piccomassimo / 1.1);
	// The meter label is set to nearly the full screen width when calibration ends.
	mostCurrent._labmeter.setWidth(mostCurrent._lv.Width - 10);
	mostCurrent._labvu.setText(BA.ObjectToCharSequence("valore di piccomassimo: " + BA.NumberToString(_piccomassimo)));
	return "";
}
/**
 * Demo sweep driven by _timerdisplaycpmdemo. Each call draws the dial for _xc, shows the value and
 * advances _xc by 10, returning to 0 at 5000. The range of _xc picks the dial face and the
 * divisor: 200 uses _vuback440 and an angle of 248 + 4.5 × 20 = 338 degrees, while 30 gives (248 +
 * 135.3) mod 360 = 23.3.
 */
public static String  _demosubonstrumentino2() throws Exception{
	if (_xc <= 35.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _xc) % 360.0));
	}
	if (_xc > 35.0 && _xc <= 50.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _xc) % 360.0));
	}
	if (_xc > 50.0 && _xc <= 360.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback440.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.5 * _xc / 10.0) % 360.0));
	}
	if (_xc > 360.0 && _xc <= 500.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback440.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _xc / 10.0) % 360.0));
	}
	if (_xc > 500.0 && _xc <= 5000.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback4400.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _xc / 100.0) % 360.0));
	}
	if (_xc > 5000.0 && _xc <= 50000.0) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback44k.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _xc / 1000.0) % 360.0));
	}
	mostCurrent._labvu.setText(BA.ObjectToCharSequence(Common.Round2(_xc, 1)));
	_xc += 10.0;
	mostCurrent._imageview1.Invalidate();
	if (_xc >= 5000.0) {
		_xc = 0.0;
	}
	return "";
}
/**
 * Re-creates the per-instance view wrappers and resets the static counters and buffers. It runs on
 * every activity creation through initializeGlobals, before activity_create initialises the
 * wrappers, and it starts _nitemdellamedia at 50.
 */
public static String  _globals() throws Exception{
	mostCurrent._pe = new PhoneEvents();
	mostCurrent._nativeme = new JavaObject();
	mostCurrent._lock1 = new Threading.SemaphoreWrapper();
	_buffersize = 0;
	_buffertoread = 0;
	_samplerate = 0;
	_channelconfig = 0;
	_audioformat = 0;
	_audiosource = 0;
	_piccomassimo = 0L;
	_nciclo = 0;
	_starttime = 0L;
	_starttime1 = 0L;
	_timediff = 0L;
	_timediff1 = 0L;
	_computetime = 0L;
	_level = 0.0;
	_level1 = 0.0;
	_clicklevel = 0.0;
	_levelmedio = 0.0;
	_avglevel = 0.0;
	_xc = 0.0;
	_timediffbytc = 0.0;
	_sound = new short[300000];
	_clickbuffer = new short[1];
	_datasize = 0;
	_cont = 0;
	_cpm = 0;
	_cpm1 = 0;
	_i = 0;
	_i1 = 0;
	_i2 = 0;
	_i3 = 0;
	_i4 = 0;
	_cpmmedio = 0L;
	_cpmsum = new int[800];
	_primocicloreadcpm = false;
	mostCurrent._pnlgradient = new PanelWrapper();
	mostCurrent._panel1layout1 = new PanelWrapper();
	mostCurrent._panelstats = new PanelWrapper();
	mostCurrent._pnlbars = new PanelWrapper();
	mostCurrent._cn = new CanvasWrapper();
	_lapse = 0;
	_avglevel = 0.0;
	_frequenza = 0.0;
	_frequmedia = 0.0;
	_vuval = 0.0;
	mostCurrent._labmeter = new LabelWrapper();
	mostCurrent._labelusv = new LabelWrapper();
	mostCurrent._panelmeter = new PanelWrapper();
	mostCurrent._imageview1 = new ImageViewWrapper();
	mostCurrent._imageview2 = new ImageViewWrapper();
	mostCurrent._labvu = new LabelWrapper();
	mostCurrent._needle = new CanvasWrapper.BitmapWrapper();
	mostCurrent._needle1 = new CanvasWrapper.BitmapWrapper();
	mostCurrent._vuback = new CanvasWrapper.BitmapWrapper();
	mostCurrent._vuback440 = new CanvasWrapper.BitmapWrapper();
	mostCurrent._vuback4400 = new CanvasWrapper.BitmapWrapper();
	mostCurrent._vuback44k = new CanvasWrapper.BitmapWrapper();
	mostCurrent._drect = new CanvasWrapper.RectWrapper();
	mostCurrent._nrect = new CanvasWrapper.RectWrapper();
	mostCurrent._canvas = new CanvasWrapper();
	mostCurrent._spinner1 = new SpinnerWrapper();
	_devicetype = "";
	mostCurrent._lv = new LayoutValues();
	mostCurrent._bd = new charts._bardata();
	mostCurrent._g = new charts._graph();
	_cntitemingraph = 0;
	_screenwidth = 0;
	_screenheight = 0;
	_panelstatsleft = 0;
	_panelstatswidth = 0;
	_panelstatstop = 0;
	_panelstatsheight = 0;
	_panelstatsfullscreen = false;
	_busygraph = false;
	mostCurrent._panelanimgif = new PanelWrapper();
	mostCurrent._animatedgif = new AnimatedGifViewWrapper();
	_xoffsetgraph = 0;
	mostCurrent._buttonleft = new ButtonWrapper();
	mostCurrent._buttonright = new ButtonWrapper();
	mostCurrent._buttonzoommeno = new ButtonWrapper();
	mostCurrent._buttonzoompiu = new ButtonWrapper();
	mostCurrent._panelbuttongraph = new PanelWrapper();
	mostCurrent._buttonhome = new ButtonWrapper();
	_panelmetertop = 0;
	_labvutop = 0;
	_panelmeterwidth = 0;
	mostCurrent._progressbarbattery = new ProgressBarWrapper();
	mostCurrent._panelbattpiu = new PanelWrapper();
	_nitemdellamedia = 50;
	_nread = 0;
	_over20000cpm = false;
	return "";
}
/**
 * Shows one measured window on the dial and in the labels. _avgl is the running average and
 * _avgl_1 the instant rate, passed in that order by _recordandcpmcounts. The instant rate alone
 * picks the dial face. The average needle is drawn only if it is within that range's upper bound,
 * and the instant needle is drawn last so it sits on top. The battery bar is repainted only when
 * the level has changed.
 */
public static String  _graphicsmonitor(long _avgl, long _avgl_1) throws Exception{
	// The animated logo is hidden on the first result and stays hidden.
	if (!mostCurrent._animatedgif.getPaused()) {
		mostCurrent._animatedgif.setPaused(true);
		mostCurrent._animatedgif.setVisible(false);
		mostCurrent._panelanimgif.setVisible(false);
	}
	// cpm to uSv/h
	double _usv = Common.Round2(_avgl * 0.00812, 3);
	// Rounded to three decimals; 1000 cpm gives 8.12.
	double _usv_1 = Common.Round2(_avgl_1 * 0.00812, 3);
	mostCurrent._labvu.setText(BA.ObjectToCharSequence("CPM  (M):" + BA.NumberToString(Common.Round2(_avgl, 1))
			+ "  (I):" + BA.NumberToString(Common.Round2(_avgl_1, 1))));
	mostCurrent._labelusv.setText(BA.ObjectToCharSequence("uSV/h (M):" + BA.NumberToString(_usv) + "  (I):"
			+ BA.NumberToString(_usv_1)));
	_avglevel = 0.0;
	// _xc follows the instant rate, the same field the demo sweep uses.
	_xc = _avgl_1;
	// the dial background and the needle angle depend on the range of the instant value
	if (_avgl_1 <= 35L) {
		// Each branch draws the dial face first, which covers the previous needles, before drawing
		// the new ones.
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 35L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl_1) % 360.0));
	}
	if (_avgl_1 > 35L && _avgl_1 <= 50L) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 50L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _avgl) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _avgl_1) % 360.0));
	}
	if (_avgl_1 > 50L && _avgl_1 <= 360L) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback440.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 360L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.5 * _avgl / 10.0) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.5 * _avgl_1 / 10.0) % 360.0));
	}
	// Average 300 with instant 400 lands here: _vuback440, _needle1 at (248 + 4.47 × 30) mod 360 =
	// 22.1 degrees and _needle at (248 + 4.47 × 40) mod 360 = 66.8.
	if (_avgl_1 > 360L && _avgl_1 <= 500L) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback440.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 500L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _avgl / 10.0) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.47 * _avgl_1 / 10.0) % 360.0));
	}
	if (_avgl_1 > 500L && _avgl_1 <= 5000L) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback4400.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 5000L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl / 100.0) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl_1 / 100.0) % 360.0));
	}
	if (_avgl_1 > 5000L && _avgl_1 <= 50000L) {
		mostCurrent._canvas.DrawBitmap(mostCurrent._vuback44k.getObject(), (Rect) Common.Null,
				mostCurrent._drect.getObject());
		if (_avgl <= 50000L) {
			mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle1.getObject(), (Rect) Common.Null,
					mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl / 1000.0) % 360.0));
		}
		mostCurrent._canvas.DrawBitmapRotated(mostCurrent._needle.getObject(), (Rect) Common.Null,
				mostCurrent._nrect.getObject(), (float) ((248.0 + 4.51 * _avgl_1 / 1000.0) % 360.0));
	}
	// Needed because the canvas draws straight into the image view.
	mostCurrent._imageview1.Invalidate();
	mostCurrent._progressbarbattery.setVisible(true);
	mostCurrent._panelbattpiu.setVisible(true);
	GradientDrawable gd = new GradientDrawable();
	// Battery colours are red below 30, Magenta to Red from 30 to 49 and green from 50; the nub
	// turns green only at 100. Nothing is redrawn while the level is unchanged.
	if (_batterylevelperc != _batterylevelperc1) {
		if (_batterylevelperc < 30) {
			gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
					"TOP_BOTTOM"), new int[] {Colors.Red, Colors.Red});
			gd.setCornerRadius(Common.DipToCurrent(3));
			_setprogressdrawable(mostCurrent._progressbarbattery, gd.getObject());
		} else if (_batterylevelperc >= 30 && _batterylevelperc < 50) {
			gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
					"TOP_BOTTOM"), new int[] {Colors.Magenta, Colors.Red});
			gd.setCornerRadius(Common.DipToCurrent(3));
			_setprogressdrawable(mostCurrent._progressbarbattery, gd.getObject());
		} else if (_batterylevelperc >= 50) {
			gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
					"TOP_BOTTOM"), new int[] {Colors.Green, Colors.Green});
			gd.setCornerRadius(Common.DipToCurrent(3));
			_setprogressdrawable(mostCurrent._progressbarbattery, gd.getObject());
			if (_batterylevelperc == 100) {
				mostCurrent._panelbattpiu.setColor(Colors.Green);
			} else {
				mostCurrent._panelbattpiu.setColor(Colors.RGB(128, 128, 128));
			}
		}
		mostCurrent._progressbarbattery.setProgress(_batterylevelperc);
		_batterylevelperc1 = _batterylevelperc;
		mostCurrent._progressbarbattery.BringToFront();
		mostCurrent._progressbarbattery.setProgress(_batterylevelperc);
		mostCurrent._progressbarbattery.Invalidate();
		mostCurrent._panelbattpiu.BringToFront();
		mostCurrent._panelbattpiu.Invalidate();
	}
	return "";
}
public static String  _imageview1_click() throws Exception{
	return "";
}
public static String  _imageview2_click() throws Exception{
	return "";
}
public static String  _labelbattery_click() throws Exception{
	return "";
}
public static String  _labelpiubattery_click() throws Exception{
	return "";
}
/**
 * Swaps which of the two readouts is visible; if neither is visible, nothing changes. _labvu_click
 * does the same, so a tap on either label toggles them.
 */
public static String  _labelusv_click() throws Exception{
	if (mostCurrent._labelusv.getVisible()) {
		mostCurrent._labelusv.setVisible(false);
		mostCurrent._labvu.setVisible(true);
	} else if (mostCurrent._labvu.getVisible()) {
		mostCurrent._labvu.setVisible(false);
		mostCurrent._labelusv.setVisible(true);
	}
	return "";
}
public static String  _labmeterupdatewidth(int _width) throws Exception{
	mostCurrent._labmeter.setWidth(_width);
	mostCurrent._labmeter.Invalidate();
	return "";
}
/**
 * Fills the meter bar in step with the window: width = _ncnts × (panel width − 30) / _totalcnts.
 * Read 441 of 882 on a 1080 px panel gives 525.
 */
public static String  _labmeterupdcnts(int _ncnts,int _totalcnts) throws Exception{
	mostCurrent._labmeter.setWidth((int) (_ncnts * ((double) (mostCurrent._panel1layout1.getWidth() - 30) / _totalcnts)));
	mostCurrent._panelmeter.Invalidate();
	mostCurrent._labmeter.Invalidate();
	return "";
}
public static String  _labvu_click() throws Exception{
	if (mostCurrent._labelusv.getVisible()) {
		mostCurrent._labelusv.setVisible(false);
		mostCurrent._labvu.setVisible(true);
	} else if (mostCurrent._labvu.getVisible()) {
		mostCurrent._labvu.setVisible(false);
		mostCurrent._labelusv.setVisible(true);
	}
	return "";
}
public static String  _labvuwritetext(String _text) throws Exception{
	mostCurrent._labvu.setText(BA.ObjectToCharSequence(_text));
	return "";
}
/**
 * The AND also applies to the alpha byte, so the result's alpha equals the given value only when
 * the color is fully opaque. _alpha is a byte, not a percentage: 100 gives about 39% opacity and
 * 120 about 47%.
 */
public static int  _maketransparent(int _argbcolor,int _alpha) throws Exception{
	// keeps the RGB part and puts the given value in the alpha byte
	return Bit.And(_argbcolor, Bit.Or(0x00FFFFFF, Bit.ShiftLeft(_alpha, 24)));
}
/**
 * The same teardown as the Back key: interrupt the thread, release the wake lock, stop and release
 * the recorder, then finish.
 */
public static String  _menuexit_click() throws Exception{
	_thread1.Interrupt();
	Phone.PhoneWakeState.ReleaseKeepAlive();
	_ar.Stop();
	_ar.release();
	mostCurrent._activity.Finish();
	return "";
}
/**
 * Toggles the chart between full screen and its saved place. In portrait the meter and label
 * positions are saved and moved near the bottom; in landscape only the height changes. The way
 * back restores every saved position and shows the dial images again.
 */
public static String  _menufullscreengraph_click() throws Exception{
	if (!_panelstatsfullscreen) {
		mostCurrent._imageview1.setVisible(false);
		mostCurrent._imageview2.setVisible(false);
		mostCurrent._panelstats.setLeft(Common.DipToCurrent(1));
		mostCurrent._panelstats.setWidth(mostCurrent._panel1layout1.getWidth() - 10);
		mostCurrent._panelstats.setTop(Common.DipToCurrent(1));
		if (_screenheight > _screenwidth) {
			mostCurrent._panelstats.setHeight(mostCurrent._panel1layout1.getHeight() - 120);
			_panelmetertop = mostCurrent._panelmeter.getTop();
			_labvutop = mostCurrent._labvu.getTop();
			mostCurrent._panelmeter.setTop(mostCurrent._panel1layout1.getHeight() - 110);
			mostCurrent._labvu.setTop(mostCurrent._panelmeter.getTop() + 30);
		} else if (_screenheight < _screenwidth) {
			mostCurrent._panelstats.setHeight(_panelstatsheight - 10);
		}
		Common.DoEvents();
		PanelWrapper p1 = new PanelWrapper();
		p1.Initialize(mostCurrent.activityBA, "");
		mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
		p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth() - 5,
				mostCurrent._panelstats.getHeight() - 5);
		mostCurrent._panelstats.AddView(p1.getObject(), 0, 0,
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
		for (int index = 0; index <= lastView; index++) {
			if (mostCurrent._panelstats.getNumberOfViews() > 1) {
				mostCurrent._panelstats.GetView(0).RemoveView();
			}
		}
		mostCurrent._panelstats.BringToFront();
		charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
		mostCurrent._panelstats.BringToFront();
		_panelstatsfullscreen = true;
		mostCurrent._panelbuttongraph.setTop(mostCurrent._panelstats.getTop());
		mostCurrent._panelbuttongraph.setLeft(mostCurrent._panelstats.getLeft());
	} else if (_panelstatsfullscreen) {
		mostCurrent._panelstats.setLeft(_panelstatsleft);
		mostCurrent._panelstats.setWidth(_panelstatswidth);
		mostCurrent._panelstats.setTop(_panelstatstop);
		mostCurrent._panelstats.setHeight(_panelstatsheight);
		mostCurrent._panelbuttongraph.setTop(mostCurrent._panelstats.getTop());
		mostCurrent._panelbuttongraph.setLeft(mostCurrent._panelstats.getLeft());
		PanelWrapper p1 = new PanelWrapper();
		p1.Initialize(mostCurrent.activityBA, "");
		mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
		p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth() - 5,
				mostCurrent._panelstats.getHeight() - 5);
		mostCurrent._panelstats.AddView(p1.getObject(), 0, 0,
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		mostCurrent._panelstats.BringToFront();
		charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
		mostCurrent._imageview1.setVisible(true);
		mostCurrent._imageview2.setVisible(true);
		mostCurrent._panelmeter.setTop(_panelmetertop);
		mostCurrent._labvu.setTop(_labvutop);
		_panelstatsfullscreen = false;
	}
	return "";
}
/**
 * Gets the audio system service through reflection and calls setMicrophoneMute, declared with a
 * boolean parameter, passing true as a string.
 */
public static String  _muteallphoncallmics() throws Exception{
	Reflection _r = new Reflection();
	_r.Target = _r.GetContext(processBA);
	_r.Target = _r.RunMethod2("getSystemService", "audio", "java.lang.String");
	_r.RunMethod2("setMicrophoneMute", BA.ObjectToString(true), "java.lang.boolean");
	return "";
}
public static String  _panelstats_longclick() throws Exception{
	return "";
}
/**
 * Any touch action shows the graph buttons and enables the 6 s hide timer.
 */
public static String  _panelstats_touch(int _action,float _x,float _y) throws Exception{
	mostCurrent._panelbuttongraph.setVisible(true);
	mostCurrent._panelbuttongraph.BringToFront();
	_timerdisplaybuttongraph.setEnabled(true);
	return "";
}
/**
 * Stores the raw level only. _scale is not applied, so the value equals a percentage only when the
 * scale is 100.
 */
public static String  _pe_batterychanged(int _level,int _scale,boolean _plugged,IntentWrapper _intent) throws Exception{
	_batterylevelperc = _level;
	return "";
}
/**
 * Process-wide objects created once per process by initializeProcessGlobals, so the timers, the
 * wake-state handle, the beeper, the measuring thread and its recorder survive activity
 * re-creation. The thread reaches its recorder even while paused, when mostCurrent is null.
 */
public static String  _process_globals() throws Exception{
	_timerdisplaycpmdemo = new Timer();
	_timerdisplaygraphdemo = new Timer();
	_timerdisplaybuttongraph = new Timer();
	_pws = new Phone.PhoneWakeState();
	_batterylevelperc = 0;
	_batterylevelperc1 = 0;
	_beeper = new Beeper();
	_thread1 = new Threading();
	_ar = new AudioRecording();
	return "";
}
public static String  _rec_ended(boolean _success,String _events) throws Exception{
	return "";
}
/**
 * Runs on _thread1 and never on the GUI thread, so every view update goes through RunOnGuiThread
 * by sub name. It first calibrates a click threshold from the loudest sample seen, then measures
 * counts per minute in windows until the thread is interrupted. Until some buffer peaks above
 * 10000 it keeps cycling through audio sources, and an interrupt ends that search after its
 * current read.
 */
public static String  _recordandcpmcounts() throws Exception{
	// Calibration settings: default source, 44100 Hz mono 16-bit, and reads of 300000 samples.
	_audiosource = MediaRecorder.AudioSource.DEFAULT;
	_samplerate = 44100;
	_channelconfig = AudioFormat.CHANNEL_IN_MONO;
	_audioformat = AudioFormat.ENCODING_PCM_16BIT;
	_buffersize = 300000;
	_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat, _buffersize);
	if (_ar.GetRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
		_ar.StartRecording();
	}
	_avglevel = 0.0;
	_piccomassimo = 0L;
	_lapse = 0;
	int meterPos = 0;
	Object[] textArgs = new Object[1];
	// If the first start left the recorder stopped, it is rebuilt once before calibration begins.
	if (_ar.GetRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
		try {
			_ar.Stop();
			_ar.release();
		} catch (Exception e) {
			processBA.setLastException(e);
		}
		_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat, _buffersize);
		_ar.StartRecording();
	}
	// calibration: look for the peak level, switching audio source until a click above 10000 is seen
	while (!_thread1.getIsInterrupted()) {
		_sound = _ar.ReadShort(0, _buffersize);
		_datasize = _sound.length;
		int lastSample = _datasize - 1;
		for (int index = 0; index <= lastSample; index++) {
			_level = _sound[index];
			if (Common.Abs(_level) > _piccomassimo) {
				// meterPos moves 2 px for each new peak and wraps to 1 at the meter width.
				meterPos += 2;
				_piccomassimo = (long) Common.Abs(_level);
				if (meterPos >= _panelmeterwidth) {
					meterPos = 1;
				}
			}
		}
		_lapse++;
		// A peak of 26000 passes this test and, after the division below, leaves a click threshold
		// of 20000.
		if (_piccomassimo > 10000L) {
			_ar.Stop();
			// click threshold
			_piccomassimo = (long) (_piccomassimo / 1.3);
			_lapse = 0;
			_i = 0;
			_i3 = 0;
			_i4 = 0;
			_datasize = 0;
			_cpm = 0;
			_cont = 0;
			_frequenza = 0.0;
			_frequmedia = 0.0;
			_timediff1 = 0L;
			// The first window has 441 reads, and the ring starts empty.
			_nciclo = 441;
			_primocicloreadcpm = true;
			// The recorder is re-created with a 1500-sample buffer, while each read below asks for
			// 1000 samples.
			_buffersize = 1500;
			_buffertoread = 1000;
			_beeper.Initialize2(1, 19000, AudioManager.STREAM_RING);
			textArgs[0] = "Inizio misura ...";
			_thread1.RunOnGuiThread("labVUWriteText", textArgs);
			try {
				_ar.Stop();
				_ar.release();
				_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat,
						_buffersize);
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			// measurement: each cycle reads 1000 samples (about 1/44.1 s) and counts the clicks
			do {
				_cpmmedio = 0L;
				_starttime = DateTime.getNow();
				_sound = (short[]) Common.Null;
				int cycles = _nciclo;
				for (int cycle = 1; cycle <= cycles; cycle++) {
					// The interrupt is checked before each read, so an exit takes effect within
					// one read of about 23 ms.
					_ar.StartRecording();
					if (_thread1.getIsInterrupted()) {
						break;
					}
					Object[] meterArgs = new Object[2];
					meterArgs[0] = cycle;
					meterArgs[1] = _nciclo;
					// Moves the meter bar once per read.
					_thread1.RunOnGuiThread("labMeterUpdCnts", meterArgs);
					_sound = _ar.ReadShort(0, _buffertoread);
					_datasize = _sound.length;
					_starttime1 = DateTime.getNow();
					int last = _datasize - 1;
					_i = 0;
					// With a threshold of 20000, a sample of −21000 at index 100 counts one click.
					// The index then jumps to 131, so samples 101 to 130 are not examined.
					while (_i <= last) {
						_level = _sound[_i];
						if (Common.Abs(_level) > _piccomassimo) {
							_i1 = _i;
							// skip the rest of the click
							_i += 30;
							// Guards the read after the jump; a click at 980 jumps to 1010, past
							// the last index, 999.
							if (_i < _datasize) {
								_level = _sound[_i];
							}
							_cont++;
							_computetime = 0L;
							_beeper.Beep();
						}
						_i++;
					}
					// _timediff1 sums the time spent scanning and is cleared after each window; it
					// plays no part in the rate.
					_timediff1 = _timediff1 + (DateTime.getNow() - _starttime1);
				}
				// _ar is stopped between windows and started again by the first read cycle of the
				// next window.
				_ar.Stop();
				// Window length in seconds. Each cycle is 1000 samples, or 1/44.1 s, so 441 cycles
				// give 10, 882 give 20 and 220 give 4.99.
				double seconds = _nciclo / 44.1;
				// 25 clicks in 441 reads give 25 × 60 / 10.0 = 150 cpm.
				_cpm = (int) (_cont * 60 / seconds);
				_timediff1 = 0L;
				_cont = 0;
				_cpmmedio = 0L;
				// The new reading goes into the slot at _nread before the average is taken.
				_cpmsum[_nread] = _cpm;
				// On the first reading of a fresh ring there is nothing earlier to average, so the
				// average is the reading itself.
				if (_nread == 0 && _primocicloreadcpm) {
					_cpmmedio = _cpm;
				}
				// Averages only the slots before the current one; slots 120, 150 and 180 with
				// _nread at 2 give (120 + 150) / 2 = 135.
				if (_nread > 0 && _primocicloreadcpm) {
					int lastRead = _nread - 1;
					for (int index = 0; index <= lastRead; index++) {
						_cpmmedio += _cpmsum[index];
					}
					_cpmmedio = (long) ((double) _cpmmedio / _nread);
				}
				if (!_primocicloreadcpm) {
					int lastItem = _nitemdellamedia;
					for (int index = 0; index <= lastItem; index++) {
						_cpmmedio += _cpmsum[index];
					}
					_cpmmedio = (long) ((double) _cpmmedio / _nitemdellamedia);
				}
				// _nread wraps to 0 when it reaches _nitemdellamedia, which is 15 after the first
				// window. From then on the whole ring is averaged.
				_nread++;
				if (_nread >= _nitemdellamedia) {
					_nread = 0;
					_primocicloreadcpm = false;
				}
				// shorter measuring windows at higher count rates
				if (_cpm < 200) {
					// Window length by rate: 150 cpm gives 882 reads (20 s), 5000 gives 309 (about
					// 7 s) and 45000 gives 44 (about 1 s). The next window uses the length chosen
					// here.
					_buffertoread = 1000;
					_nciclo = 882;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 200 && _cpm < 2000) {
					_buffertoread = 1000;
					_nciclo = 441;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 2000 && _cpm < 8000) {
					_buffertoread = 1000;
					_nciclo = 309;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 8000 && _cpm < 20000) {
					_buffertoread = 1000;
					_nciclo = 220;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 20000 && _cpm < 30000) {
					_buffertoread = 1000;
					_nciclo = 132;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 30000 && _cpm < 40000) {
					_buffertoread = 1000;
					_nciclo = 88;
					_nitemdellamedia = 15;
				}
				if (_cpm >= 40000) {
					_buffertoread = 1000;
					_nciclo = 44;
					_nitemdellamedia = 15;
				}
				// restart the average when the rate drops by more than half
				if (_cpm > 50 && _cpm < _cpmmedio && (double) (_cpmmedio - _cpm) / _cpmmedio * 100.0 > 50.0) {
					// Resets when the new reading is below the average by more than half of the
					// average. An average of 300 against 140 cpm gives 53% and resets; against 180
					// it gives 40% and does not. _cpm < _cpmmedio keeps the division away from zero.
					int lastItem = _nitemdellamedia;
					for (int index = 0; index <= lastItem; index++) {
						_cpmsum[index] = 0;
					}
					_nread = 0;
					_primocicloreadcpm = true;
				}
				// Each post gets its own array, with the average first and the instant rate
				// second, matching the parameters of both receiving subs.
				Object[] monitorArgs = new Object[2];
				monitorArgs[0] = _cpmmedio;
				monitorArgs[1] = _cpm;
				_thread1.RunOnGuiThread("GraphicsMonitor", monitorArgs);
				Object[] graphArgs = new Object[2];
				graphArgs[0] = _cpmmedio;
				graphArgs[1] = _cpm;
				_thread1.RunOnGuiThread("UpdateBarsTabOnGraph", graphArgs);
			} while (!_thread1.getIsInterrupted());
			try {
				_ar.Stop();
				_ar.release();
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			// Measurement returns directly, so an interrupt during measurement ends the thread
			// without going back to calibration.
			return "";
		}
		// Passes 3 to 6 re-create the recorder on VOICE_RECOGNITION each time. At pass 7 it moves
		// to MIC and _lapse restarts, so after the first round the search alternates between MIC
		// and VOICE_RECOGNITION. DEFAULT is used only for the first passes.
		if (_lapse >= 3 && _lapse < 7) {
			_audiosource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
			try {
				_ar.Stop();
				_ar.release();
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat,
					_buffersize);
			_ar.StartRecording();
		}
		if (_lapse >= 7) {
			_lapse = 0;
			_audiosource = MediaRecorder.AudioSource.MIC;
			try {
				_ar.Stop();
				_ar.release();
			} catch (Exception e) {
				processBA.setLastException(e);
			}
			_ar.Initialize(processBA, _audiosource, _samplerate, _channelconfig, _audioformat,
					_buffersize);
			_ar.StartRecording();
		}
	}
	return "";
}
/**
 * Wraps the drawable in a ClipDrawable that clips horizontally from the left. It then puts that
 * drawable into the bar's progress layer, found by android.R.id.progress, so the coloured part is
 * only as wide as the progress; at level 40 it covers 40% of the bar.
 */
public static String  _setprogressdrawable(ProgressBarWrapper _bar,Object _drawable) throws Exception{
	Reflection _r = new Reflection();
	Object[] args = new Object[3];
	args[0] = _drawable;
	args[1] = Gravity.LEFT;
	args[2] = ClipDrawable.HORIZONTAL;
	Object _clipdrawable = _r.CreateObject2("android.graphics.drawable.ClipDrawable", args,
			new String[]{"android.graphics.drawable.Drawable", "java.lang.int", "java.lang.int"});
	_r.Target = _bar.getObject();
	_r.Target = _r.RunMethod("getProgressDrawable");
	_r.RunMethod4("setDrawableByLayerId",
			new Object[]{_r.GetStaticField("android.R$id", "progress"), _clipdrawable},
			new String[]{"java.lang.int", "android.graphics.drawable.Drawable"});
	return "";
}
public static String  _thread1_ended(boolean _endedok,String _error) throws Exception{
	return "";
}
/**
 * Posts GraphicsMonitor 1000 times, with the counts 1 to 1000 as its only argument.
 */
public static String  _threadsub1() throws Exception{
	Object[] args = new Object[1];
	int count = 0;
	while (count < 1000) {
		count++;
		args[0] = count;
		_thread1.RunOnGuiThread("GraphicsMonitor", args);
	}
	return "";
}
/**
 * One-shot: hides the graph buttons and turns itself off, so each enable gives a single 6 s delay.
 */
public static String  _timerdisplaybuttongraph_tick() throws Exception{
	try {
		mostCurrent._panelbuttongraph.setVisible(false);
		_timerdisplaybuttongraph.setEnabled(false);
	} catch (Exception e) {
		processBA.setLastException(e);
	}
	return "";
}
public static String  _timerdisplaycpmdemo_tick() throws Exception{
	_demosubonstrumentino2();
	return "";
}
/**
 * Demo chart feed. Each tick adds a point with two random values from 0 to 1000, labelled
 * day-hour:second such as 14-9:7, and redraws. The 14th point resets the bar data instead of
 * drawing.
 */
public static String  _timerdisplaygraphdemo_tick() throws Exception{
	_cntitemingraph++;
	String _time = BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow())) + "-"
			+ BA.NumberToString(DateTime.GetHour(DateTime.getNow())) + ":"
			+ BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
	charts._addbarpoint(mostCurrent.activityBA, mostCurrent._bd, _time,
			new float[]{Common.Rnd(0, 1000), Common.Rnd(0, 1000)});
	if (_cntitemingraph >= 14) {
		mostCurrent._bd.Initialize();
		mostCurrent._bd.Target = mostCurrent._pnlbars;
		mostCurrent._bd.BarsWidth = Common.DipToCurrent(5);
		mostCurrent._bd.Stacked = false;
		charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Gray, 100));
		charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Red, 120));
		_cntitemingraph = 0;
	} else {
		charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
	}
	return "";
}
/**
 * Adds one point per measured window, average first and instant rate second, and only when both
 * are above zero. Every 50 points the container and bar data are rebuilt empty. Otherwise the
 * point is added and the chart is widened and redrawn.
 */
public static String  _updatebarstabongraph(long _cpm_1,int _cpm_2) throws Exception{
	if (_cpm_1 > 0L && _cpm_2 > 0) {
		_busygraph = true;
		if (_cntitemingraph >= 50) {
			PanelWrapper p2 = new PanelWrapper();
			p2.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			mostCurrent._panelstats.setLeft(_panelstatsleft);
			mostCurrent._panelstats.setWidth(_panelstatswidth);
			p2.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			mostCurrent._panelstats.AddView(p2.getObject(), 0, 0,
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			mostCurrent._bd.Initialize();
			mostCurrent._bd.Target = mostCurrent._pnlbars;
			mostCurrent._bd.BarsWidth = Common.DipToCurrent(5);
			mostCurrent._bd.Stacked = false;
			charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Gray, 100));
			charts._addbarcolor(mostCurrent.activityBA, mostCurrent._bd, _maketransparent(Colors.Red, 120));
			_cntitemingraph = 0;
		} else {
			_cntitemingraph++;
			// Rescales on the first point, or when either value is above the top of the scale.
			// YEnd becomes twice the instant rate with ten steps, so an instant rate of 400 gives
			// 0 to 800 in steps of 80.
			if (_cntitemingraph == 1 || _cpm_1 > mostCurrent._g.YEnd || _cpm_2 > mostCurrent._g.YEnd) {
				mostCurrent._g.Title = "Radioactivity Trend (Click to Edit)";
				mostCurrent._g.XAxis = "time";
				mostCurrent._g.YAxis = "cpm";
				mostCurrent._g.YStart = 0.0F;
				mostCurrent._g.YEnd = _cpm_2 * 2;
				mostCurrent._g.YInterval = (float) (_cpm_2 * 2 / 10.0);
				mostCurrent._g.AxisColor = Colors.Black;
			}
			String _time = BA.NumberToString(DateTime.GetHour(DateTime.getNow())) + ":"
					+ BA.NumberToString(DateTime.GetMinute(DateTime.getNow())) + ":"
					+ BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
			charts._addbarpoint(mostCurrent.activityBA, mostCurrent._bd, _time, new float[]{_cpm_1, _cpm_2});
			// The chart grows 10 px per point. Once its right edge reaches the container's, it
			// also moves 10 px left so the newest bars stay in view; at left 5 in a 1080
			// container, width 1075 becoming 1085 shifts left to −5.
			mostCurrent._panelstats.setWidth(mostCurrent._panelstats.getWidth() + 10);
			if (mostCurrent._panelstats.getWidth() + mostCurrent._panelstats.getLeft()
					>= mostCurrent._panel1layout1.getWidth() + mostCurrent._panel1layout1.getLeft()) {
				mostCurrent._panelstats.setLeft(mostCurrent._panelstats.getLeft() - 10);
			}
			PanelWrapper p1 = new PanelWrapper();
			p1.Initialize(mostCurrent.activityBA, "");
			mostCurrent._pnlbars.Initialize(mostCurrent.activityBA, "pnlBars");
			p1.AddView(mostCurrent._pnlbars.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			// Earlier chart containers are removed after the new one is added, oldest first; the
			// count > 1 check keeps the new one, the panel's last child.
			mostCurrent._panelstats.AddView(p1.getObject(), 0, 0, mostCurrent._panelstats.getWidth(),
					mostCurrent._panelstats.getHeight());
			// Same removal as in _buttonclear_click, leaving only the new container.
			int lastView = mostCurrent._panelstats.getNumberOfViews() - 1;
			for (int index = 0; index <= lastView; index++) {
				if (mostCurrent._panelstats.getNumberOfViews() > 1) {
					mostCurrent._panelstats.GetView(0).RemoveView();
				}
			}
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
			charts._drawbarschart(mostCurrent.activityBA, mostCurrent._g, mostCurrent._bd, Colors.White);
		}
	}
	// Cleared on every call, including calls that added no point.
	_busygraph = false;
	return "";
}

/**
 * Reads the last battery broadcast through registerReceiver with a null receiver, then divides the
 * level by the scale and multiplies by 100; a level of 45 out of 100 gives 45.0.
 */
public float getBatteryLevel() {
    Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    return (float)level / scale * 100.0f;
}
}
