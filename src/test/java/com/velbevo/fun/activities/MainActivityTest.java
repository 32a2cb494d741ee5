/*
 * Drives MainActivity under Robolectric against the site that Site.up starts before each test. It
 * finds pager pages by the tags FragmentPagerAdapter gives them and lets the main looper run
 * through Site.waitFor. Two tests take the site down; since down clears the stored stop action,
 * the next setUp starts it again. The tests check page contents and a cell's outgoing intent, a
 * refresh that fails, a failed first listing, and that recreating the activity ends the old
 * request queues.
 */
package com.velbevo.fun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.velbevo.fun.R;
import com.velbevo.fun.Site;
import com.velbevo.fun.fragments.MainPicEntryFragment;
import com.velbevo.lib.fun.FunConstants;
import com.velbevo.lib.fun.items.PictureEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Site.up();
    }

    private void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velbevo.fun");
        // Checks that the manifest makes MainActivity the launcher activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    private MainPicEntryFragment fragment(int position) {
        return (MainPicEntryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + position);
    }

    private View page(int position) {
        return fragment(position) == null ? null : fragment(position).getView();
    }

    private GridView grid(int position) {
        return (GridView) page(position).findViewById(R.id.gif_gridview);
    }

    private boolean loaded(int position) {
        // True only once the page's fragment has a view and its grid holds at least one entry; the
        // null check keeps grid from being called too early.
        return page(position) != null && grid(position).getCount() > 0;
    }

    @Test
    public void pagesShowTheirSourcesAndACellOpensItsEntry() throws Exception {
        launch();
        assertTrue(Site.waitFor(() -> loaded(0)));
        GridView gifs = grid(0);
        // The site's GIF listing has two entries; cell 1 is built directly through the adapter so
        // its texts can be read.
        assertEquals(2, gifs.getCount());
        View cell = gifs.getAdapter().getView(1, null, gifs);
        assertEquals("Sleepers", ((TextView) cell.findViewById(R.id.item_pic_entry_title)).getText().toString());
        assertEquals("10:15 / 3P", ((TextView) cell.findViewById(R.id.item_pic_entry_time)).getText().toString());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        assertEquals("Baozou", pager.getAdapter().getPageTitle(2));
        // By default FragmentPagerAdapter keeps only the current page and its neighbours, so page
        // 2 exists only after moving to it.
        pager.setCurrentItem(2);
        assertTrue(Site.waitFor(() -> loaded(2)));
        assertEquals("Rage", ((PictureEntry) grid(2).getItemAtPosition(0)).getTitle());

        // The click goes to the fragment's item listener; the URL check relies on Java writing the
        // int in decimal when it is concatenated.
        gifs.performItemClick(cell, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainPicEntryFragment.DATA_FROM_GIF, started.getIntExtra("dataFrom", 0));
        assertEquals(FunConstants.PIC_URL + 0x2010b + ".html", started.getStringExtra("url"));
        assertEquals("Sleepers", started.getStringExtra("title"));
        assertEquals(3, started.getIntExtra("num", 0));
    }

    @Test
    public void refreshAsksAgainAndEndsTheIndicator() throws Exception {
        launch();
        assertTrue(Site.waitFor(() -> loaded(0)));
        PullToRefreshLayout ptr = (PullToRefreshLayout) page(0).findViewById(R.id.ptr_layout);
        assertFalse(ptr.isRefreshing());
        // The site is down, so only a new request can bring the toast.
        Site.down();
        fragment(0).onRefreshStarted(ptr);
        // The indicator turns on at once and goes off after the failed request, while the two
        // entries already shown stay and the empty text stays hidden.
        assertTrue(ptr.isRefreshing());
        assertTrue(Site.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertTrue(Site.waitFor(() -> !ptr.isRefreshing()));
        assertEquals(2, grid(0).getCount());
        assertEquals(View.GONE, page(0).findViewById(R.id.gif_empty).getVisibility());
    }

    @Test
    public void failedListingToastsAndShowsTheEmptyText() throws Exception {
        Site.down();
        launch();
        assertTrue(Site.waitFor(() -> ShadowToast.getLatestToast() != null));
        Toast toast = ShadowToast.getLatestToast();
        TextView text = (TextView) toast.getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.network_broken), text.getText().toString());
        // The toast's icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_network_unavailable, shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(Site.waitFor(() -> page(0).findViewById(R.id.gif_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void recreatedPagesStopTheOldQueuesAndLoadAgain() throws Exception {
        // Threads alive before launch are removed later, which leaves only those the new pages'
        // queues started.
        Set<Thread> before = Site.volleyThreads();
        launch();
        assertTrue(Site.waitFor(() -> loaded(0)));
        Set<Thread> started = Site.volleyThreads();
        started.removeAll(before);
        assertFalse(started.isEmpty());
        // Recreating destroys the old activity and its fragments; their queue threads must end and
        // the new pages must load again.
        activity = controller.recreate().get();
        assertTrue(Site.waitFor(() -> started.stream().noneMatch(Thread::isAlive)));
        assertTrue(Site.waitFor(() -> loaded(0)));
    }
}
