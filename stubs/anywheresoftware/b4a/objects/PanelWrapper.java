// Stand-in for Basic4Android's PanelWrapper: a BALayout holding other views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout newView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View child, int left, int top, int width, int height) {
		view.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper child = new ConcreteViewWrapper();
		child.view = view.getChildAt(index);
		return child;
	}

	public int getNumberOfViews() {
		return view.getChildCount();
	}
}
