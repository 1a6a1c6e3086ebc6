package in.qualenex;

/**
 * Called by a paged list's adapter when the user scrolls to its end, to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
