/*
 * Builds the sleep-mode page and drives the window's brightness. When the view is created, it
 * records the window's brightness and dim amount, then turns the backlight off. As the pager shows
 * or hides the page, it switches between off and the recorded values. The two listeners handle
 * taps and long presses on the page and share its battery text view.
 */
package jalnemex.wearsleepmode;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/*
*   Fragment for sleep mode
*/
public class SleepModeFragment extends Fragment
{
	/**
	 * Shared with SleepModeLongClickListener to stamp each report with hours, minutes, seconds and
	 * milliseconds.
	 */
	static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
	/**
	 * Holds -1 until onCreateView captures the window's values; undimScreen writes back whatever
	 * is stored here.
	 */
	private float originalScreenBrightness = -1;
	private float originalDimAmount = -1;

	// Set content view from layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.sleepmode, container, false);

	    Context context = getActivity().getApplicationContext();
	    TextView batteryInfo = v.findViewById(R.id.batteryInfo);
	    v.setOnLongClickListener(new SleepModeLongClickListener(this, context, batteryInfo));
	    v.setOnClickListener(new SleepModeClearListener(this, batteryInfo));
	    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
	    // Captured before dimScreen runs, so these hold the window's values from before dimming.
	    originalScreenBrightness = lp.screenBrightness;
        originalDimAmount = lp.dimAmount;

		dimScreen(getActivity().getWindow());

	    return v;
	}

	// Dim the screen when visible, restore it otherwise
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// The pager may call this while the fragment is detached, when there is no window to
		// change.
		if(getActivity() != null) {
			if (isVisibleToUser) {
				dimScreen(getActivity().getWindow());
			}
			else {
				undimScreen(getActivity().getWindow());
			}
		}
	}

	// Dim the screen completely
	public void dimScreen(Window window)
	{
		WindowManager.LayoutParams lp = window.getAttributes();
	    // BRIGHTNESS_OVERRIDE_OFF asks for the lowest backlight while this window is in front.
	    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
	    lp.dimAmount=0f;
		// Changes to the attributes object take effect only once it is handed back here.
		window.setAttributes(lp);
	}

	// Undim the screen completely
	public void undimScreen(Window window)
	{
		WindowManager.LayoutParams lp = window.getAttributes();
	    lp.screenBrightness = originalScreenBrightness;
	    lp.dimAmount = originalDimAmount;
		window.setAttributes(lp);
	}
}
