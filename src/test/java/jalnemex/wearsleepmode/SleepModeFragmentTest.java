/*
 * Robolectric tests for the sleep page's battery readout. A long press on the parent of the
 * batteryInfo text shows the fields of the latest sticky battery broadcast, and a tap clears them.
 * Two further cases cover the text shown when no broadcast exists and when a code has no name.
 */
package jalnemex.wearsleepmode;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SleepModeFragmentTest
{
	/**
	 * Posts a sticky ACTION_BATTERY_CHANGED whose level, scale, technology, temperature and
	 * voltage are fixed, so only health, plugged and status vary between tests; because it is
	 * sticky, a later read for that action still receives it.
	 */
	static void sendBattery(int health, int plugged, int status)
	{
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
			.putExtra(BatteryManager.EXTRA_HEALTH, health)
			.putExtra(BatteryManager.EXTRA_LEVEL, 80)
			.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
			.putExtra(BatteryManager.EXTRA_PRESENT, true)
			.putExtra(BatteryManager.EXTRA_SCALE, 100)
			.putExtra(BatteryManager.EXTRA_STATUS, status)
			.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
			.putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
			.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
	}

	private static TextView longPressSleepPage()
	{
		TextView info = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.batteryInfo);
		// The long press goes to the text's parent view, and performLongClick returns true only if
		// a listener handled it.
		assertTrue(((View) info.getParent()).performLongClick());
		return info;
	}

	@Test
	public void longPressShowsBatteryInfoAndTapClearsIt()
	{
		sendBattery(BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB,
			BatteryManager.BATTERY_STATUS_CHARGING);
		TextView info = longPressSleepPage();
		String text = info.getText().toString();
		// [\\s\\S]* also matches newlines, so only the first line is pinned down, to a time with
		// milliseconds.
		assertTrue(text, text.matches("Time: \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\n[\\s\\S]*"));
		// Each coded field prints as its number in brackets followed by a name, e.g. plugged 2 as
		// [2] USB.
		assertTrue(text, text.endsWith("Health: [2] GOOD\nLevel: 80\nPlugged: [2] USB\nPresent: true\n"
			+ "Scale: 100\nStatus: [2] CHARGING\nTechnology: Li-ion\nTemperature: 250\nVoltage: 4100\n"));

		((View) info.getParent()).performClick();
		assertEquals("", info.getText().toString());
	}

	@Test
	public void longPressWithoutBatteryBroadcastShowsError()
	{
		// With no sticky battery intent, the read fails with a NullPointerException, whose text
		// appears after Error:.
		assertTrue(longPressSleepPage().getText().toString().startsWith("Error:java.lang.NullPointerException"));
	}

	@Test
	public void unknownCodeLeavesNameEmptyAndPluggedZeroReadsNone()
	{
		sendBattery(9, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		String text = longPressSleepPage().getText().toString();
		// Health code 9 has no name, so nothing follows its bracket, while plugged 0 reads NONE.
		assertTrue(text, text.contains("\nHealth: [9] \n"));
		assertTrue(text, text.contains("\nPlugged: [0] NONE\n"));
	}
}
