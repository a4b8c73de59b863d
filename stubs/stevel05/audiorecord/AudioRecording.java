// Stand-in for the AudioRecord library: android.media.AudioRecord under Basic4Android-style names.
package stevel05.audiorecord;

import android.media.AudioRecord;

import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class AudioRecording {
	private AudioRecord record;

	public void Initialize(BA ba, int audioSource, int sampleRate, int channelConfig, int audioFormat,
			int bufferSize) {
		record = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
	}

	/** 1 when initialized, 0 when not (or not yet made). */
	public int GetState() {
		return record == null ? AudioRecord.STATE_UNINITIALIZED : record.getState();
	}

	/** 1 when stopped, 3 when recording. */
	public int GetRecordingState() {
		return record.getRecordingState();
	}

	public void StartRecording() {
		record.startRecording();
	}

	public void Stop() {
		record.stop();
	}

	public void release() {
		record.release();
	}

	/** Reads up to length samples into offset onwards and returns the samples read. */
	public short[] ReadShort(int offset, int length) {
		short[] data = new short[offset + length];
		int read = record.read(data, offset, length);
		return read == length ? data : Arrays.copyOf(data, offset + Math.max(0, read));
	}
}
