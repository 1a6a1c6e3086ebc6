/*
 * Wraps the AndroidX permission helpers for two runtime permissions: fine location and receiving
 * SMS. The check methods return ContextCompat's result, either PackageManager.PERMISSION_GRANTED
 * or PERMISSION_DENIED. The request methods open the system prompt, and its outcome comes back to
 * the activity's onRequestPermissionsResult with the same requestCode.
 */
package in.qualenex.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AppPermission {
    public static int checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {

        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                requestCode);

    }


    /* *
     * Receive SMS Permission Check
     * */

    public static int checkSMSPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECEIVE_SMS);
    }

    public static void requestSMSPermission(Activity activity, int requestCode) {

        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.RECEIVE_SMS},
                requestCode);

    }

}
