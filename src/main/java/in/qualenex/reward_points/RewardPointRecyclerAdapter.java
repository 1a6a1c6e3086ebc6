/*
 * Shows a list of reward transactions in a RecyclerView and asks for more when scrolling nears the
 * end. A null entry in the list is shown as a loading row with a progress spinner; any other entry
 * is shown as a transaction row. The scroll listener added in the constructor and setLoaded share
 * the isLoading flag. Once a load is requested, no further request is made until the caller calls
 * setLoaded.
 */
package in.qualenex.reward_points;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.ApplicationManager;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;

import java.util.ArrayList;

public class RewardPointRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * Set when a load-more is triggered and cleared only by setLoaded, so a burst of scroll events
     * near the end asks for at most one page.
     */
    private boolean isLoading;
    /**
     * How many rows before the end the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<Rewards> rewardPointArrayList;
    private Activity activity;
    private Typeface typefaceBold;
    
    public RewardPointRecyclerAdapter(RewardPointActivity homeActivity, ArrayList<Rewards> rewardPointArrayList,
                               RecyclerView recyclerView) {
        this.activity = homeActivity;
        this.rewardPointArrayList = rewardPointArrayList;
        this.typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        // The cast assumes the list uses a LinearLayoutManager; any other manager type makes this
        // line throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With 20 items and row 15 the last visible, 20 <= 15 + 5 holds and a load starts;
                // with row 14 the last visible it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, which blocks further triggers until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Can be set after construction; scroll events before then still set isLoading without
     * notifying anyone.
     */
    public void setOnLoadListener(OnLoadMoreListener onLoadListener){

        onLoadMoreListener = onLoadListener;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two known ones.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(
                    R.layout.transaction_list_item, parent, false);
            vh = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            vh = new LoadingViewHolder(view);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The holder class, chosen through getItemViewType, decides what is filled in; a loading
        // holder only needs its spinner set.
        if(viewHolder instanceof ViewHolder) {

            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            mViewHolder.orderIdTextView.setTypeface(typefaceBold);
            // Entries are read by position, and the entry here is non-null because null entries
            // get the loading holder instead.
            mViewHolder.orderIdTextView.setText(activity.getString(R.string.order_id)+"  "
                    +rewardPointArrayList.get(position).getOrder_id());
            mViewHolder.amountTextView.setTypeface(typefaceBold);
            mViewHolder.amountTextView.setText(rewardPointArrayList.get(position).getPoints());
            mViewHolder.dateTextView.setText(rewardPointArrayList.get(position).getDate_added());
            mViewHolder.descriptionTextView.setText(rewardPointArrayList.get(position).getDescription());

        }else if (viewHolder instanceof LoadingViewHolder){

            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);

        }

    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so no position is ever requested.
        return rewardPointArrayList == null ? 0 : rewardPointArrayList.size();
    }

    /**
     * The caller must call this once its page has arrived, or scrolling will never request another
     * page.
     */
    public void setLoaded(){
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the spinner row; any non-null entry is a transaction row.
        return rewardPointArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holder for transaction rows; ButterKnife.bind fills its annotated fields from the row's
     * views by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.description_textview)
        TextView descriptionTextView;
        @BindView(R.id.transaction_imageView)
        ImageView transactionImageView;

        public ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the loading row's progress bar, looked up by id without ButterKnife.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder{

        private ProgressBar progressBar;
        LoadingViewHolder(View view) {

            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
