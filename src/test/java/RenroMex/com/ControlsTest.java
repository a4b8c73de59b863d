/*
 * Robolectric tests of main's other controls. They cover the battery gauge driven by sticky
 * battery broadcasts, the readout that switches between CPM and µSv/h on click, and closing
 * through the menu or Back. They also cover restarting a stopped measurement on resume and muting
 * the microphone.
 */
package RenroMex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.BatteryManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	@After
	public void stop() throws InterruptedException {
		App.stop();
	}

	private static void battery(int level) {
		// A sticky broadcast with scale 100 makes the level a percent; once the looper has run,
		// GraphicsMonitor is raised before the tests read the gauge.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
		App.idle(10);
		main.processBA.raiseEvent(null, "GraphicsMonitor", 150L, 150L);
	}

	private static Drawable fill(main m) {
		// The progress layer of the bar's LayerDrawable; fillColors reads the gradient inside its
		// ClipDrawable.
		return ((LayerDrawable) m._progressbarbattery.getObject().getProgressDrawable())
				.findDrawableByLayerId(android.R.id.progress);
	}

	private static int[] fillColors(main m) {
		return ((GradientDrawable) ((ClipDrawable) fill(m)).getDrawable()).getColors();
	}

	@Test
	public void batteryGaugeFollowsTheBatteryLevel() {
		main m = App.start();
		battery(45);
		assertEquals(45, m._progressbarbattery.getObject().getProgress());
		// At 45 % the fill runs from magenta to red, and the extra panel sits right after the bar.
		assertArrayEquals(new int[] {Color.MAGENTA, Color.RED}, fillColors(m));
		assertTrue(m._panelbattpiu.getVisible());
		assertEquals(m._progressbarbattery.getLeft() + m._progressbarbattery.getWidth(), m._panelbattpiu.getLeft());
		battery(20);
		// 20 % is all red, and 100 % all green, with the side panel green as well.
		assertArrayEquals(new int[] {Color.RED, Color.RED}, fillColors(m));
		battery(100);
		assertArrayEquals(new int[] {Color.GREEN, Color.GREEN}, fillColors(m));
		assertEquals(Color.GREEN, ((ColorDrawable) m._panelbattpiu.getObject().getBackground()).getColor());
		Drawable styled = fill(m);
		// The same level again keeps the very same drawable, so the gauge is not restyled when
		// nothing changed.
		battery(100);
		assertSame(styled, fill(m));
	}

	@Test
	public void clickingTheReadoutSwitchesBetweenCpmAndMicroSievert() {
		main m = App.start();
		m._labvu.getObject().performClick();
		assertFalse(m._labvu.getVisible());
		assertTrue(m._labelusv.getVisible());
		m._labelusv.getObject().performClick();
		assertTrue(m._labvu.getVisible());
		assertFalse(m._labelusv.getVisible());
	}

	private static void assertClosed(main m) {
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// An uninitialized state shows the recorder was released.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, main._ar.GetState());
		assertTrue(m.isFinishing());
	}

	@Test
	public void exitFromTheMenuClosesTheApp() {
		main m = App.start();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		App.clickMenu(m, 0);
		assertClosed(m);
	}

	@Test
	public void backClosesTheApp() {
		main m = App.start();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertClosed(m);
	}

	@Test
	public void resumeRestartsAStoppedMeasurementAfterCalibration() throws Exception {
		main m = App.start();
		// Calibration with a click every 30000 samples. After the thread is stopped, a pause and
		// resume start it again. The next 300000 samples are then a fresh calibration, which ends
		// on the Inizio misura readout.
		App.hear(Microphone.clicks(300000, 300000, 30000));
		App.stopMeasuring();
		assertFalse(main._thread1.getRunning());
		App.controller.pause().resume();
		App.idle(10);
		assertTrue(main._thread1.getRunning());
		App.hear(Microphone.clicks(300000, 300000, 30000));
		assertEquals("Inizio misura ...", App.text(m._labvu));
	}

	@Test
	public void muteMutesTheMicrophone() {
		App.start();
		main.processBA.raiseEvent(null, "muteallphoncallmics");
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		assertTrue(audio.isMicrophoneMute());
	}

	@Test
	public void batteryLevelIsAPercentOfTheScale() {
		main m = App.start();
		battery(45);
		// A level of 45 on a scale of 100 reads back as 45 percent.
		assertEquals(45.0f, m.getBatteryLevel(), 0.001f);
	}
}
