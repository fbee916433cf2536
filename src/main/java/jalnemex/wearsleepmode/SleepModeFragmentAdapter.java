/*
 * Keeps the ViewPager's pages as a list of fragments, where addFragment appends one, getItem
 * returns the fragment at that index and getCount returns the list size, so pages show in the
 * order they were added.
 */
package jalnemex.wearsleepmode;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the ViewPager, in the order they were added.
 */
public class SleepModeFragmentAdapter extends FragmentPagerAdapter
{
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	public SleepModeFragmentAdapter(FragmentManager fm)
	{
		super(fm);
	}

	public void addFragment(Fragment fragment)
	{
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position)
	{
		// An index outside 0 to size minus one throws IndexOutOfBoundsException from the list.
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}
}
