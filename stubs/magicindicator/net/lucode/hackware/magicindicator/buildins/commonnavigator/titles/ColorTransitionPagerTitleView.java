/*
 * Stand-in for the MagicIndicator tab library's ColorTransitionPagerTitleView (not served by any
 * registry): blends normalColor into selectedColor as its page comes on screen.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectedFraction(float fraction) {
        setTextColor((Integer) EVALUATOR.evaluate(fraction, getNormalColor(), getSelectedColor()));
    }
}
