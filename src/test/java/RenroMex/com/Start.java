/*
 * Runs the app by hand rather than testing it. readWav walks the WAV file's chunks to the sample
 * data, and run feeds those samples to the Microphone a tenth of a second at a time while the
 * looper advances. It then prints the two readouts and saves the window as a PNG.
 */
package RenroMex.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start here, not a test: README runs it with mvn test -Dtest=Start. It starts main,
 * feeds the microphone in real time from the 16-bit mono 44.1 kHz WAV file named by -Dwav
 * (silence without one, and after its end) for -Dseconds seconds of the app's clock, then prints
 * the readouts and writes the screen to -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		String wavFile = System.getProperty("wav");
		short[] wav = wavFile == null || wavFile.isEmpty() ? new short[0] : readWav(wavFile);
		int seconds = Integer.getInteger("seconds", 10);
		main m = App.start();
		// Each step feeds 4410 samples, 0.1 s at 44.1 kHz, and advances the clock 10 ms in hear
		// plus 90 ms here, so 10 steps are one second.
		for (int step = 0, at = 0; step < seconds * 10; step++, at += 4410) {
			short[] chunk = new short[4410];
			// Past the end of the file the chunk stays zero, which is silence.
			if (at < wav.length)
				System.arraycopy(wav, at, chunk, 0, Math.min(chunk.length, wav.length - at));
			App.hear(chunk);
			App.idle(90);
		}
		System.out.println("labVU: " + App.text(m._labvu));
		System.out.println("labelUSV: " + App.text(m._labelusv));
		View screen = m.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String png = System.getProperty("png", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png);
		App.stop();
	}

	private static short[] readWav(String file) throws IOException {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get(file))).order(ByteOrder.LITTLE_ENDIAN);
		// Skips the 12-byte RIFF header to the first chunk.
		b.position(12);
		while (b.remaining() >= 8) {
			int id = b.getInt();
			int size = b.getInt();
			// The format chunk is checked for one channel, 44100 Hz and 16 bits, at offsets 2, 4
			// and 14 of its body.
			if (id == 0x20746d66 && (b.getShort(b.position() + 2) != 1 || b.getInt(b.position() + 4) != 44100
					|| b.getShort(b.position() + 14) != 16))
				throw new IOException(file + " is not 16-bit mono 44.1 kHz");
			if (id == 0x61746164) {
				// The size is in bytes, two per sample, capped at what the file holds; the short
				// view keeps the buffer's little-endian order.
				short[] samples = new short[Math.min(size, b.remaining()) / 2];
				b.asShortBuffer().get(samples);
				return samples;
			}
			// An odd-sized chunk is followed by a pad byte.
			b.position(b.position() + size + (size & 1));
		}
		throw new IOException(file + " has no data");
	}
}
