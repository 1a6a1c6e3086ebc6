/*
 * Shows wallet transactions in a RecyclerView and, when built with the three-argument constructor,
 * asks for more as the user nears the end. onCreateViewHolder and onBindViewHolder choose between
 * a transaction row and a loading row by getItemViewType, which treats a null list entry as the
 * loading row. The scroll listener calls the registered OnLoadMoreListener and then blocks further
 * calls through isLoading until setLoaded() runs. The list is held by reference, so entries the
 * caller adds or removes appear after the adapter is notified.
 */
package in.qualenex.wallet;

import android.content.Context;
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

/**
 * Lists wallet transactions. Built with a RecyclerView it also pages: a null entry in the list is
 * the loading row at the end.
 */
class TransactionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading;
    /**
     * The number of rows from the end that the last visible row may reach before more are asked
     * for.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<WalletHistory> walletHistories;
    private Context context;
    private Typeface typefaceBold;

    public TransactionRecyclerAdapter(ArrayList<WalletHistory> walletHistories, Context context) {
        this.walletHistories = walletHistories;
        this.context = context;
        // The bold typeface is fetched once and reused for every amount.
        this.typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    /**
     * Only this constructor adds paging. The RecyclerView's layout manager must already be a
     * LinearLayoutManager, or the cast fails.
     */
    public TransactionRecyclerAdapter(Context context, ArrayList<WalletHistory> walletHistories, RecyclerView recyclerView) {
        this(walletHistories, context);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at position 15, the test is 20
                // <= 15 + 5, which is true, so a load is asked for. At position 14 it is 20 <= 19,
                // which is false, and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // isLoading is set even when no listener is registered, so no later scroll
                    // starts a load until setLoaded() is called.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called when a page has been handled, or no further page is asked for.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A loading type gets the item_loading layout, and every other type gets a transaction
        // row.
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            WalletHistory walletHistory = walletHistories.get(position);
            // Any operation other than "credit", including null, is shown as a debit: minus sign,
            // debit color and debit icon.
            boolean credit = "credit".equals(walletHistory.getOperation());

            // Order 0 means the transaction belongs to no order.
            if (walletHistory.getOrder_id() == null || walletHistory.getOrder_id().equals("0")) {
                viewHolder.orderIdTextView.setVisibility(View.GONE);
            } else {
                viewHolder.orderIdTextView.setVisibility(View.VISIBLE);
                viewHolder.orderIdTextView.setText(context.getString(R.string.order_id) + "  " + walletHistory.getOrder_id());
            }
            viewHolder.amountTextView.setTypeface(typefaceBold);
            // Example: a credit with amount "50" shows "+ 50" and a debit shows "- 50". The amount
            // string is shown as given and is never parsed.
            viewHolder.amountTextView.setText((credit ? "+ " : "- ") + walletHistory.getAmount());
            viewHolder.amountTextView.setTextColor(context.getResources().getColor(credit ? R.color.wallet_credit : R.color.wallet_debit));
            viewHolder.dateTextView.setText(walletHistory.getDate_added());
            viewHolder.descriptionTextView.setText(walletHistory.getDescription());
            viewHolder.transactionImageView.setImageResource(credit ? R.drawable.ic_wallet_credit : R.drawable.ic_wallet_debit);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever typed or bound.
        return walletHistories == null ? 0 : walletHistories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry must sit only where the loading row belongs. onBindViewHolder then only
        // sets its spinner running.
        return walletHistories.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            // Fills the five view fields through
            // TransactionRecyclerAdapter$ViewHolder_ViewBinding. They are null before this call
            // and after that binding's unbind().
            ButterKnife.bind(this, view);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            // The loading layout must contain progressBar1. Otherwise progressBar is null and
            // binding the loading row fails.
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
