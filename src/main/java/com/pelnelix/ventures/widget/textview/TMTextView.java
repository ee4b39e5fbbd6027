/*
 * A TextView with no added behaviour; its constructors pass straight through, so it works from
 * code and from XML inflation with attributes or a style.
 */
package com.pelnelix.ventures.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class TMTextView extends TextView {
    public TMTextView(Context context) {
        super(context);
    }

    public TMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
