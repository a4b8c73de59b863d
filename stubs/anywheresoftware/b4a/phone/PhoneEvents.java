// Stand-in for Basic4Android's PhoneEvents: only the battery. It listens for
// ACTION_BATTERY_CHANGED and raises eventName_BatteryChanged(level, scale, plugged, intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_batterychanged";
		ba.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ba.raiseEvent(PhoneEvents.this, event, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
						intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
						intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, new IntentWrapper(intent));
			}
		}, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
