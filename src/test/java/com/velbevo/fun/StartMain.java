/*
 * Builds the launcher activity from the package's launch intent with the site running, and waits
 * for the first page's grid to fill. It then prints the activity title, the entry count and each
 * cell's title and time. Nothing is asserted, so a grid that never fills still passes and prints 0
 * entries.
 */
package com.velbevo.fun;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velbevo.fun.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, outside the normal test run (mvn -q test -Dtest=StartMain): launches the app's
 * launcher activity under Robolectric against the stand-in site and prints the first page's grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        Site.up();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velbevo.fun");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The waitFor result is ignored; after ten seconds the printing runs with whatever the
        // grid holds.
        Site.waitFor(() -> grid(activity) != null && grid(activity).getCount() > 0);
        GridView grid = grid(activity);
        System.out.println(activity.getTitle() + ": " + (grid == null ? 0 : grid.getCount()) + " entries");
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            System.out.println(((TextView) cell.findViewById(R.id.item_pic_entry_title)).getText() + "  "
                    + ((TextView) cell.findViewById(R.id.item_pic_entry_time)).getText());
        }
    }

    private static GridView grid(MainActivity activity) {
        // FragmentPagerAdapter tags page 0 of main_pager this way; the result stays null until
        // that fragment and its view exist.
        Fragment first = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":0");
        return first == null || first.getView() == null ? null : (GridView) first.getView().findViewById(R.id.gif_gridview);
    }
}
