/*
 * Callbacks the refer-and-earn manager makes on success, on a reply with status false, or on a
 * network failure.
 */
package in.qualenex.refer_and_earn;

interface ReferNEarnListener {

    void onSuccessReferNEarn();

    void onFailedReferNEarn();

    void onTimeoutReferNEarn(String error);

}
