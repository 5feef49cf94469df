/*
 * Adds only the two-argument constructor, the one that layout inflation calls, so this view can be
 * declared in XML but not built in code from a context alone.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view, used in layouts. */
public class MTextView extends TextView {

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
