// Stand-in for Basic4Android's CanvasWrapper: draws into a mutable bitmap of the view's size, set
// as the view's background. Only what main and the charts module draw with.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/** The view's size is read from its layout params, which hold it before any layout pass. */
	public void Initialize(View target) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, target.getLayoutParams().width),
				Math.max(1, target.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
	}

	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, paint);
	}

	/** Draws the bitmap into dest turned by degrees about dest's centre. */
	public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
		canvas.save();
		canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
		canvas.drawBitmap(bitmap, src, dest, paint);
		canvas.restore();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	/** The text size is in dip. */
	public void DrawText(String text, float x, float y, Typeface typeface, float textSize, int color,
			Paint.Align align) {
		paint.setColor(color);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		/** Reads the image file from the assets (dir is File.getDirAssets()). */
		public void Initialize(String dir, String fileName) throws Exception {
			// Any folder other than the assets throws FileNotFoundException in this stub, unlike
			// Basic4Android, whose Bitmap.Initialize also loads image files from its other folders
			// such as File.DirInternal.
			if (!File.getDirAssets().equals(dir))
				throw new java.io.FileNotFoundException(dir + "/" + fileName);
			InputStream in = BA.applicationContext.getAssets().open(fileName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}

		public int getWidth() {
			return bitmap.getWidth();
		}

		public int getHeight() {
			return bitmap.getHeight();
		}
	}

	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public Rect getObject() {
			return rect;
		}
	}
}
