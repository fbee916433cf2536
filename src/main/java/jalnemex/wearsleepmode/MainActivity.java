package jalnemex.wearsleepmode;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

public class MainActivity extends Activity
{	
	public static final boolean debugModus = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_main);

	    // init adapter
        SleepModeFragmentAdapter adapter = new SleepModeFragmentAdapter(getFragmentManager());

	    // Add fragments
	    adapter.addFragment(new SleepModeFragment());
	    adapter.addFragment(new SettingsFragment());

	    // assign adapter
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

	    // keep the screen on while the app is active and turn it on when the activity is shown
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}
}
