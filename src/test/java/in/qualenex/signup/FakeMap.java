/*
 * Stands in for the GoogleMap that Play services would provide. The constructor installs a proxy
 * camera-update factory, which turns newLatLng and newLatLngZoom into the wrapped LatLng. It also
 * wraps a proxy IGoogleMapDelegate in a real GoogleMap. moveCamera unwraps that LatLng into
 * target, and getCameraPosition reports target at zoom 17. Tests can also set target directly
 * before calling MapActivity.onCameraIdle.
 */
package in.qualenex.signup;

import android.os.IBinder;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;

/**
 * Plays the map that Google Play services would draw (none here): a GoogleMap whose camera stands
 * where it was last moved; the test reports the camera stopping with MapActivity.onCameraIdle.
 */
final class FakeMap {
    /**
     * Read by getCameraPosition and replaced by moveCamera; tests also assign it directly.
     */
    LatLng target;
    final GoogleMap map;

    FakeMap(LatLng start) {
        target = start;
        // A newLatLng or newLatLngZoom update is just the wrapped LatLng, so moveCamera can read
        // the point back; other factory methods return defaultOf's value.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (proxy, method, args) ->
                        method.getName().equals("newLatLngZoom") || method.getName().equals("newLatLng")
                                ? ObjectWrapper.wrap(args[0]) : defaultOf(method.getReturnType())));
        map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCameraPosition":
                            // Zoom is fixed at 17, and bearing and tilt at 0, whatever update was
                            // applied.
                            return new CameraPosition(target, 17f, 0f, 0f);
                        case "moveCamera":
                            Object moved = ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
                            // Only updates that unwrap to a LatLng move the target; any other
                            // update leaves it where it was.
                            if (moved instanceof LatLng) {
                                target = (LatLng) moved;
                            }
                            return null;
                        default:
                            // Every other delegate method does nothing and returns a default
                            // value.
                            return defaultOf(method.getReturnType());
                    }
                }));
    }

    /**
     * A dynamic proxy that returns null for a primitive return type throws, so boolean, int and
     * float get false, 0 and 0f; object types get null.
     */
    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == IBinder.class) {
            return null;
        }
        return null;
    }
}
