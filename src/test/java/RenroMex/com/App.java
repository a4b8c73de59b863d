/*
 * Starts main under Robolectric with a Microphone installed as the recorder's source, and drives
 * the main looper by hand. hear feeds samples and waits until the measuring thread has read them
 * and blocks again. It then idles the looper so the events that thread posted run. stop ends that
 * static thread between tests.
 */
package RenroMex.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import com.android.internal.view.menu.MenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

import anywheresoftware.b4a.objects.LabelWrapper;

/** Starts main as the launcher does, with a microphone that the caller feeds, and stops it again. */
final class App {
	static Microphone microphone;
	static main activity;
	static ActivityController<main> controller;

	static main start() {
		microphone = new Microphone();
		// Set before setup so that the recorder main creates on start reads from this microphone.
		ShadowAudioRecord.setSource(microphone);
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		idle(100);
		return activity;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Feeds the samples, waits until the measuring thread wants more, then runs what it posted. */
	static void hear(short[] samples) throws InterruptedException {
		microphone.feed(samples);
		microphone.awaitReader();
		idle(10);
	}

	/** Opens the options menu and taps its item, as a user would. */
	static void clickMenu(main m, int item) {
		m.openOptionsMenu();
		Menu menu = shadowOf(m).getOptionsMenu();
		((MenuBuilder) menu).performItemAction(menu.getItem(item), 0);
		idle(10);
	}

	static String text(LabelWrapper label) {
		return label.getObject().getText().toString();
	}

	/** Interrupts the measuring thread and waits for it to end. */
	static void stopMeasuring() throws InterruptedException {
		main._thread1.Interrupt();
		// Polls for at most 400 × 5 ms = 2 s, then returns even if the thread still runs.
		for (int i = 0; i < 400 && main._thread1.getRunning(); i++)
			Thread.sleep(5);
	}

	/** Stops the measuring thread of the started app, so that no test sees another's. */
	static void stop() throws InterruptedException {
		if (activity != null)
			stopMeasuring();
		activity = null;
	}
}
