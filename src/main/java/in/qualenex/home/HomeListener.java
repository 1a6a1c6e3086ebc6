/*
 * Callbacks for four home-screen loads (category, new launches, best seller and banner), each
 * reporting success, failure or a timeout with a message.
 */
package in.qualenex.home;

interface HomeListener {
    void onSuccessCategory();

    void onFailedCategory();

    void onTimeoutCategory(String errorMessage);

    void onSuccessNewLaunches();

    void onFailedNewLaunches();

    void onTimeoutNewLaunches(String errorMessage);

    void onSuccessBestSeller();

    void onFailedBestSeller();

    void onTimeoutBestSeller(String errorMessage);

    void onSuccessBanner();

    void onFailedBanner();

    void onTimeoutBanner(String errorMessage);
}
