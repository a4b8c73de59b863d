// Stand-in for Basic4Android's Beeper: a sine tone of the given length and pitch played through an
// AudioTrack on the given stream.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

public class Beeper {
	private static final int SAMPLE_RATE = 44100;
	private byte[] tone;
	private AudioTrack track;

	@SuppressWarnings("deprecation")
	public void Initialize2(int durationMs, int frequencyHz, int streamType) {
		int samples = Math.max(1, SAMPLE_RATE * durationMs / 1000);
		tone = new byte[samples * 2];
		for (int i = 0; i < samples; i++) {
			short s = (short) (Math.sin(2 * Math.PI * frequencyHz * i / SAMPLE_RATE) * Short.MAX_VALUE);
			tone[2 * i] = (byte) s;
			tone[2 * i + 1] = (byte) (s >> 8);
		}
		if (track != null)
			track.release();
		int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, tone.length), AudioTrack.MODE_STREAM);
		track.play();
	}

	public void Beep() {
		track.write(tone, 0, tone.length);
	}
}
