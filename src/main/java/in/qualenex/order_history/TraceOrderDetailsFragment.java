/*
 * Shows one order's status history as a vertical timeline inside a fragment. The OrderDetail comes
 * from the arguments under DATA, and its histories are copied, reversed and given to a
 * TimeLineAdapter, so rows appear in the reverse of the stored order. The Context used for the
 * layout manager and adapter is the one saved in onAttach, which the fragment lifecycle runs
 * before onCreateView.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;

import java.util.ArrayList;
import java.util.Collections;

public class TraceOrderDetailsFragment extends Fragment {

    @BindView(R.id.timeline_recyclerview) RecyclerView timelineRecyclerView;
    private Context context;
    private OrderDetail orderDetail;
    private OrderCancelBottomSheetDialog sheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trace_order,container,false);
        ButterKnife.bind(this,v);

        // Arguments are required: without them, extra is null and the next line throws.
        Bundle extra = this.getArguments();
        orderDetail = extra.getParcelable("DATA");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        timelineRecyclerView.setLayoutManager(layoutManager);

        // A copy is reversed, so the order's own list keeps its order for the next view.
        ArrayList<History> histories = new ArrayList<>(orderDetail.getHistories());
        Collections.reverse(histories);
        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(context,histories);
        timelineRecyclerView.setAdapter(timeLineAdapter);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
