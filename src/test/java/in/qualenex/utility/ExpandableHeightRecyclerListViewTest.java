/*
 * Measures ExpandableHeightRecyclerListView with ten rows of 100 pixels in a 500-wide, at most
 * 300-high space, once expanded and once not. Expanded, the list takes the full height of its rows
 * beyond that bound; otherwise it keeps within the bound.
 */
package in.qualenex.utility;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableHeightRecyclerListViewTest {

    private int measure(boolean expanded) {
        ExpandableHeightRecyclerListView list = new ExpandableHeightRecyclerListView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is a fixed 100 pixels high, so ten rows need 1000.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return 10; }
        });
        list.setExpanded(expanded);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Wrap-content height in a parent, so the list's own measuring decides the height.
        parent.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The height is at most 300, smaller than the 1000 the rows need.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        return list.getMeasuredHeight();
    }

    @Test
    public void expandedListTakesTheHeightOfAllItsRows() {
        // Expanded, 10 rows times 100 gives 1000, past the 300 bound; not expanded, the height
        // stops at 300.
        assertEquals(1000, measure(true));
        assertEquals(300, measure(false));
    }
}
