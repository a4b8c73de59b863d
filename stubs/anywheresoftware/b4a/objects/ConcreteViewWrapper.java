// Stand-in for Basic4Android's ConcreteViewWrapper: wraps any view, as PanelWrapper.GetView returns it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
	@Override
	protected View newView(Context context) {
		return new View(context);
	}
}
