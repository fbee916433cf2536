/*
 * Robolectric tests that send power broadcasts to the application and check which ones start
 * MainActivity and which one kills the process, depending on the stored sleep-mode setting and the
 * plugged value.
 */
package jalnemex.wearsleepmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PowerConnectionReceiverTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Stores the sleep-mode setting and posts a sticky battery broadcast with the given plugged
	 * value. It then sends the action and idles the main looper so receivers run, and returns the
	 * next started activity, which is null when none was started.
	 */
	private Intent broadcast(boolean sleepMode, int plugged, String action)
	{
		new Preferences(app).setSleepModeEnabled(sleepMode);
		SleepModeFragmentTest.sendBattery(BatteryManager.BATTERY_HEALTH_GOOD, plugged, BatteryManager.BATTERY_STATUS_UNKNOWN);
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void onChargerStartsSleepPage()
	{
		Intent started = broadcast(true, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Masking with the three flags checks that all of them are set while allowing other flags
		// too.
		assertEquals(flags, started.getFlags() & flags);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void offChargerKillsAndOtherwiseNothingHappens()
	{
		assertNull(broadcast(false, BatteryManager.BATTERY_PLUGGED_USB, Intent.ACTION_POWER_CONNECTED));
		assertNull(broadcast(true, BatteryManager.BATTERY_PLUGGED_USB, Intent.ACTION_BOOT_COMPLETED));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// Plugged 0 with a disconnect is the only case here that kills the process, and the two
		// earlier calls must leave it alive.
		assertNull(broadcast(true, 0, Intent.ACTION_POWER_DISCONNECTED));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
