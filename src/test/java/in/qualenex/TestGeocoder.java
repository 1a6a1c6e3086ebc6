package in.qualenex;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's geocoder for tests (Robolectric's own shadow answers per instance, and the screens make
 * their own Geocoder): every Geocoder answers from the addresses a test puts in {@link #addresses},
 * nearest first for a point, and those whose text contains the name for a name.
 * Use with {@code @Config(shadows = TestGeocoder.class)}.
 */
@Implements(Geocoder.class)
public class TestGeocoder {
    public static final List<Address> addresses = new ArrayList<>();

    /** An address as a geocoder gives it. */
    public static Address address(double latitude, double longitude, String feature, String thoroughfare,
                                  String subLocality, String locality, String state, String postalCode) {
        Address a = new Address(Locale.ENGLISH);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setFeatureName(feature);
        a.setThoroughfare(thoroughfare);
        a.setSubLocality(subLocality);
        a.setLocality(locality);
        a.setAdminArea(state);
        a.setPostalCode(postalCode);
        a.setCountryName("India");
        a.setAddressLine(0, feature + ", " + thoroughfare + ", " + subLocality + ", " + locality + ", " + state + " "
                + postalCode + ", India");
        return a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        List<Address> nearest = new ArrayList<>(addresses);
        nearest.sort(Comparator.comparingDouble(a -> Math.pow(a.getLatitude() - latitude, 2)
                + Math.pow(a.getLongitude() - longitude, 2)));
        return new ArrayList<>(nearest.subList(0, Math.min(maxResults, nearest.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address a : addresses) {
            if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))
                    && found.size() < maxResults) {
                found.add(a);
            }
        }
        return found;
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }
}
