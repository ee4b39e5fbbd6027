/*
 * Stand-in for the MagicIndicator tab library's CommonNavigatorAdapter (not served by any
 * registry): supplies the titles and the indicator that a CommonNavigator lays out.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
