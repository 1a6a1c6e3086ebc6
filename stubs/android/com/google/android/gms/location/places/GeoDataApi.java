// Stand-in for the old Places API's GeoDataApi (play-services-places, not served by any registry): predictions and places are the platform Geocoder's matches.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeoDataApi {

    private static final int MAX_RESULTS = 5;

    /** Places of the predictions handed out, by place id, for getPlaceById. */
    private final Map<String, Place> places = new ConcurrentHashMap<>();

    GeoDataApi() {
    }

    /**
     * Looks the text up with Geocoder.getFromLocationName. With the regions filter a match reads
     * "locality, region, country", otherwise it reads as its full address. The bounds would only
     * bias a real search, and the Geocoder's bounded search excludes what lies outside, so they
     * are not used.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, final String query, LatLngBounds bounds, final AutocompleteFilter filter) {
        final Context context = contextOf(client);
        return new GeocoderPendingResult<>(new GeocoderPendingResult.Lookup<AutocompletePredictionBuffer>() {
            @Override
            public AutocompletePredictionBuffer run() {
                Map<String, AutocompletePrediction> found = new LinkedHashMap<>();
                if (query == null || query.trim().isEmpty()) {
                    return new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, new ArrayList<AutocompletePrediction>());
                }
                boolean regions = filter != null && filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_REGIONS;
                try {
                    // The returned matches come from the platform Geocoder, not the Places
                    // service. Each lookup blocks until it answers.
                    List<Address> matches = new Geocoder(context).getFromLocationName(query, MAX_RESULTS);
                    for (Address address : matches == null ? Collections.<Address>emptyList() : matches) {
                        // The regions filter only shapes the text here. A street address match is
                        // still listed, cut down to its locality, region and country, whereas the
                        // real filter leaves such matches out.
                        String text = regions ? regionText(address) : fullAddress(address);
                        if (text.isEmpty() || !address.hasLatitude() || !address.hasLongitude()) {
                            continue;
                        }
                        // These ids are geo: strings built from the coordinates and the text, not
                        // the Places service's own place ids. An id saved from the real service
                        // therefore finds no place in getPlaceById.
                        String id = "geo:" + address.getLatitude() + "," + address.getLongitude() + "?q=" + text;
                        int comma = text.indexOf(", ");
                        // The name is the text before the first comma and the address is the
                        // Geocoder's address lines, not the Places service's own name and
                        // formatted address.
                        places.put(id, new Place(id, comma < 0 ? text : text.substring(0, comma), fullAddress(address),
                                new LatLng(address.getLatitude(), address.getLongitude())));
                        found.put(id, new AutocompletePrediction(id, text, query.trim()));
                    }
                    return new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, new ArrayList<>(found.values()));
                } catch (IOException e) {
                    return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()),
                            new ArrayList<AutocompletePrediction>());
                }
            }
        });
    }

    /** The place of a prediction handed out before; an unknown id gives an error status and no place. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String placeId) {
        contextOf(client);
        return new GeocoderPendingResult<>(new GeocoderPendingResult.Lookup<PlaceBuffer>() {
            @Override
            public PlaceBuffer run() {
                Place place = placeId == null ? null : places.get(placeId);
                if (place == null) {
                    return new PlaceBuffer(new Status(CommonStatusCodes.ERROR, "Unknown place id: " + placeId),
                            new ArrayList<Place>());
                }
                return new PlaceBuffer(Status.RESULT_SUCCESS, Collections.singletonList(place));
            }
        });
    }

    private static Context contextOf(GoogleApiClient client) {
        if (client == null) {
            throw new NullPointerException("GoogleApiClient must not be null");
        }
        return client.getClient(GeocoderClient.KEY).getContext();
    }

    private static String regionText(Address address) {
        String locality = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        return join(locality, address.getAdminArea(), address.getCountryName());
    }

    private static String fullAddress(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        String text = join(lines.toArray(new String[0]));
        return text.isEmpty() ? regionText(address) : text;
    }

    private static String join(String... parts) {
        List<String> kept = new ArrayList<>();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty() && !kept.contains(part.trim())) {
                kept.add(part.trim());
            }
        }
        return TextUtils.join(", ", kept);
    }
}
