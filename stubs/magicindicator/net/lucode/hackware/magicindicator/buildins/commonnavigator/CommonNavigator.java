/*
 * Stand-in for the MagicIndicator tab library's CommonNavigator (not served by any registry):
 * lays the adapter's title views out in a row, each an equal share of the width, with the
 * adapter's indicator drawn under them, and tells both which title is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean skimOver;
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Stored but never read in this stub; in the library it lets a jump across several pages skip
     * the titles in between.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    /** Called by MagicIndicator once this navigator is its child. */
    public void build() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) return;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titleViews.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.setTitleViews(titleViews);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < titleViews.size(); i++) {
            // The library tells titles through onEnter, onLeave, onSelected and onDeselected
            // rather than one fraction.
            float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            ((IPagerTitleView) titleViews.get(i)).onSelectedFraction(fraction);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    /**
     * Empty in this stub; the library passes the scroll state on to its indicator.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
