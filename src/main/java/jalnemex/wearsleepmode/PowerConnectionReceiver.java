/*
 * Reacts to broadcasts only while the sleep-mode flag in Preferences is on, and ignores boot
 * completion. When a power source is attached, it brings MainActivity up in a fresh task;
 * otherwise it ends the app's own process. The battery state comes from the sticky broadcast read
 * by getBatteryStatus, which SleepModeLongClickListener also uses.
 */
package jalnemex.wearsleepmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerConnectionReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Preferences settings = new Preferences(context);
		
		if(settings.isSleepModeEnabled())
		{
			// Ignore the boot completed action
			if( intent.getAction().equalsIgnoreCase( Intent.ACTION_BOOT_COMPLETED ))
			{
				return;
			}
			
			// Check charging state
			Intent batteryStatus = getBatteryStatus(context);
			// A missing extra defaults to -1, which matches none of the three sources below, so it
			// leads to the kill branch.
			int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;			
			if ( usbCharge || acCharge || wirelessCharge )
			{
				Intent mainActivityIntent = new Intent(context.getApplicationContext(), MainActivity.class);
		        // CLEAR_TASK together with NEW_TASK replaces any existing task, so repeated power
		        // events leave a single MainActivity.
		        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(mainActivityIntent); 
			}
			else
			{
				// Kill the whole process
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	public static Intent getBatteryStatus(Context context)
	{
		IntentFilter ifilter = new IntentFilter (Intent.ACTION_BATTERY_CHANGED);
		// Registering a null receiver registers nothing and only returns the last sticky
		// ACTION_BATTERY_CHANGED intent, or null if none has been sent.
		return context.registerReceiver(null, ifilter);
	}
}
