/*
 * Robolectric tests of main's chart panel. They run with native graphics so the bars drawn into
 * the panel's background bitmap can be read pixel by pixel. They cover bar heights, the button bar
 * that a touch shows and a timer hides, and panning, zooming, going home and clearing. They also
 * cover the full-screen layout from the menu and the demo timer.
 */
package RenroMex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {
	@After
	public void stop() throws InterruptedException {
		App.stop();
	}

	/** A bar pair as the measuring job adds it. */
	private static void addBars(long average, int instant) {
		// Raised on the process BA, so the sub runs at once on the test thread rather than from
		// the measuring thread.
		main.processBA.raiseEvent(null, "UpdateBarsTabOnGraph", average, instant);
	}

	private static void touchChart(main m) {
		long now = SystemClock.uptimeMillis();
		m._panelstats.getObject().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
	}

	private static void click(main m, String button) {
		// Clicks every button whose text matches and none when nothing matches, so a wrong name
		// fails only at the assertions.
		for (int i = 0; i < m._panelbuttongraph.getNumberOfViews(); i++) {
			View v = m._panelbuttongraph.GetView(i).getObject();
			if (((TextView) v).getText().toString().equals(button))
				v.performClick();
		}
	}

	/** Height and bottom row of the longest upright run of red (or grey) bar pixels. */
	private static int[] bar(Bitmap chart, boolean red) {
		int[] tallest = {0, 0};
		for (int x = 0; x < chart.getWidth(); x++) {
			for (int y = 0, run = 0; y < chart.getHeight(); y++) {
				int c = chart.getPixel(x, y);
				boolean grey = Color.red(c) == Color.blue(c) && Color.red(c) > 150 && Color.red(c) < 240;
				// The run counts consecutive matching pixels down a column and resets on any other
				// pixel; strict > keeps the first of equal runs, and its y is the run's bottom
				// row.
				run = (red ? Color.red(c) > 240 && Color.green(c) < 200 : grey) ? run + 1 : 0;
				if (run > tallest[0])
					tallest = new int[] {run, y};
			}
		}
		return tallest;
	}

	@Test
	public void barsStandWhereTheirValuesPutThem() {
		main m = App.start();
		addBars(100, 200);
		Bitmap chart = ((BitmapDrawable) m._pnlbars.getObject().getBackground()).getBitmap();
		assertEquals(Color.WHITE, chart.getPixel(chart.getWidth() - 2, 2));
		int[] grey = bar(chart, false), red = bar(chart, true);
		// the Y axis runs 0 to 400: the instant bar (200) is twice the average bar (100)
		assertEquals(2 * grey[0], red[0], 2);
		// Equal bottom rows: both bars stand on the same baseline.
		assertEquals(grey[1], red[1]);
		assertEquals(Color.BLACK, chart.getPixel(40, grey[1] - 1));
	}

	@Test
	public void touchShowsTheButtonsForSixSeconds() {
		main m = App.start();
		touchChart(m);
		assertTrue(m._panelbuttongraph.getVisible());
		assertTrue(main._timerdisplaybuttongraph.getEnabled());
		App.idle(6000);
		assertFalse(m._panelbuttongraph.getVisible());
		assertFalse(main._timerdisplaybuttongraph.getEnabled());
	}

	@Test
	public void buttonsPanZoomAndGoHome() {
		main m = App.start();
		addBars(100, 120);
		touchChart(m);
		int left = m._panelstats.getLeft(), width = m._panelstats.getWidth();
		click(m, "Right");
		// Right moves the panel 40 px; the second Right moves it no further.
		assertEquals(left + 40, m._panelstats.getLeft());
		click(m, "Right");
		assertEquals(left + 40, m._panelstats.getLeft());
		click(m, "Left");
		assertEquals(left, m._panelstats.getLeft());
		// Zoom- at the home width does not shrink the panel.
		click(m, "Zoom-");
		assertEquals(width, m._panelstats.getWidth());
		View bars = m._pnlbars.getObject();
		for (int i = 0; i < 3; i++)
			click(m, "Zoom+");
		// Each Zoom+ widens the panel by 40 px, and the bars panel is replaced by a new view while
		// the old one is removed, leaving one child.
		assertEquals(width + 120, m._panelstats.getWidth());
		assertNotSame(bars, m._pnlbars.getObject());
		assertEquals(1, m._panelstats.getNumberOfViews());
		click(m, "Zoom-");
		assertEquals(width + 80, m._panelstats.getWidth());
		// While _busygraph is set, Zoom+ is ignored and the width stays.
		main._busygraph = true;
		click(m, "Zoom+");
		main._busygraph = false;
		assertEquals(width + 80, m._panelstats.getWidth());
		click(m, "Left");
		click(m, "Home");
		// Home restores the saved left and width and draws the bars into a bitmap again.
		assertEquals(main._panelstatsleft, m._panelstats.getLeft());
		assertEquals(main._panelstatswidth, m._panelstats.getWidth());
		assertEquals(1, m._panelstats.getNumberOfViews());
		assertTrue(m._pnlbars.getObject().getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void clearRestartsTheChartAndTheAverage() throws Exception {
		main m = App.start();
		// One click for calibration, then 441000 samples (10 s at 44.1 kHz) with a click every
		// 8820 samples: 50 clicks in 10 s, 300 cpm. After Clear, a click every 14700 samples gives
		// 30 clicks, 180 cpm, and the average shows 180 too because it restarted.
		App.hear(Microphone.clicks(300000, 300000, 20000));
		App.hear(Microphone.clicks(441000, 8820, 20000));
		assertEquals("CPM  (M):300  (I):300", App.text(m._labvu));
		touchChart(m);
		click(m, "Clear");
		// Clear resets the Y axis to 0-100 in steps of 10 and leaves one point whose second value
		// is 0.
		assertEquals(100, m._g.YEnd, 0);
		assertEquals(10, m._g.YInterval, 0);
		assertEquals(1, m._bd.Points.size());
		assertEquals(0, m._bd.Points.get(0).YValues[1], 0);
		App.hear(Microphone.clicks(441000, 14700, 20000));
		assertEquals("CPM  (M):180  (I):180", App.text(m._labvu));
	}

	@Test
	public void fullScreenGraphFromTheMenuAndBack() {
		main m = App.start();
		int meterTop = m._panelmeter.getTop(), labelTop = m._labvu.getTop();
		App.clickMenu(m, 1);
		assertFalse(m._imageview1.getVisible());
		assertFalse(m._imageview2.getVisible());
		// Full screen puts the chart at the top, 310 px wide, with the meter and readout 110 and
		// 80 px above the 470 px bottom.
		assertEquals(1, m._panelstats.getTop());
		assertEquals(310, m._panelstats.getWidth());
		assertEquals(470 - 110, m._panelmeter.getTop());
		assertEquals(470 - 80, m._labvu.getTop());
		App.clickMenu(m, 1);
		assertTrue(m._imageview1.getVisible());
		assertTrue(m._imageview2.getVisible());
		assertEquals(main._panelstatstop, m._panelstats.getTop());
		assertEquals(main._panelstatsleft, m._panelstats.getLeft());
		assertEquals(main._panelstatswidth, m._panelstats.getWidth());
		assertEquals(main._panelstatsheight, m._panelstats.getHeight());
		assertEquals(meterTop, m._panelmeter.getTop());
		assertEquals(labelTop, m._labvu.getTop());
	}

	@Test
	public void theDemoTimerAddsBarsAndEmptiesThemOnTheFourteenthTick() {
		main m = App.start();
		for (int i = 0; i < 13; i++)
			main.processBA.raiseEvent(null, "timerdisplaygraphdemo_tick");
		// Each of 13 ticks adds a point; the fourteenth empties the list.
		assertEquals(13, m._bd.Points.size());
		main.processBA.raiseEvent(null, "timerdisplaygraphdemo_tick");
		assertEquals(0, m._bd.Points.size());
	}
}
