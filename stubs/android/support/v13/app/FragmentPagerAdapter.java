/*
 * Stand-in for the support library's android.support.v13.app.FragmentPagerAdapter, which no
 * registry reachable here serves. A small working PagerAdapter over android.app.Fragments, with
 * only the members that this app and ViewPager call: each page is a fragment added to the
 * FragmentManager, detached when ViewPager drops it and attached again when it comes back, and
 * the page shown gets setUserVisibleHint(true), the page left setUserVisibleHint(false).
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter
{
	private final FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Fragment primaryItem;

	public FragmentPagerAdapter(FragmentManager fm)
	{
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		if (transaction == null) transaction = fragmentManager.beginTransaction();
		String tag = "page:" + container.getId() + ":" + position;
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if (fragment != null)
		{
			transaction.attach(fragment);
		}
		else
		{
			fragment = getItem(position);
			// Unlike the support library, this stub leaves a newly added page's user-visible hint
			// and menu visibility unchanged instead of setting them false.
			transaction.add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (transaction == null) transaction = fragmentManager.beginTransaction();
		transaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		Fragment fragment = (Fragment) object;
		if (fragment == primaryItem) return;
		if (primaryItem != null) primaryItem.setUserVisibleHint(false);
		if (fragment != null) fragment.setUserVisibleHint(true);
		primaryItem = fragment;
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		if (transaction == null) return;
		transaction.commitAllowingStateLoss();
		transaction = null;
		fragmentManager.executePendingTransactions();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}
}
