/*
 * Shows a paged list of product returns in a RecyclerView. A null list entry is drawn as a loading
 * row with a spinning progress bar, and every other entry is a card with the return's name, ids,
 * status and date. A scroll listener registered in the constructor asks the load-more listener for
 * the next page when the last visible row comes within five rows of the end. It then sends no
 * further requests until setLoaded is called. Tapping a card opens the return details screen for
 * that return's id.
 */
package in.qualenex.order_history;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.ApplicationManager;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;

import java.util.ArrayList;

class ReturnProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * Number of rows left before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set when a page request fires and cleared only by setLoaded, so scrolling during a load
     * sends no second request.
     */
    private boolean isLoading;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private ReturnProductListActivity activity;
    private ArrayList<ReturnProduct> returnProductArrayList;
    private Typeface typefaceBold;


    public ReturnProductRecyclerAdapter(ReturnProductListActivity activity, RecyclerView recyclerView, ArrayList<ReturnProduct> returnProductArrayList) {
        this.activity = activity;
        this.returnProductArrayList = returnProductArrayList;

        // The RecyclerView must already have a LinearLayoutManager set, since the scroll listener
        // reads the item count and last visible position from it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds
                // and a load fires; with the last visible position at 14 it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so later scrolls stay
                    // silent until setLoaded.
                    isLoading = true;
                }
            }
        });
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }



    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, where a null entry means the loading row.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(activity).inflate(R.layout.layout_return_product, parent, false);

            return new ViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);

            return new LoadingViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder itemHolder = (ViewHolder) holder;

            itemHolder.nameTextView.setText(returnProductArrayList.get(position).getName());
            // Shown as the label, a dash, then the id, for example "Return ID - 42".
            itemHolder.returnIdTextView.setText(activity.getString(R.string.return_id) + " - " + returnProductArrayList.get(position).getReturn_id());
            itemHolder.orderIdTextView.setText(activity.getString(R.string.order_id) + " - " + returnProductArrayList.get(position).getOrder_id());
            itemHolder.statusTextView.setTypeface(typefaceBold, Typeface.BOLD);
            itemHolder.statusTextView.setText(returnProductArrayList.get(position).getStatus());
            itemHolder.dateTextView.setText(returnProductArrayList.get(position).getDate_added());

            // The listener captures the position bound here, and each rebind of the row replaces
            // it.
            itemHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ReturnProductDetailsActivity.class);
                    // The return id is passed to the details screen as the "RETURN_ID" extra.
                    intent.putExtra("RETURN_ID", returnProductArrayList.get(position).getReturn_id());

                    activity.startActivity(intent);
                }
            });
        }
        else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return returnProductArrayList == null ? 0 : returnProductArrayList.size();
    }

    /**
     * Call once a page request has finished, so the scroll listener may request the next page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder for the loading row.
        return  returnProductArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.return_id_textview)
        TextView returnIdTextView;
        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;
        @BindView(R.id.status_textview)
        TextView statusTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.parent_layout)
        CardView parentLayout;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
