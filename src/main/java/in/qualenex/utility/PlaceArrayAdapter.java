/*
 * Feeds place suggestions to an AutoCompleteTextView. The filter's performFiltering runs off the
 * UI thread and calls getPredictions, which blocks on the Places autocomplete request and copies
 * the buffer into PlaceAutocomplete items. publishResults then swaps that list into mResultList on
 * the UI thread and notifies the view. getCount and getItem read only mResultList, not
 * ArrayAdapter's own storage. A client must be set through setGoogleApiClient first; with none,
 * filtering yields an empty result.
 */
package in.qualenex.utility;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView: the Places predictions for the typed text, looked up on
 * the filter's worker thread while a connected GoogleApiClient is set.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {
    private static final String TAG = "PlaceArrayAdapter";
    private GoogleApiClient mGoogleApiClient;
    private final AutocompleteFilter mPlaceFilter;
    private final LatLngBounds mBounds;
    /**
     * publishResults replaces this list whole and never edits it in place. It starts empty, so
     * getCount is 0 before the first lookup.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();

    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    /**
     * Set when the client connects and cleared (null) when it is suspended; without one there are
     * no suggestions.
     */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        // Read once into a local because setGoogleApiClient can set the field to null while this
        // runs on the filter's worker thread.
        GoogleApiClient client = mGoogleApiClient;
        if (client == null) {
            return null;
        }
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(client, constraint.toString(), mBounds, mPlaceFilter);
        // Blocks the worker thread for at most 60 seconds. A timeout comes back as a non-success
        // status and is handled by the check below.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
        Status status = autocompletePredictions.getStatus();
        if (!status.isSuccess()) {
            Log.e(TAG, "Place autocomplete failed: " + status.toString());
            // The prediction buffer is released on both the failure path and the success path
            // before returning.
            autocompletePredictions.release();
            return null;
        }
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
        for (AutocompletePrediction prediction : autocompletePredictions) {
            // getFullText(null) gives the plain text with no style spans applied.
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        autocompletePredictions.release();
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, or a failed or client-less lookup, leaves results with count
                // 0 and no values.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> list = getPredictions(constraint);
                    if (list != null) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On zero results the old mResultList is kept, but the view is told its data is no
                // longer valid.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // For a picked suggestion, its description is the text written into the field.
                return resultValue instanceof PlaceAutocomplete
                        ? ((PlaceAutocomplete) resultValue).description : super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * One suggestion: the place id to look up and the text shown.
     */
    public class PlaceAutocomplete {
        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // Used by ArrayAdapter's default row view as the shown text.
            return description.toString();
        }
    }
}
