/*
 * Shows its items as a grid of four columns: each constructor installs a GridLayoutManager with a
 * span count of 4, and every measure pass sets that count back to 4.
 */
package com.ixbezo.magnifyingglass.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitRecyclerView extends RecyclerView {
    /**
     * Kept in a field so onMeasure can reset the span count without fetching and casting the
     * layout manager.
     */
    private GridLayoutManager layoutManager;

    public AutoFitRecyclerView(Context context) {
        super(context);
        setupLayoutManager(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayoutManager(context, attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayoutManager(context, attrs);
    }

    private void setupLayoutManager(Context context, AttributeSet attributeSet) {
        layoutManager = new GridLayoutManager(getContext(), 4);
        setLayoutManager(layoutManager);
    }

    /**
     * The normal measure runs first and the span count is forced afterwards, so a count changed
     * elsewhere returns to four on the next measure.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The grid always uses a fixed number of columns.
        layoutManager.setSpanCount(4);
    }
}
