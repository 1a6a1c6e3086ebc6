package in.qualenex.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, when expanded, measures itself to the full height of its content
 */
public class ExpandableHeightRecyclerListView extends RecyclerView {

    // Boolean flag to check if further expansion is allowed
    private boolean expanded = false;

    public ExpandableHeightRecyclerListView(Context context) {
        super(context);
    }

    public ExpandableHeightRecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightRecyclerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isExpanded(){
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()){
            // Calculate entire height by providing a very large height hint.
            // MEASURED_SIZE_MASK represents the largest height possible.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Writes the full height into the layout params so the parent sees a fixed size. This
            // needs layout params to exist, which holds once the view sits in a parent.
            layoutParams.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Method to set whether the view can be expanded
     * @param expanded
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }
}
