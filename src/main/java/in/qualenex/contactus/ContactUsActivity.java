/*
 * Reads the contact values from AppPreference in onCreate and parses the stored store list with
 * Gson into Locations, adding one inflated row per store to locationsLayout. Clicks on the back
 * image, the main telephone and the e-mail reach onClick through the ButterKnife binding; each
 * store's telephone gets its own listener. Both kinds of telephone click go through call.
 */
package in.qualenex.contactus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.qualenex.R;
import in.qualenex.utility.AppPreference;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The shop's telephone, e-mail, address and stores, as stored from the contact reply at start-up.
 * Tapping a telephone number opens the dialler, tapping the e-mail opens a mail app.
 */
public class ContactUsActivity extends AppCompatActivity {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.telephone_textview)
    TextView telephoneTextView;
    @BindView(R.id.email_textview)
    TextView emailTextView;
    @BindView(R.id.address_textview)
    TextView addressTextView;
    @BindView(R.id.locations_layout)
    LinearLayout locationsLayout;

    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must come after setContentView, because the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        titleTextView.setText(R.string.nav_contact_us);

        telephoneTextView.setText(preference.getMobileCU());
        emailTextView.setText(preference.getEmailCU());
        addressTextView.setText(preference.getAddressCU());

        // Gson returns null for a null or empty string, so with no stored list the loop is
        // skipped.
        Locations[] locations = new Gson().fromJson(preference.getLocationsCU(), Locations[].class);
        if (locations != null) {
            for (final Locations location : locations) {
                // attachToRoot is false: the row gets layout params for locationsLayout and is
                // attached by addView below.
                View row = getLayoutInflater().inflate(R.layout.contact_location_item, locationsLayout, false);
                ((TextView) row.findViewById(R.id.location_name_textview)).setText(location.getName());
                ((TextView) row.findViewById(R.id.location_address_textview)).setText(location.getAddress());
                ((TextView) row.findViewById(R.id.location_open_textview)).setText(location.getOpen());
                TextView telephone = row.findViewById(R.id.location_telephone_textview);
                telephone.setText(location.getTelephone());
                telephone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // location is final per iteration, so each listener dials its own store's
                        // number.
                        call(location.getTelephone());
                    }
                });
                locationsLayout.addView(row);
            }
        }
    }

    @OnClick({R.id.back_imageview, R.id.telephone_textview, R.id.email_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.telephone_textview) {
            call(preference.getMobileCU());
        } else if (view.getId() == R.id.email_textview) {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the screen title
            // string is used as the chooser title.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + preference.getEmailCU()));
            startActivity(Intent.createChooser(intent, getString(R.string.nav_contact_us)));
        }
    }

    private void call(String telephone) {
        // Nothing is stored when the contact request failed at start-up.
        if (telephone != null) {
            // Spaces are removed, so "12 34 56" becomes "tel:123456". ACTION_DIAL only fills in
            // the dialler and needs no call permission.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone.replace(" ", ""))));
        }
    }
}
