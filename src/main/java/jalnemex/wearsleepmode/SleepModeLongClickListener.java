/*
 * Long-press handler that reads the latest sticky battery broadcast and writes a timestamped
 * report of its fields into the sleep-mode page's text view. Each coded field is paired with the
 * name of its matching BatteryManager constant. Any exception while reading, such as one from a
 * null status intent, is shown in place of the report.
 */
package jalnemex.wearsleepmode;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

class SleepModeLongClickListener implements View.OnLongClickListener
{
	final SleepModeFragment owner;
	/**
	 * Application context, used only to query the battery status.
	 */
	final Context           context;
	final TextView          batteryInfo;
	
	SleepModeLongClickListener(SleepModeFragment owner, Context context, TextView batteryInfo)
	{
		this.owner = owner;
		this.context = context;
		this.batteryInfo = batteryInfo;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Get battery info
		Intent batteryStatus = PowerConnectionReceiver.getBatteryStatus(context);

		// A null status from getBatteryStatus throws on first access and ends up in the catch
		// block below.
		try
		{
			// Health
			int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			// Each match appends a name followed by '|', and the trailing '|' is then cut. For
			// example, health 2 (GOOD) gives "GOOD", while a code not listed leaves the string
			// empty.
			String healthDesc = "";
			if ( health == BatteryManager.BATTERY_HEALTH_COLD )            healthDesc += "COLD|";
			if ( health == BatteryManager.BATTERY_HEALTH_DEAD )            healthDesc += "DEAD|";
			if ( health == BatteryManager.BATTERY_HEALTH_GOOD )            healthDesc += "GOOD|";
			if ( health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE )    healthDesc += "OVER_VOLTAGE|";
			if ( health == BatteryManager.BATTERY_HEALTH_OVERHEAT )        healthDesc += "OVERHEAT|";
			if ( health == BatteryManager.BATTERY_HEALTH_UNKNOWN )         healthDesc += "UNKNOWN|";
			if ( health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ) healthDesc += "U_FAILURE|";
			if ( healthDesc.length() > 0 ) healthDesc = healthDesc.substring( 0, healthDesc.length()-1 ); 
			
			// Level
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			
			// Plugged
			int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			String pluggedDesc = "";
			// No constant names 0, which means running on battery. Because the default here is 0
			// rather than -1, a missing extra also reads NONE.
			if ( plugged == 0 )                                pluggedDesc += "NONE|";
			if ( plugged == BatteryManager.BATTERY_PLUGGED_AC )       pluggedDesc += "AC|";
			if ( plugged == BatteryManager.BATTERY_PLUGGED_USB )      pluggedDesc += "USB|";
			if ( plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ) pluggedDesc += "WIRELESS|";
			if ( pluggedDesc.length() > 0 ) pluggedDesc = pluggedDesc.substring( 0, pluggedDesc.length()-1 ); 
			
			// Present
			boolean present = batteryStatus.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
			
			// Scale
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			
			// Status
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			String statusDesc = "";
			if ( status == BatteryManager.BATTERY_STATUS_FULL )         statusDesc += "FULL|";
			if ( status == BatteryManager.BATTERY_STATUS_CHARGING )     statusDesc += "CHARGING|";
			if ( status == BatteryManager.BATTERY_STATUS_DISCHARGING )  statusDesc += "DISCHARGING|";
			if ( status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ) statusDesc += "NOT_CHARGING|";
			if ( status == BatteryManager.BATTERY_STATUS_UNKNOWN )      statusDesc += "UNKNOWN|";
			if ( statusDesc.length() > 0 ) statusDesc = statusDesc.substring( 0, statusDesc.length()-1 ); 
			
			// Technology
			String technology = batteryStatus.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
			
			// Temperature
			int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			
			// Voltage
			int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

			// Write the battery info
			StringBuilder info = new StringBuilder();
			info.append( "Time: "        ).append( SleepModeFragment.sdf.format(new Date()) ).append("\n");
			// Coded fields show the raw number in brackets and then its name, for example "Status:
			// [2] CHARGING".
			info.append( "Health: "      ).append( "[" ).append( health    ).append( "] "     ).append( healthDesc   ).append("\n");
			info.append( "Level: "       ).append( level ).append( "\n" );
			info.append( "Plugged: "     ).append( "[" ).append( plugged   ).append( "] "     ).append(pluggedDesc  ).append("\n");
			info.append( "Present: "     ).append( present  ).append( "\n" );
			info.append( "Scale: "       ).append( scale    ).append( "\n" );
			info.append( "Status: "      ).append( "[" ).append( status    ).append( "] "     ).append( statusDesc   ).append("\n");
			info.append( "Technology: "  ).append( technology ).append( "\n" );
			info.append( "Temperature: " ).append( temperature ).append( "\n" );
			info.append( "Voltage: "     ).append( voltage  ).append( "\n" );

			// Write info to display
			batteryInfo.setText( info.toString() );
		}
		catch ( Exception e )
		{
			// Write error to display
			batteryInfo.setText( "Error:" + e );
		}

		// Returning true consumes the long press, so releasing it does not also fire the clear
		// listener and wipe the report just written.
		return true;
	}
}
