/*
 * Shows a bottom sheet that lists seven fixed sort options and reports the user's choice through
 * Communicator. SortListAdapter highlights the row at sortPosition. Tapping a row passes its index
 * to applyFilter, from 0 for "Default" up to 6 for "Rating (Lower)", and the close image calls
 * closeBottomView. The sheet itself neither dismisses nor stores the choice, so the communicator
 * must act on it.
 */
package in.qualenex.product_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.qualenex.R;

import java.util.ArrayList;

public class SortBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Communicator communicator;
    private int sortPosition;
    @BindView(R.id.sort_listview)
    ListView sortListView;
    private Unbinder unbinder;

    /**
     * Used when the system restores the sheet: the communicator is then the host activity, and
     * row 0 is highlighted.
     */
    public SortBottomSheetDialogFragment() {}


    /**
     * sortPosition should be 0 to 6 to match a row; any other value highlights no row.
     */
    public SortBottomSheetDialogFragment(Communicator communicator, int sortPosition) {
        this.communicator = communicator;
        this.sortPosition = sortPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sort_layout, container, false);
        // Falls back to the host activity, which must then implement Communicator, or the cast
        // throws ClassCastException.
        if (communicator == null) {
            communicator = (Communicator) getActivity();
        }
        unbinder = ButterKnife.bind(this, v);
        // The row order defines the index sent to applyFilter, so reordering these labels changes
        // what each position means to the receiver.
        ArrayList<String> sortStrings = new ArrayList<>();
        sortStrings.add("Default");
        sortStrings.add("Name (A-Z)");
        sortStrings.add("Name (Z-A)");
        sortStrings.add("Price (Low > High)");
        sortStrings.add("Price (High < Low)");
        sortStrings.add("Rating (Higher)");
        sortStrings.add("Rating (Lower)");
        SortListAdapter adapter = new SortListAdapter(getContext(), sortStrings, sortPosition);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                communicator.applyFilter(position);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings when the view goes away; onCreateView binds again if the
        // view is rebuilt.
        unbinder.unbind();
    }

    @OnClick(R.id.close_imageview)
    public void onClick() {
        communicator.closeBottomView();
    }

    interface Communicator {
        void applyFilter(int position);
        void closeBottomView();
    }

}
