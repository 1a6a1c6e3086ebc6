/*
 * Renders an order's status history as a RecyclerView timeline, with one row per History entry in
 * list order. Each row's view type comes from its position and the item count, and the holder
 * hands that type to the timeline marker so the line segments suit the row's place in the list.
 * Binding fills the status, comment and date, hides the comment text when it is empty, and gives
 * the marker a colour drawn at random on every bind, so a row's colour can change each time it is
 * rebound.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;

import in.qualenex.R;
import in.qualenex.utility.Utils;

import java.util.ArrayList;
import java.util.Random;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

    /**
     * The reference is kept as given, not copied, and it is read on every count and bind, so later
     * changes to the list need a RecyclerView notify call to show.
     */
    private ArrayList<History> historyArrayList;
    private Context context;

    TimeLineAdapter(Context context, ArrayList<History> historyArrayList) {
        this.historyArrayList = historyArrayList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // This same value reaches onCreateViewHolder, which passes it to initLine; RecyclerView
        // reuses a holder only for rows of the same type, so each holder's line setup stays valid.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.timeline, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, final int position) {

        holder.orderStatusTextView.setText(historyArrayList.get(position).getStatus());
        // The comment passes through Utils.convertToAnd and is then parsed as HTML, so tags in it
        // render as formatting.
        holder.commentTextView.setText(Html.fromHtml(Utils.convertToAnd(historyArrayList.get(position).getComment())));
        holder.dateTextView.setText(historyArrayList.get(position).getDate_added());
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state. INVISIBLE, not GONE, keeps the comment's space in the layout.
        if (historyArrayList.get(position).getComment().isEmpty()) {
            holder.commentTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.commentTextView.setVisibility(View.VISIBLE);
        }
        // nextInt(10) gives 0 to 9; a draw of 3, for example, takes the fourth branch below.
        int randomNo = getRandomNo();
        if (randomNo == 0) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#E91E63"));
        } else if (randomNo == 1) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#9C27B0"));
        } else if (randomNo == 2) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#673AB7"));
        } else if (randomNo == 3) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#3F51B5"));
        } else if (randomNo == 4) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#2196F3"));
        } else if (randomNo == 5) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#03A9F4"));
        } else if (randomNo == 6) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#00BCD4"));
        } else if (randomNo == 7) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#009688"));
        } else if (randomNo == 8) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#4CAF50"));
        } else if (randomNo == 9) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#8BC34A"));
        } else if (randomNo == 10) {
            holder.mTimelineView.setMarkerColor(Color.parseColor("#FF5722"));
        }
    }

    /**
     * A new Random is created on each call, and the bound n is exclusive.
     */
    public int getRandomNo() {
        Random r = new Random();
        int n = 10;
        return r.nextInt(n);
    }


    @Override
    public int getItemCount() {
        return historyArrayList.size();
    }



    class TimeLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_timeline_title) TextView orderStatusTextView;
        @BindView(R.id.commentTextView) TextView commentTextView;
        @BindView(R.id.time_marker) TimelineView mTimelineView;
        @BindView(R.id.date_textview) TextView dateTextView;

        TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // initLine must come after bind, because mTimelineView stays null until ButterKnife
            // assigns it.
            mTimelineView.initLine(viewType);
        }
    }


}
