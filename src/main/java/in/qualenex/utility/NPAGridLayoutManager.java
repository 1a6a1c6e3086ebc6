/*
 * Grid layout manager for RecyclerView that works like the stock GridLayoutManager, except that it
 * reports no support for predictive item animations. RecyclerView then runs simple change
 * animations instead of predictive ones.
 */
package in.qualenex.utility;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager without predictive item animations (see NPALinearLayoutManager).
 */
public class NPAGridLayoutManager extends GridLayoutManager {

    public NPAGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NPAGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
