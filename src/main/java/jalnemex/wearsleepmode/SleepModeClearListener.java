/*
 * Single-tap handler on the sleep-mode page that blanks the battery report a long press has
 * written.
 */
package jalnemex.wearsleepmode;

import android.view.View;
import android.widget.TextView;

class SleepModeClearListener implements View.OnClickListener
{
	final SleepModeFragment owner;
	final TextView            batteryInfo;
	
	SleepModeClearListener(SleepModeFragment owner, TextView batteryInfo)
	{
		this.owner = owner;
		this.batteryInfo = batteryInfo;
	}

	@Override
	public void onClick(View v)
	{
		// Clear battery info on display
		batteryInfo.setText( "" );
	}
}
