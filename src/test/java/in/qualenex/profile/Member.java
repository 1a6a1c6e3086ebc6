package in.qualenex.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.login.LoginActivity;
import in.qualenex.splash.SplashActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shop.Address;
import shop.Customer;

/** A customer of the profile and address tests: a fresh account, the app started and logged in. */
public final class Member {
    private Member() {
    }

    /** A new customer with a unique e-mail and telephone and one address, the default, in Pune. */
    public static Customer customer() {
        Customer c = new Customer();
        c.firstname = "Asha";
        c.lastname = "Kulkarni";
        c.email = "member-" + System.nanoTime() + "@example.com";
        c.telephone = String.valueOf(7000000000L + (System.nanoTime() % 999999999L));
        c.password = "secret1";
        c.addresses.add(address("1", "7 Tilak Road", "Pune", "411030", true));
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(c);
        }
        return c;
    }

    public static Address address(String id, String line, String city, String postcode, boolean isDefault) {
        Address a = new Address();
        a.address_id = id;
        a.firstname = "Asha";
        a.lastname = "Kulkarni";
        a.address_1 = line;
        a.city = city;
        a.postcode = postcode;
        a.zone = "Maharashtra";
        a.zone_id = "1476";
        a.isDefault = isDefault;
        return a;
    }

    /**
     * Starts the app at its splash screen, which stores the shop's zones, custom fields and contact
     * details, then logs the customer in on the login screen.
     */
    public static AppPreference startAndLogin(Customer c) {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setIsLocationSelected(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestShop.await(() -> null != shadowOf(splash).peekNextStartedActivity() && null != preference.getEmailCU()
                && preference.isCustomFiled() && null != Utils.ZoneArrayList && !Utils.ZoneArrayList.isEmpty());
        if (null != c) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
            ((EditText) login.findViewById(R.id.mobile_edittext)).setText(c.telephone);
            ((EditText) login.findViewById(R.id.password_edittext)).setText(c.password);
            TestShop.click(login.findViewById(R.id.login_button));
            TestShop.await(() -> null != preference.getUserid());
        }
        return preference;
    }
}
