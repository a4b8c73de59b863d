/*
 * Checks the state right after start: the sizes of the 320 × 470 root panel and the dial image,
 * and the waiting readout. It also checks the two options-menu entries in the order other tests
 * click them by index, and that the measuring thread runs.
 */
package RenroMex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void stop() throws InterruptedException {
		App.stop();
	}

	@Test
	public void startLoadsTheLayoutAndStartsMeasuring() {
		main m = App.start();
		assertEquals(0, m._panel1layout1.getLeft());
		assertEquals(320, m._panel1layout1.getWidth());
		assertEquals(470, m._panel1layout1.getHeight());
		assertEquals(305, m._imageview1.getWidth());
		assertEquals(250, m._imageview1.getHeight());
		assertEquals("Attendere, inizializzazione...", App.text(m._labvu));
		m.openOptionsMenu();
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals("Exit", menu.getItem(0).getTitle().toString());
		assertEquals("Full Screen Graph", menu.getItem(1).getTitle().toString());
		assertTrue(main._thread1.getRunning());
	}
}
