// Stand-in for Basic4Android's ViewWrapper, the base of the view wrappers. Place and size are read
// from and written to the view's BALayout.LayoutParams, so a read right after a write sees it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	protected abstract T newView(Context context);

	/** Makes the view and wires eventName_Click, _LongClick and _Touch where a sub answers them. */
	public void Initialize(final BA ba, String eventName) {
		view = newView(ba.context);
		view.setId(++lastId);
		final String e = eventName.toLowerCase(BA.cul);
		if (ba.subExists(e + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, e + "_click");
				}
			});
		}
		if (ba.subExists(e + "_longclick")) {
			view.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, e + "_longclick");
					return true;
				}
			});
		}
		if (ba.subExists(e + "_touch")) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					ba.raiseEvent(v, e + "_touch", event.getAction(), event.getX(), event.getY());
					return true;
				}
			});
		}
	}

	public T getObject() {
		return view;
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = params();
		lp.left = left;
		view.setLayoutParams(lp);
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = params();
		lp.top = top;
		view.setLayoutParams(lp);
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		BALayout.LayoutParams lp = params();
		lp.width = width;
		view.setLayoutParams(lp);
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		BALayout.LayoutParams lp = params();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void BringToFront() {
		view.bringToFront();
	}

	public void Invalidate() {
		view.invalidate();
	}

	public void RemoveView() {
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
	}

	public void setBackground(Drawable background) {
		view.setBackground(background);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}
}
