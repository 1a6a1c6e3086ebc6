package in.qualenex.order_history;

/**
 * Results of a return request; the timeout text carries the error to show.
 */
interface ReturnListener {

    void onSuccessReturn();

    void onFailedReturn();

    void onTimeoutReturn(String error);
}
