package in.qualenex.order_history;

/**
 * Results of a reorder request; the timeout text carries the error to show.
 */
interface ReorderListener {

    void onSuccessReorder();

    void onFailedReorder();

    void onTimeoutReorder(String error);
}
