/*
 * Turns a latitude/longitude into a MapAddress by calling the Google Geocoding web service through
 * the app's shared Volley request queue. getLocationFormGoogle builds the request URL and queues
 * it. When a JSON reply arrives, getAddress reads the status and the first result into a
 * MapAddress, which goes to AddressListener.onSuccessAddress. Only a Volley network or HTTP error
 * reaches onFailedAddress. A non-OK status or malformed JSON still goes to onSuccessAddress, with
 * the outcome held in the MapAddress status field.
 */
package in.qualenex.utility;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import in.qualenex.ApplicationManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressUtility {

    /**
     * Returns at once after queueing the request. The listener is called later, when Volley
     * delivers either the parsed response or an error.
     */
    public static void getLocationFormGoogle(LatLng latLng, final AddressUtility.AddressListener addressListener){
        String url;
        try {
            url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" //base url
                    + latLng.latitude
                    + ","
                    + latLng.longitude
                    + "&sensor=false";
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            url = null;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Runs for every JSON reply whatever its status says, so the listener must
                        // check the status set on MapAddress: 1 OK, 2 over query limit, 3 no
                        // results, 0 anything else or a parse error.
                        addressListener.onSuccessAddress(getAddress(response, latLng));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                addressListener.onFailedAddress();
            }
        });
        // The request only runs once it is on the application-wide queue held by
        // ApplicationManager.
        ApplicationManager.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    private static MapAddress getAddress(JSONObject response, LatLng location) {
        MapAddress mapAddress = new MapAddress();
        try{
            String status = response.getString("status");
            // Status names are compared case-insensitively, and only "OK" fills in the location
            // and address fields.
            if(status.equalsIgnoreCase("OK")){
                mapAddress.setStatus(1);
                mapAddress.setLatitude(location.latitude);
                mapAddress.setLongitude(location.longitude);

                // Only the first result is used. An empty results array makes getJSONObject(0)
                // throw, which lands in the catch below with status 0.
                JSONObject resultJsonObject = response.getJSONArray("results").getJSONObject(0);

                JSONArray addressComponents = resultJsonObject.getJSONArray("address_components");
                String formattedAddress = resultJsonObject.getString("formatted_address");
                mapAddress.setCompleteAddress(formattedAddress);

                // Carries the street number, with a trailing space, to a later route component:
                // "12 " followed by route "Main Road" gives address1 "12 Main Road". If the route
                // comes first, it is written alone, and a later street number then replaces it.
                String streetNumber = "";
                for(int i = 0; i < addressComponents.length(); i++){
                    JSONObject address = addressComponents.getJSONObject(i);
                    String longName = address.getString("long_name");
                    JSONArray typesArray = address.getJSONArray("types");
                    // Only the first entry of each component's types is checked. Components with
                    // an empty long_name, or whose first type matches none of the cases below, are
                    // skipped.
                    String type = typesArray.getString(0);
                    if(!TextUtils.isEmpty(longName)){
                        if(type.equalsIgnoreCase("street_number")){
                            streetNumber = longName + " ";
                            mapAddress.setAddress1(streetNumber);
                        }else if(type.equalsIgnoreCase("route")){
                            mapAddress.setAddress1(streetNumber + longName);
                        }else if(type.equalsIgnoreCase("political")){
                            // Every component whose first type is political overwrites address2,
                            // so the last one in the array wins.
                            mapAddress.setAddress2(longName);
                        }else if(type.equalsIgnoreCase("locality")){
                            mapAddress.setCity(longName);
                        }else if(type.equalsIgnoreCase("administrative_area_level_1")){
                            mapAddress.setState(longName);
                        }else if(type.equalsIgnoreCase("country")){
                            mapAddress.setCountry(longName);
                        }else if(type.equalsIgnoreCase("postal_code")){
                            mapAddress.setPincode(longName);
                        }
                    }
                }
            } else if(status.equalsIgnoreCase("OVER_QUERY_LIMIT")){
                Crashlytics.log("OVER_QUERY_LIMIT");
                mapAddress.setStatus(2);
            }else if(status.equalsIgnoreCase("ZERO_RESULTS")){
                Crashlytics.log("ZERO_RESULTS");
                mapAddress.setStatus(3);
            } else{
                mapAddress.setStatus(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            mapAddress.setStatus(0);
        }
        return mapAddress;
        }

    public interface AddressListener{
        void onSuccessAddress(MapAddress mapAddress);
        void onFailedAddress();
    }
}
