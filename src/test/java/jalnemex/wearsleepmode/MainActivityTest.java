/*
 * Robolectric tests that launch MainActivity and check four things: its window flags, its two
 * pager pages, the brightness and dim changes as the pager moves between pages, and that the
 * settings switch stores the sleep-mode preference and shows it again after a relaunch.
 */
package jalnemex.wearsleepmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static MainActivity launch()
	{
		// setupActivity takes the activity through create, start and resume, so its views and page
		// fragments exist before a test reads them.
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void opensWithSleepPageThenSettingsPage()
	{
		MainActivity activity = launch();
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
		ViewPager pager = activity.findViewById(R.id.pager);
		SleepModeFragmentAdapter adapter = (SleepModeFragmentAdapter) pager.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(adapter.getItem(0) instanceof SleepModeFragment);
		assertTrue(adapter.getItem(1) instanceof SettingsFragment);
		assertNotNull(adapter.getItem(0).getView().findViewById(R.id.batteryInfo));
		assertNotNull(adapter.getItem(1).getView().findViewById(R.id.switch_sleepModeEnabled));
	}

	@Test
	public void sleepPageDimsAndSettingsPageRestores()
	{
		MainActivity activity = launch();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// While the first page is current, both brightness and dim are zero.
		assertEquals(0f, lp.screenBrightness, 0f);
		assertEquals(0f, lp.dimAmount, 0f);

		ViewPager pager = activity.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		// Idling the main looper runs the work queued by the page change before the window
		// attributes are read again.
		shadowOf(Looper.getMainLooper()).idle();
		lp = activity.getWindow().getAttributes();
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, lp.screenBrightness, 0f);
		// A fresh LayoutParams gives the default dim amount to compare against.
		assertEquals(new WindowManager.LayoutParams().dimAmount, lp.dimAmount, 0f);
		// The page left behind has had its user-visible hint cleared.
		assertFalse(((SleepModeFragmentAdapter) pager.getAdapter()).getItem(0).getUserVisibleHint());

		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		lp = activity.getWindow().getAttributes();
		assertEquals(0f, lp.screenBrightness, 0f);
		assertEquals(0f, lp.dimAmount, 0f);
	}

	@Test
	public void settingsSwitchShowsAndStoresSleepMode()
	{
		Switch enabled = launch().findViewById(R.id.switch_sleepModeEnabled);
		assertFalse(enabled.isChecked());
		enabled.performClick();
		assertTrue(new Preferences(enabled.getContext()).isSleepModeEnabled());
		// A second launch reads the stored preference, so its switch starts checked.
		assertTrue(((Switch) launch().findViewById(R.id.switch_sleepModeEnabled)).isChecked());
	}
}
