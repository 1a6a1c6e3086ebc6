/*
 * Callbacks ProfileManager fires for update-profile replies and network failures.
 */
package in.qualenex.profile;

interface UpdateProfileListener {

    void onSuccessUpdateProfile();
    void onFailedUpdateProfile();
    void onTimeoutUpdateProfile(String message);

}
