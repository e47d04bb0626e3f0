/*
 * Stars here only recolour; the library's ScaleRatingBar also scales them.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SimpleRatingBar library's ScaleRatingBar: the star row of BaseRatingBar, as the
 * layouts name it.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
