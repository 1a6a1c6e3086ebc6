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
import java.util.List;

public class TraceOrderDetailsFragment extends Fragment {

    @BindView(R.id.timeline_recyclerview) RecyclerView timelineRecyclerView;
    private Context context;
    private OrderDetail orderDetail;
    private OrderCancelBottomSheetDialog sheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trace_order,container,false);
        ButterKnife.bind(this,v);

        Bundle extra = this.getArguments();
        orderDetail = extra.getParcelable("DATA");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        timelineRecyclerView.setLayoutManager(layoutManager);

        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(context,reversedCopy(orderDetail.getHistories()));
        timelineRecyclerView.setAdapter(timeLineAdapter);

        return v;
    }

    private static <T> ArrayList<T> reversedCopy(List<T> list) {
        ArrayList<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
