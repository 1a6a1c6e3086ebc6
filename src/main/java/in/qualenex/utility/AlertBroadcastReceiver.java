/*
 * Shows a fixed sample error dialog through ErrorAlertDialog whenever a broadcast reaches this
 * receiver, using the receiver's context.
 */
package in.qualenex.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlertBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorAlertDialog alert = new ErrorAlertDialog();
        alert.showAlertDialog(context, "Sample Alert", "Sample Message");
    }
}
