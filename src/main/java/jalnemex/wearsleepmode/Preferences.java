/*
 * Wraps a private shared preferences file holding the single sleep-mode flag, which
 * SettingsFragment writes and PowerConnectionReceiver reads.
 */
package jalnemex.wearsleepmode;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences
{
	private final SharedPreferences settings;
	
	public Preferences(Context context)
	{
		settings = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public boolean isSleepModeEnabled()
	{
		// Defaults to false, so sleep mode stays off until the switch is turned on.
		return this.settings.getBoolean("enabled", false);
	}

	public void setSleepModeEnabled(boolean sleepModeEnabled)
	{
		this.settings
			.edit()
			.putBoolean("enabled", sleepModeEnabled)
			.apply();
	}
}
