/*
 * Fills the launcher's pager with one MainPicEntryFragment per source, and gives each page a title
 * from a string resource. The adapter reads SOURCES and TITLES at the same position, so the two
 * arrays must keep the same length and order.
 */
package com.velbevo.fun.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velbevo.fun.R;
import com.velbevo.fun.fragments.MainPicEntryFragment;

/**
 * The launcher screen: one titled page of entries for each source.
 */
public class MainActivity extends FragmentActivity {

	private static final int[] SOURCES = {MainPicEntryFragment.DATA_FROM_GIF,
			MainPicEntryFragment.DATA_FROM_TUCAO, MainPicEntryFragment.DATA_FROM_BAOZOU,
			MainPicEntryFragment.DATA_FROM_COLD};
	private static final int[] TITLES = {R.string.title_gif, R.string.title_tucao,
			R.string.title_baozou, R.string.title_cold};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only when no fragment is stored under its tag
				// for this position, so each source's fragment is made once and then reused.
				return MainPicEntryFragment.newInstance(SOURCES[position]);
			}

			@Override
			public int getCount() {
				return SOURCES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(TITLES[position]);
			}
		});
	}
}
