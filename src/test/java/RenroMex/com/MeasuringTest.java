/*
 * Robolectric tests of main's measuring cycle, fed by the scripted Microphone: a calibration read,
 * then windows of reads whose clicks become CPM and µSv/h. These show on the readouts, the dial,
 * the progress meter and the chart. At 44.1 kHz, 441000 samples are 10 s, so 25 clicks in a window
 * are 150 cpm. Further tests cover shortened windows at high rates, recreating and pausing the
 * activity, restarting the average, the demo timer and debug calibration.
 */
package RenroMex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasuringTest {
	/** Samples of the calibration read, and of a 10 s measuring window (441 reads of 1000). */
	private static final int CALIBRATION = 300000, WINDOW = 441000;

	@After
	public void stop() throws InterruptedException {
		App.stop();
	}

	/** count clicks of 20000 spread over the given samples, the first at their start. */
	private static short[] clicks(int samples, int count) {
		// The period is rounded up so exactly count clicks fit: 220000 samples and 13 clicks give
		// a period of 16924 and clicks up to 203088, while a fourteenth would need sample 220012.
		return Microphone.clicks(samples, (samples + count - 1) / count, 20000);
	}

	private static int dialPixel(main m, int x, int y) {
		Bitmap dial = ((BitmapDrawable) m._imageview1.getObject().getBackground()).getBitmap();
		return dial.getPixel(x, y);
	}

	@Test
	public void calibratesThenShowsCpmOnTheDialTheTextAndTheChart() throws Exception {
		AtomicInteger beeps = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> beeps.incrementAndGet());
		main m = App.start();
		// A click every 17640 samples puts 17 clicks in the calibration (0 to 282240) and 25 in
		// the window (317520 to 740880): 150 cpm, with one beep per click.
		short[] sound = Microphone.clicks(CALIBRATION + WINDOW, 17640, 20000);
		App.hear(Arrays.copyOfRange(sound, 0, CALIBRATION));
		assertEquals(15384, main._piccomassimo);
		assertEquals("Inizio misura ...", App.text(m._labvu));
		App.hear(Arrays.copyOfRange(sound, CALIBRATION, CALIBRATION + 110000));
		// the meter shows the read that is waiting: 111 of 441 on a 290 px track
		assertEquals(72, m._labmeter.getWidth());
		App.hear(Arrays.copyOfRange(sound, CALIBRATION + 110000, CALIBRATION + 220000));
		// After 220000 samples the 221st read waits: 290 × 221 / 441 = 145 px.
		assertEquals(145, m._labmeter.getWidth());
		assertTrue(m._animatedgif.getVisible());
		App.hear(Arrays.copyOfRange(sound, CALIBRATION + 220000, CALIBRATION + WINDOW));

		assertEquals("CPM  (M):150  (I):150", App.text(m._labvu));
		assertEquals("uSV/h (M):1.218  (I):1.218", App.text(m._labelusv));
		assertFalse(m._animatedgif.getVisible());
		assertFalse(m._panelanimgif.getVisible());
		assertEquals(25, beeps.get());
		// the x10 dial, and the red needle turned 315.5 degrees about (152, 0): down and right
		assertEquals(Color.rgb(0xB8, 0xD4, 0xF0), dialPixel(m, 100, 200) & 0xFFFFFF | 0xFF000000);
		int needle = dialPixel(m, 152 + 56, 57);
		assertTrue(Integer.toHexString(needle), Color.red(needle) > 200 && Color.green(needle) < 60);
		assertEquals(1, m._bd.Points.size());
		assertEquals(150, m._bd.Points.get(0).YValues[0], 0);
		assertEquals(150, m._bd.Points.get(0).YValues[1], 0);
		assertEquals(0, m._g.YStart, 0);
		assertEquals(300, m._g.YEnd, 0);
		assertEquals(30, m._g.YInterval, 0);
	}

	@Test
	public void aShortWindowIsScaledByItsRealLength() throws Exception {
		main m = App.start();
		// A click every 264 samples is about 10000 cpm. After the first window the window shrinks
		// to 220 reads, and those 220000 samples, about 5 s, read back as 10000 within 100.
		short[] sound = Microphone.clicks(CALIBRATION + WINDOW + 220000, 264, 20000);
		App.hear(Arrays.copyOfRange(sound, 0, CALIBRATION));
		App.hear(Arrays.copyOfRange(sound, CALIBRATION, CALIBRATION + WINDOW));
		assertEquals(220, main._nciclo);
		App.hear(Arrays.copyOfRange(sound, CALIBRATION + WINDOW, sound.length));
		assertEquals(10000, instant(m), 100);
		// above 40000 cpm the window is 44 reads, just under one second
		App.hear(Microphone.clicks(220000, 60, 20000));
		assertEquals(44, main._nciclo);
		// A click every 60 samples is 735 clicks a second, 44100 cpm, here over a 44000-sample
		// window.
		App.hear(Microphone.clicks(44000, 60, 20000));
		assertEquals(44100, instant(m), 100);
	}

	private static int instant(main m) {
		return Integer.parseInt(App.text(m._labvu).replaceAll(".*\\(I\\):", ""));
	}

	/** The measuring threads alive: each is named after the Threading object's event name. */
	private static long measuringThreads() {
		// Counts living threads by name, so 1 after recreate means the old thread ended.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("thread1")).count();
	}

	@Test
	public void aNewActivityStopsTheOldMeasuringThreadAndStartsOne() throws Exception {
		App.start();
		App.hear(clicks(CALIBRATION, 1));
		App.hear(clicks(220000, 13));
		// Recreated in mid-window; the new activity calibrates afresh before measuring 150 cpm.
		App.controller.recreate();
		App.idle(100);
		main m = App.controller.get();
		assertEquals(1, measuringThreads());
		App.hear(clicks(CALIBRATION, 1));
		App.hear(clicks(WINDOW, 25));
		assertEquals("CPM  (M):150  (I):150", App.text(m._labvu));
	}

	@Test
	public void measuringGoesOnWhileTheAppIsPaused() throws Exception {
		main m = App.start();
		App.hear(clicks(CALIBRATION, 1));
		App.controller.pause();
		// Measuring goes on through the pause, and the windows after it read 150 cpm as before.
		App.hear(clicks(WINDOW, 25));
		App.controller.resume();
		App.hear(clicks(2 * WINDOW, 50));
		assertEquals("CPM  (M):150  (I):150", App.text(m._labvu));
	}

	/** The average shown after windows of 300 cpm, then 10 s and 20 s at the second rate. */
	private static String afterADrop(int clicksIn10s) throws Exception {
		main m = App.start();
		App.hear(clicks(CALIBRATION, 1));
		App.hear(clicks(WINDOW, 50));
		App.hear(clicks(WINDOW, clicksIn10s));
		App.hear(clicks(2 * WINDOW, 2 * clicksIn10s));
		String shown = App.text(m._labvu);
		App.stop();
		return shown;
	}

	@Test
	public void theAverageRestartsOnlyWhenTheRateFallsBelowHalfOfIt() throws Exception {
		// 30 clicks in 10 s is 180 cpm, not under half of 300, so the average keeps the earlier
		// window and stays above the instant rate. 23 clicks is 138 cpm, under 150, so the average
		// restarts and equals the instant rate.
		assertEquals("CPM  (M):240  (I):180", afterADrop(30));
		assertEquals("CPM  (M):138  (I):138", afterADrop(23));
	}

	@Test
	public void theDemoTimerMovesTheNeedleAndTheReadout() {
		main m = App.start();
		main.processBA.raiseEvent(null, "timerdisplaycpmdemo_tick");
		// Copied because the next tick may draw into the same bitmap.
		Bitmap first = ((BitmapDrawable) m._imageview1.getObject().getBackground()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		assertEquals("0", App.text(m._labvu));
		main.processBA.raiseEvent(null, "timerdisplaycpmdemo_tick");
		assertEquals("10", App.text(m._labvu));
		assertFalse(first.sameAs(((BitmapDrawable) m._imageview1.getObject().getBackground()).getBitmap()));
	}

	@Test
	public void debugCalibrationEndsOnTheLoudestPeak() {
		main m = App.start();
		// Two full-scale clicks, at samples 0 and 50000, fed before the event is raised.
		App.microphone.feed(Microphone.clicks(100000, 50000, 32767));
		main.processBA.raiseEvent(null, "debugautocalibrate");
		assertEquals("valore di piccomassimo: 29788", App.text(m._labvu));
	}
}
