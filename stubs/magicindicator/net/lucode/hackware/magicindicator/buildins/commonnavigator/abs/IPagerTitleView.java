/*
 * Stand-in for the MagicIndicator tab library's title type (not served by any registry).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 when this title's page is on screen, 0 when it is away, in between during a swipe. */
    void onSelectedFraction(float fraction);
}
