/*
 * Shows a one-off custom error dialog with a given title and message. It inflates the dialog
 * layout, fills both text views, wires the OK button to dismiss, then applies a transparent window
 * background and the DialogTheme animations before showing it. Any failure along the way is
 * printed and reported to Crashlytics instead of being thrown.
 */
package in.qualenex.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;

import in.qualenex.R;

public class ErrorAlertDialog {

    public void showAlertDialog(final Context context, String title, String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, because the builder attaches the view to the dialog itself.
            View dialogView = inflater.inflate(R.layout.dialog_error_message, null);
            builder.setView(dialogView);
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.title_textview);
            TextView contentTextView = (TextView) dialogView.findViewById(R.id.message_textview);

            titleTextView.setText(title);
            contentTextView.setText(message);

            //OK button dismisses the dialog.
            Button button = (Button) dialogView.findViewById(R.id.ok_button);
            // The dialog is created before the button listener is set, because the listener must
            // refer to this instance to dismiss it.
            AlertDialog alertDialog = builder.create();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Makes the window background transparent, so the custom layout's own background shows
            // instead of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window animations come from the DialogTheme style resource.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.show();
        }
        catch (Exception e){
            // Any exception, including one thrown by show() for a context that cannot host a
            // window, stops here, so no dialog appears and the caller continues.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
