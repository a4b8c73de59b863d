/*
 * A scripted audio source shared by a test thread and the recorder's thread, all on this
 * instance's lock. feed appends samples, readInShortArray hands them out in order and blocks while
 * too few are fed, and awaitReader waits for that block. The waiting flag links them: the reader
 * sets it and feed clears it.
 */
package RenroMex.com;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/**
 * The microphone of the tests and of Start: every AudioRecord reads the samples fed to it, in order.
 * A read waits until its whole buffer has been fed, as a real recorder waits for sound; an
 * interrupt of the reading thread ends the read with an exception.
 */
final class Microphone implements ShadowAudioRecord.AudioRecordSource {
	private short[] samples = new short[0];
	private int fed;
	private int read;
	private boolean waiting;

	/** Silence with a one-sample click of level every period samples, from the first sample on. */
	static short[] clicks(int length, int period, int level) {
		short[] s = new short[length];
		for (int i = 0; i < length; i += period)
			s[i] = (short) level;
		return s;
	}

	synchronized void feed(short[] more) {
		if (fed + more.length > samples.length)
			samples = Arrays.copyOf(samples, Math.max(fed + more.length, samples.length * 2));
		System.arraycopy(more, 0, samples, fed, more.length);
		fed += more.length;
		waiting = false;
		notifyAll();
	}

	/** Waits until a reader is waiting for samples that have not been fed. */
	synchronized void awaitReader() throws InterruptedException {
		// Gives up after 20 s with an AssertionError.
		long end = System.currentTimeMillis() + 20000;
		while (!waiting) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				throw new AssertionError("no reader came to the microphone");
			wait(left);
		}
	}

	@Override
	public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
		try {
			while (fed - read < size) {
				waiting = true;
				notifyAll();
				wait();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the reading thread can still see it after the
			// exception.
			Thread.currentThread().interrupt();
			throw new IllegalStateException("microphone closed", e);
		}
		System.arraycopy(samples, read, buffer, offset, size);
		read += size;
		return size;
	}
}
