/*
 * A RelativeLayout whose width follows its height. The parent's width spec is ignored and the
 * height spec is used for both dimensions, so an exact height of 120 px gives a layout measured
 * 120 by 120 px.
 */
package com.ixbezo.magnifyingglass.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareHeightLayout extends RelativeLayout {
    public SquareHeightLayout(Context context) {
        super(context);
    }

    public SquareHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public SquareHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the height spec for both dimensions to keep the layout square.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
