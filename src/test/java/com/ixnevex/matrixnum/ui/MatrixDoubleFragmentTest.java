/*
 * Robolectric tests that show MatrixDoubleFragment through TestSupport.show with a JSON argument.
 * One checks that the viewLine strip follows StateResp: shown in its colour at status-bar height,
 * shown transparent for an empty colour, gone for an empty argument. The other taps the 关注 tab and
 * checks the pager's page and both tab colours.
 */
package com.ixnevex.matrixnum.ui;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;
import com.pelnelix.ventures.TestSupport;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixDoubleFragmentTest {

    private static View viewLine(String json) {
        return TestSupport.show(MatrixDoubleFragment.Companion.newInstance(json)).requireView().findViewById(R.id.viewLine);
    }

    @Test
    public void statusStripFollowsStateResp() {
        View shown = viewLine("{\"stateShow\":true,\"stateColor\":\"#112233\"}");
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) shown.getBackground()).getColor());
        Resources resources = shown.getResources();
        int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        // The strip's height must equal the system status_bar_height dimension in pixels.
        assertEquals(statusBarHeight, shown.getLayoutParams().height);

        // An empty stateColor still shows the strip, now transparent.
        View noColor = viewLine("{\"stateShow\":true,\"stateColor\":\"\"}");
        assertEquals(View.VISIBLE, noColor.getVisibility());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) noColor.getBackground()).getColor());

        // An empty string, not even {}, must hide the strip like StateResp's default stateShow
        // false.
        assertEquals(View.GONE, viewLine("").getVisibility());
    }

    @Test
    public void tapOnTheSecondTabShowsItsPageInTheThemeColour() {
        View view = TestSupport.show(MatrixDoubleFragment.Companion.newInstance("")).requireView();
        View indicator = view.findViewById(R.id.magicIndicator);
        TextView follow = TestSupport.withText(indicator, "关注");

        follow.performClick();
        // Tab 关注 has index 1, after 推荐 at 0.
        assertEquals(1, ((ViewPager) view.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Color.parseColor(TMSharedPUtil.getTMThemeColor(view.getContext())), follow.getCurrentTextColor());
        // The unselected tab must use the fixed rgb(90, 90, 90), not the theme colour.
        assertEquals(Color.rgb(90, 90, 90), TestSupport.withText(indicator, "推荐").getCurrentTextColor());
    }
}
