// Stand-in for Basic4Android's ServiceHelper: this app has no starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** No starter service to wait for: the activity goes on and posts its layout wait. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable onStart, boolean always) {
			return true;
		}
	}
}
