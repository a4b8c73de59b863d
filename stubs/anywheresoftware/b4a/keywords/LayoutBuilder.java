// Stand-in for Basic4Android's LayoutBuilder. It reads a layout from the asset "<name>.txt", one
// view a line, fields split by '|' (blank lines and lines starting with '#' are skipped):
//   name|type|parent|left|top|width|height|event|text|color
// type is a wrapper of anywheresoftware.b4a.objects without its "Wrapper" ending (Panel, Label,
// ...) or a wrapper's full class name; parent is an earlier panel's name, or empty for the
// activity; text goes on a label or button, and names the asset image an ImageView shows; color, where given, is the view's #AARRGGBB background.
// Each view is made through its wrapper's Initialize, so its events are wired, and is set on the
// activity's field "_name" where one exists. Then designerscripts.LS_<name>.LS_general runs.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String layout, BA ba) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				ba.context.getAssets().open(layout + ".txt"), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.split("\\|", -1);
				String type = f[1].contains(".") ? f[1] : "anywheresoftware.b4a.objects." + f[1] + "Wrapper";
				ViewWrapper<?> vw = (ViewWrapper<?>) Class.forName(type).getDeclaredConstructor().newInstance();
				vw.Initialize(ba, f[7]);
				View view = vw.getObject();
				if (view instanceof TextView)
					((TextView) view).setText(f[8]);
				if (view instanceof ImageView && !f[8].isEmpty()) {
					CanvasWrapper.BitmapWrapper image = new CanvasWrapper.BitmapWrapper();
					image.Initialize(File.getDirAssets(), f[8]);
					((ImageView) view).setImageBitmap(image.getObject());
				}
				if (f.length > 9 && !f[9].isEmpty())
					view.setBackgroundColor(Color.parseColor(f[9]));
				ViewGroup parent = f[2].isEmpty() ? ba.vg : (ViewGroup) views.get(f[2]).vw.getObject();
				parent.addView(view, new BALayout.LayoutParams(Integer.parseInt(f[3]), Integer.parseInt(f[4]),
						Integer.parseInt(f[5]), Integer.parseInt(f[6])));
				views.put(f[0], new ViewWrapperAndAnchor(vw));
				try {
					Field field = ba.activity.getClass().getField("_" + f[0]);
					if (field.getType().isInstance(vw))
						field.set(ba.activity, vw);
				} catch (NoSuchFieldException e) {
					// No field holds this view; its events still reach their subs.
				}
			}
		} finally {
			reader.close();
		}
		width = ba.vg.getWidth();
		height = ba.vg.getHeight();
		Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + layout)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place, size and text by 1 + rate × ((width + height) / (320 + 430 dip) − 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate
				* ((double) (width + height) / (Common.DipToCurrent(320) + Common.DipToCurrent(430)) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			View view = v.vw.getObject();
			BALayout.LayoutParams lp = (BALayout.LayoutParams) view.getLayoutParams();
			lp.left = (int) (lp.left * scale);
			lp.top = (int) (lp.top * scale);
			lp.width = (int) (lp.width * scale);
			lp.height = (int) (lp.height * scale);
			view.setLayoutParams(lp);
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}
}
