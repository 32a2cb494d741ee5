/*
 * Starts PicListActivity directly with the extras an entry cell would send, against the site
 * Site.up starts, and waits for the grid to fill. Taps open the pager, whose shown page must be a
 * WebView holding the image for the GIF source and a TouchImageView for other sources. The tests
 * also check the Back order, the queue shutdown on destroy and the failure toast. The last test
 * pinches a standalone TouchImageView with hand-built MotionEvents.
 */
package com.velbevo.fun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.velbevo.fun.R;
import com.velbevo.fun.Site;
import com.velbevo.fun.fragments.MainPicEntryFragment;
import com.velbevo.fun.ui.TouchImageView;
import com.velbevo.lib.fun.FunConstants;
import com.velbevo.lib.fun.items.Picture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PicListActivityTest {

    @Before
    public void setUp() throws Exception {
        Site.up();
    }

    /** Starts the activity with the extras that MainPicEntryFragment puts. */
    private ActivityController<PicListActivity> start(int dataFrom, String url, String title, int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicListActivity.class)
                .putExtra("dataFrom", dataFrom).putExtra("url", url).putExtra("title", title).putExtra("num", num);
        return Robolectric.buildActivity(PicListActivity.class, intent).setup();
    }

    private View shownPage(ViewPager pager, String imageName) throws Exception {
        // The pager keeps neighbouring pages as children too, so the page is found by content
        // rather than by index. A WebView matches when its last loaded data names the image, and
        // any TouchImageView matches; the result is null when none does.
        assertTrue(Site.waitFor(() -> pager.getChildCount() > 0));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean holds = page instanceof WebView
                    ? shadowOf((WebView) page).getLastLoadData().data.contains(imageName)
                    : page instanceof TouchImageView;
            if (holds) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void gifGridOpensThePagerAndBackReturns() throws Exception {
        Set<Thread> before = Site.volleyThreads();
        ActivityController<PicListActivity> controller = start(MainPicEntryFragment.DATA_FROM_GIF,
                FunConstants.PIC_URL + 0x2010a + ".html", "Jumpers", 2);
        // Threads that are new since before start belong to the queue that onCreate made.
        Set<Thread> started = Site.volleyThreads();
        started.removeAll(before);
        PicListActivity activity = controller.get();
        assertEquals("Jumpers (2)", activity.getTitle().toString());
        GridView grid = (GridView) activity.findViewById(R.id.pic_gridview);
        assertTrue(Site.waitFor(() -> grid.getCount() == 2));
        // Item 1 is blue.gif, so the pager opened at position 1 must show it.
        assertTrue(((Picture) grid.getItemAtPosition(1)).getImageUrl().endsWith("/pics/blue.gif"));

        // A null view is fine because onItemClick does not use it.
        grid.performItemClick(null, 1, 1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pic_pager);
        View progress = activity.findViewById(R.id.pic_progress);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        WebView page = (WebView) shownPage(pager, "blue.gif");
        assertNotNull(page);
        // The progress bar stays up while the page loads; calling the WebViewClient's
        // onPageFinished hides it.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        assertEquals(View.GONE, progress.getVisibility());

        // The first Back only hides the pager; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(!started.isEmpty());
        // Destroy runs onDestroy, which stops the queue, so its worker threads must end.
        controller.pause().stop().destroy();
        assertTrue(Site.waitFor(() -> started.stream().noneMatch(Thread::isAlive)));
    }

    @Test
    public void otherSourcesShowATouchImageView() throws Exception {
        PicListActivity activity = start(MainPicEntryFragment.DATA_FROM_TUCAO,
                FunConstants.PIC_URL + 0x3020c + ".html", "Mondays", 2).get();
        GridView grid = (GridView) activity.findViewById(R.id.pic_gridview);
        assertTrue(Site.waitFor(() -> grid.getCount() == 2));
        grid.performItemClick(null, 0, 0);
        assertNotNull(shownPage((ViewPager) activity.findViewById(R.id.pic_pager), "green.png"));
    }

    @Test
    public void failedScrollPageToasts() throws Exception {
        // This test expects the request for this page to fail, so the error listener's
        // network_broken toast must appear.
        PicListActivity activity = start(MainPicEntryFragment.DATA_FROM_COLD, FunConstants.PIC_URL + "1.html", "None", 1).get();
        assertTrue(Site.waitFor(() -> ShadowToast.getLatestToast() != null));
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.network_broken), text.getText().toString());
    }

    /**
     * Builds an event with one pointer per x value, with ids counting up from 0 and every pointer
     * at y 200. The other arguments set precision to 1 and leave state, device, source and flags
     * at 0.
     */
    private static MotionEvent pinch(long time, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X is the matrix's horizontal scale, which equals the vertical one here since
        // every scale applied is uniform.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsIn() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // Measuring and laying out gives the default FIT_CENTER matrix; a 100-pixel bitmap in 400
        // pixels fits at scale 4.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        float fitted = scale(view);

        view.onTouchEvent(pinch(0, MotionEvent.ACTION_DOWN, 100));
        // The second finger goes down at pointer index 1, which is shifted into the action;
        // fingers at 100 and 300 start a span of 200.
        view.onTouchEvent(pinch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        view.onTouchEvent(pinch(20, MotionEvent.ACTION_MOVE, 50, 350));
        view.onTouchEvent(pinch(30, MotionEvent.ACTION_MOVE, 0, 400));
        // The fingers spread to spans of 300, 400 and 500, up to 2.5 times the start and under the
        // limit of 4, so the scale must pass 1.5 times the fitted one.
        view.onTouchEvent(pinch(40, MotionEvent.ACTION_MOVE, -50, 450));

        assertTrue(scale(view) > fitted * 1.5f);
    }
}
