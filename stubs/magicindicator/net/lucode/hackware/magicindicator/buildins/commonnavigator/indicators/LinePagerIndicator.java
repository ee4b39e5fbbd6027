/*
 * Stand-in for the MagicIndicator tab library's LinePagerIndicator (not served by any registry):
 * a rounded line along the bottom, under the selected title, that slides with the pager. In
 * MODE_EXACTLY it is lineWidth wide; in mode 1 it is as wide as the title's text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titleViews = Collections.emptyList();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int[] colors = {0};
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= titleViews.size()) return;
        float[] from = span(titleViews.get(position));
        float[] to = position + 1 < titleViews.size() ? span(titleViews.get(position + 1)) : from;
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // Picks one color per position with no blending toward the next page's color, which the
        // library does during a swipe.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    /** Left and right of the line under one title. */
    private float[] span(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width = lineWidth;
        // Any mode but MODE_EXACTLY measures the text here, so mode 0, which in the library spans
        // the whole title, also gets the text's width.
        if (mode != MODE_EXACTLY && title instanceof TextView) {
            TextView text = (TextView) title;
            width = text.getPaint().measureText(text.getText().toString());
        }
        return new float[]{center - width / 2, center + width / 2};
    }
}
