/*
 * Static helpers used across the app's screens. They hide the soft keyboard, show a snackbar or an
 * error dialog, fill a TextView from date and time pickers, make small string edits, convert dp to
 * pixels, save an ImageView's bitmap for sharing, and parse JSON into a Gson object. The combined
 * date-and-time flow chains two dialogs: selectDateAndTime builds the date text, then hands it to
 * selectTimeAfterDate, which appends the time and writes the TextView. The class also holds
 * mutable static state in isGridLayout and ZoneArrayList, which callers read and write directly
 * with no synchronization here.
 */
package in.qualenex.utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.qualenex.R;
import in.qualenex.zone_address.Zone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class Utils {

    public static final String CLEAN_IMAGE_URL = "http://shop.example/v22/image/icon/verified-protection.png";
    public static final String CHECK_IMAGE_URL = "http://shop.example/v22/image/icon/verified-n-protection.png";
    public static final String CLEAN_TEXT = "Cleaned";
    public static final String CHECK_TEXT = "Checked";

    public static final String NEW_LAUNCHES_IMAGE_URL = "http://shop.example/v22/image/catalog/module/new-launches.jpg";


    /**
     * Both corners are the same point, so these bounds cover a single location rather than an
     * area.
     */
    public static final LatLngBounds DEFAULT_LOCATION = new LatLngBounds(
            new LatLng(20.2756, 85.8175), new LatLng(20.2756, 85.8175));

    /**
     * Static and mutable, so the value is shared by all code in the process and is lost when the
     * process dies.
     */
    public static boolean isGridLayout = false;
    /**
     * One list shared process-wide. Adding to it from several places accumulates entries because
     * nothing here clears it.
     */
    public static ArrayList<Zone> ZoneArrayList = new ArrayList<>();

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View focusedView = activity.getCurrentFocus();

        // When nothing has focus, a fresh View stands in so that getWindowToken is never called on
        // null.
        if (focusedView == null) {
            focusedView = new View(activity);
        }

        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    public static String replaceSpaceInUrl(String name) {
        if (name != null) {
            // replaceAll treats its first argument as a regex, but a single space matches only
            // literal spaces, so "red apple.png" becomes "red%20apple.png"; other characters are
            // left unencoded.
            return name.replaceAll(" ", "%20");
        } else {
            return "";
        }
    }

    /**
     * Turns every "&amp;" into "&", so "Fruits &amp; Veg" becomes "Fruits & Veg". A null argument
     * throws NullPointerException.
     */
    public static String convertToAnd(String str) {
        return str.replaceAll("&amp;", "&");
    }

    public static void setSnackBar(View layout, String message) {
        Snackbar snackbar = Snackbar
                .make(layout, message, Snackbar.LENGTH_LONG);

        // The text view is looked up after show() through the snackbar's root view; centering
        // works only if that view contains R.id.snackbar_text.
        snackbar.show();

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public static void showAlertDialog(Activity activity, String head, String description) {
        // Skips the dialog while the activity is finishing, so it is not attached to a window that
        // is being torn down.
        if (!activity.isFinishing()) {
            ErrorAlertDialog errorAlertDialog = new ErrorAlertDialog();
            errorAlertDialog.showAlertDialog(activity, head, description);
        }
    }

    public static String getPrivacyPolicyString() {
        return "";
    }

    public static String getTermsAndCondition() {
        return "";
    }

    public static void selectDate(Context context, TextView textView) {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in Text view

                        String dateStr = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        textView.setText(dateStr);


                    }
                }, mYear, mMonth, mDay);
        dpd.show();


    }

    public static void selectTime(Context context, TextView textView) {

        // Process to get Current Time
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hoursOfDay, int minute) {
                        // Display Selected time in Text view

                        String timeStr = hoursOfDay + ":" + minute;
                        textView.setText(timeStr);

                    }
                }, mHour, mMinute, false);
        tpd.show();


    }

    public static void selectDateAndTime(Context context, TextView textView) {


        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Ask for the time once the date is picked
                        String dateStr = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        // The date string is passed on instead of being shown, so the TextView
                        // changes only once a time is also picked. If the time dialog is
                        // dismissed, the TextView keeps its old text.
                        selectTimeAfterDate(context, dateStr, textView);

                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    public static void selectTimeAfterDate(Context context, final String date, final TextView textView) {

        // Process to get Current Time
        final Calendar timeCalendar = Calendar.getInstance();
        int mHour = timeCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = timeCalendar.get(Calendar.MINUTE);
        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hoursOfDay, int minute) {
                        // Display Selected date and time in Text view
                        String timeStr = hoursOfDay + ":" + minute;
                        // The result is the date, a space, then the time, for example "5/3/<year>
                        // 14:30".
                        String dateStr = date + " " + timeStr;
                        textView.setText(dateStr);
                    }
                }, mHour, mMinute, false);
        tpd.show();
    }

    public static String getRandomSortOrder() {
        Random random = new Random();
        // nextInt(4) yields 0 to 3 with equal chance. 0 keeps the default "p.sort_order" and each
        // other value picks one of three alternatives.
        int randomNumber = random.nextInt(4);
        String name = "p.sort_order";

        if (randomNumber == 1) {
            name = "pd.name";
        } else if (randomNumber == 2) {
            name = "pdd.price";
        } else if (randomNumber == 3) {
            name = "p.rating";
        }

        return name;
    }

    public static int getPixelsFromDPs(Context context, int dps) {
        Resources r = context.getResources();
        // applyDimension multiplies dps by the display density, and the cast truncates: 10 dp at
        // density 2.625 is 26.25, which becomes 26 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    }

    /**
     * save the bitmap shown in the image view to a file and get a content uri for it
     *
     * @param context - context
     * @param mProductImage - image view holding the bitmap
     * @return - uri, or null if the view holds no bitmap or saving fails
     */
    public static Uri getLocalBitmapUri(Context context,ImageView mProductImage) {

        Bitmap mBitmap;

        Uri bmpUri = null;
        // Only a BitmapDrawable exposes a bitmap. Any other drawable, or none, leaves bmpUri null.
        if (mProductImage.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) mProductImage.getDrawable();
            mBitmap = bmpDrawable.getBitmap();

        // Store image in the app's external pictures directory
        try {
            // The millisecond timestamp in the name gives each call its own file, so earlier
            // shared images are not overwritten.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider the app declares for this directory;
            // otherwise getUriForFile throws IllegalArgumentException, which this catch does not
            // handle.
            bmpUri = FileProvider.getUriForFile(context, "in.qualenex.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
        return bmpUri;
    }
    public static String removeLastCharacter(String value) {
        // Null and zero-length input are returned as given; otherwise exactly one trailing char is
        // dropped, so "a,b," becomes "a,b".
        if (null != value && value.length() > 0) {
            return value.substring(0, value.length() - 1);
        }

        return value;
    }

    public static JsonObject getJsonObjectFromString(String jsonString){
        JsonObject jsonObject = null;
        try {
            JsonElement jsonElement = new GsonBuilder().setPrettyPrinting().create()
                    .fromJson(jsonString, JsonElement.class);
            // getAsJsonObject throws when the JSON is an array or a primitive. That failure, like
            // malformed text, falls into the catch and the method returns null.
            jsonObject = jsonElement.getAsJsonObject();

        } catch (Throwable t) {
            Log.e("jsonstring error", "Could not parse malformed JSON: \"" + jsonString + "\"");
        }
        return jsonObject;
    }
}
