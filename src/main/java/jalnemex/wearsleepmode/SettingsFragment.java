/*
 * Inflates the settings page and binds its switch to the stored sleep-mode flag. The switch starts
 * from the saved value, and each toggle writes straight back through Preferences, so
 * PowerConnectionReceiver sees the change on its next broadcast.
 */
package jalnemex.wearsleepmode;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

// Fragment that shows settings for the SleepMode
public class SettingsFragment extends Fragment {

	// Set the content view of the fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.settings, container, false);
		final Context context = getActivity().getApplicationContext();
		final Preferences settings = new Preferences(context);

		Switch switchSMEnabled = v.findViewById(R.id.switch_sleepModeEnabled);
		// The saved state is applied before the listener is attached, so loading it does not
		// trigger a redundant write.
		switchSMEnabled.setChecked(settings.isSleepModeEnabled());
		switchSMEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settings.setSleepModeEnabled(isChecked);
			}
		});

		return v;
	}
}
