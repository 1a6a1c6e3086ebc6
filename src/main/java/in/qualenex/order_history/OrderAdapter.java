/*
 * Shows a paged list of orders in which a null entry stands for a loading row with a spinner. The
 * constructor attaches a scroll listener to the RecyclerView that calls onLoadMore once the last
 * visible row comes within visibleThreshold rows of the end. It then blocks further calls until
 * setLoaded clears isLoading. getItemViewType chooses the row kind from the entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills an order row and
 * wires its card to open OrderDetailsActivity for that order id.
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

import in.qualenex.ApplicationManager;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;

import java.util.ArrayList;

class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a real order entry; onCreateViewHolder tests the literal 0, which must stay
     * equal to this value.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * View type for a null placeholder entry; onCreateViewHolder tests the literal 1.
     */
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Guards against repeated onLoadMore calls while a page is being fetched; it is set by the
     * scroll listener and cleared only by setLoaded.
     */
    private boolean isLoading;
    /**
     * Rows from the end at which loading starts; with 30 items and the last visible row at
     * position 20, 30 <= 20 + 10, so a load fires.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    private OrderHistoryActivity activity;
    private ArrayList<Order> orderArrayList;
    private Typeface typefaceBold;

    public OrderAdapter(OrderHistoryActivity activity, RecyclerView orderHistoryRecyclerView, ArrayList<Order> orderArrayList) {
        this.orderArrayList = orderArrayList;
        this.activity = activity;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        // The RecyclerView must already have a LinearLayoutManager set; any other manager makes
        // this cast fail in the constructor.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) orderHistoryRecyclerView
                .getLayoutManager();
        orderHistoryRecyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // Checked on every scroll event, including small ones, so the isLoading
                        // flag is what stops a burst of scroll events from requesting the same
                        // page many times.
                        if (!isLoading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so scrolling can trigger at
                            // most one load until setLoaded is called.
                            isLoading = true;
                        }
                    }
                });

    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Any other view type leaves holder null; getItemViewType only produces 0 or 1.
        if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_orderlist_item, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof ViewHolder) {
            // The position is taken from the holder and captured as final so the click listener
            // below can use it; it is the position at bind time, not at click time.
            final int itemPosition = holder.getAdapterPosition();
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.orderIdTextView.setText(orderArrayList.get(itemPosition).getOrder_id());

            viewHolder.nameTextView.setText(orderArrayList.get(itemPosition).getName());

            viewHolder.statusTextView.setTypeface(typefaceBold);
            viewHolder.statusTextView.setText(orderArrayList.get(itemPosition).getStatus());

            // Prefixes the date with the localized "placed on" string and a space.
            viewHolder.dateTextView.setText(activity.getString(R.string.placed_on) + " " + orderArrayList.get(itemPosition).getDate_added());

            // Prefixes the product count with the localized quantity label and a space.
            viewHolder.productTextView.setText(activity.getString(R.string.qty) + " " + orderArrayList.get(itemPosition).getProducts());

            viewHolder.totalTextView.setTypeface(typefaceBold);
            viewHolder.totalTextView.setText(orderArrayList.get(itemPosition).getTotal());

            viewHolder.parentCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    // The detail screen reads the order id from the "ORDER_ID" extra.
                    intent.putExtra("ORDER_ID", orderArrayList.get(itemPosition).getOrder_id());
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return (orderArrayList == null) ? 0 : orderArrayList.size();
    }

    /**
     * Call this after a requested page has been added, otherwise the scroll listener never asks
     * for another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading placeholder, so callers append null while fetching and
        // remove it before adding results.
        return orderArrayList.get(position) == null ? VIEW_TYPE_LOADING
                : VIEW_TYPE_ITEM;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView parentCardView;
        private TextView orderIdTextView, nameTextView;
        private TextView statusTextView;
        private TextView dateTextView;
        private TextView productTextView, totalTextView;

        ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder here and reused each time the holder is rebound.
            orderIdTextView = itemView.findViewById(R.id.order_id_textview);
            nameTextView = itemView.findViewById(R.id.customer_name_textview);
            statusTextView = itemView.findViewById(R.id.status_textview);
            dateTextView = itemView.findViewById(R.id.placed_order);
            productTextView = itemView.findViewById(R.id.product_textview);
            totalTextView = itemView.findViewById(R.id.total_textview);
            parentCardView = itemView.findViewById(R.id.parent_layout);

        }
    }

    /**
     * Row holder for the placeholder entry; it only exposes the spinner.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
