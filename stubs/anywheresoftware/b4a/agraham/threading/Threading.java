// Stand-in for the Threading library: runs a module's sub on a new thread, raises
// eventName_Ended(endedOk, error) on the main looper when it returns, and posts subs to the GUI.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Threading {
	private BA ba;
	private String eventName;
	private Thread thread;
	private int priority = Thread.NORM_PRIORITY;

	public static class SemaphoreWrapper {
	}

	public void Initialise(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public int getMaxPriority() {
		return Thread.MAX_PRIORITY;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/** Runs the static sub "_sub" of module (a class) with args on a new thread. */
	public void Start(Object module, String sub, final Object[] args) {
		Method found = null;
		for (Method m : ((Class<?>) module).getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + sub))
				found = m;
		}
		if (found == null)
			throw new RuntimeException("Sub " + sub + " was not found.");
		final Method method = found;
		thread = new Thread(new Runnable() {
			public void run() {
				boolean ok = true;
				String error = "";
				try {
					method.invoke(null, args);
				} catch (InvocationTargetException e) {
					ok = false;
					error = String.valueOf(e.getCause());
				} catch (IllegalAccessException e) {
					ok = false;
					error = e.toString();
				}
				ba.raiseEventFromUI(Threading.this, eventName + "_ended", ok, error);
			}
		}, eventName);
		thread.setDaemon(true);
		thread.setPriority(priority);
		thread.start();
	}

	public void RunOnGuiThread(String sub, Object[] args) {
		ba.raiseEventFromUI(this, sub, args);
	}

	public boolean getRunning() {
		return thread != null && thread.isAlive();
	}

	public boolean getIsInterrupted() {
		return thread != null && thread.isInterrupted();
	}

	public void Interrupt() {
		if (thread != null)
			thread.interrupt();
	}
}
