/*
 * Builds MainActivity, clicks the bottom-bar tabs and checks after each click that all four pages
 * stay added, that only the chosen one is visible and that only its title is black. start and tap
 * are static so other test classes can reuse them to reach a page.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: MainActivity's bottom bar with its four tabs, each showing its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity the way the launcher does (Android makes Picasso's provider first). */
    static MainActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted while setting up, so pages are attached before callers
        // look at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the bottom bar's tab at the index. */
    static void tap(MainActivity activity, int index) {
        tab(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup tab(MainActivity activity, int index) {
        ViewGroup bar = activity.findViewById(R.id.bp);
        // The tabs are expected inside the bar's second child, one child per tab in order; a
        // layout change here breaks every class that uses tab().
        return (ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(index);
    }

    @Test
    public void barShowsFourTabsAndEachTapShowsItsPage() {
        MainActivity activity = start();
        String[] titles = {"首页", "制作", "收藏", "我的"};
        Class<?>[] pages = {MinistroAlbumList0000FragmentV2.class, ChangeVoiceFragment.class,
                StarManagerFragment.class, GuanyuAbout3Fragment.class};
        int chosen = activity.getResources().getColor(R.color.black);
        // Index 0 is checked untapped at the start, then tabs 3, 2, 1 and 0 again are each reached
        // from a different tab.
        int[] order = {0, 3, 2, 1, 0};
        for (int k = 0; k < order.length; k++) {
            int shown = order[k];
            if (k > 0) {
                tap(activity, shown);
            }
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            assertEquals(4, fragments.size());
            for (int i = 0; i < 4; i++) {
                TextView title = (TextView) tab(activity, i).getChildAt(1);
                assertEquals(titles[i], title.getText().toString());
                assertTrue(pages[i].isInstance(fragments.get(i)));
                assertEquals(i == shown, fragments.get(i).isVisible());
                // The text colour, compared with the black resource, marks the chosen tab; every
                // other title must have a different colour.
                assertEquals(i == shown, chosen == title.getCurrentTextColor());
            }
        }
    }
}
