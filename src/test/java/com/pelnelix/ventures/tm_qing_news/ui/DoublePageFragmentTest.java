/*
 * Robolectric test that gives DoublePageFragment a JSON list of three plates in its
 * "json_parameter" argument and shows it. It checks that a plate with an empty androidSrc gets
 * neither a tab nor a page, and that each other plate gets both, built from the class named in
 * androidSrc. It then taps a tab and checks that the pager moves and the resumed fragment changes.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apphost.AppHost;

import com.ixnevex.matrixnum.ui.MediaClassFragment;
import com.ixnevex.matrixnum.ui.NMediaFragment;
import com.pelnelix.ventures.TestSupport;
import com.pelnelix.ventures.tm_qing_news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DoublePageFragmentTest {

    @Test
    public void buildsATabAndPagePerNamedFragmentAndATapShowsItsPage() {
        DoublePageFragment fragment = new DoublePageFragment();
        Bundle args = new Bundle();
        // Three plates, but the middle one has an empty androidSrc, so two tabs and two pages are
        // expected.
        args.putString("json_parameter", "["
                + "{\"plateId\":7,\"plateName\":\"推荐\",\"androidSrc\":\"" + MediaClassFragment.class.getName() + "\"},"
                + "{\"plateId\":8,\"plateName\":\"空\",\"androidSrc\":\"\"},"
                + "{\"plateId\":9,\"plateName\":\"关注\",\"androidSrc\":\"" + NMediaFragment.class.getName() + "\"}]");
        fragment.setArguments(args);
        TestSupport.show(fragment);

        MagicIndicator tabs = fragment.requireView().findViewById(R.id.magic_indicator);
        assertEquals(Arrays.asList("推荐", "关注"), AppHost.texts(tabs));
        ViewPager pager = fragment.requireView().findViewById(R.id.news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(first instanceof MediaClassFragment);
        assertTrue(second instanceof NMediaFragment);
        // Page 1 holds the third plate because the empty one was dropped, so its plate_id is 9,
        // not 8.
        assertEquals(9, second.requireArguments().getInt("plate_id"));
        // Page 0 is on screen at the start, so only its fragment is expected to be resumed.
        assertTrue(first.isResumed());
        assertFalse(second.isResumed());

        // Tapping the second title must select page 1 and swap which fragment is resumed.
        TestSupport.withText(tabs, "关注").performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.isResumed());
        assertFalse(first.isResumed());
    }
}
