// Stand-in for the old Places API's entry point (play-services-places, not served by any registry): a Geo Data API answered by the platform Geocoder.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    /** Added to a GoogleApiClient; its client connects at once, as it needs no Google Play services. */
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", GeocoderClient.BUILDER, GeocoderClient.KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
