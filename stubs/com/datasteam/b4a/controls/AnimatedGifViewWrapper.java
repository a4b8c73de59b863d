// Stand-in for the AnimatedGifView library: an ImageView that shows a GIF from the assets. Android
// decodes a GIF's first frame; Paused and Visible are the view's state.
package com.datasteam.b4a.controls;

import android.content.Context;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class AnimatedGifViewWrapper extends ViewWrapper<ImageView> {
	private boolean paused;

	@Override
	protected ImageView newView(Context context) {
		return new ImageView(context);
	}

	public void Load(String dir, String fileName, boolean autoStart) throws Exception {
		CanvasWrapper.BitmapWrapper frame = new CanvasWrapper.BitmapWrapper();
		frame.Initialize(dir, fileName);
		view.setImageBitmap(frame.getObject());
		paused = !autoStart;
	}

	public boolean getPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		// Only stores the flag; unlike the library, no playback is started or stopped.
		this.paused = paused;
	}
}
