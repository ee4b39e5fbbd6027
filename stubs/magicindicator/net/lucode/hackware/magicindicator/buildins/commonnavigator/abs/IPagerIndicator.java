/*
 * Stand-in for the MagicIndicator tab library's indicator type (not served by any registry): a
 * view drawn over the row of titles that follows the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, laid out in the same frame as the indicator. */
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
