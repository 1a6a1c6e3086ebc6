/*
 * Five star glyphs in a horizontal row. init builds them once; each star's click handler calls
 * setRating with its 1-based value and then passes that value and the maximum to the listener, if
 * one is set. setRating recolours the stars and stores the value that getRating returns, which
 * starts at 0.
 */
package in.qualenex.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.qualenex.R;

/**
 * A row of five stars; tapping the n-th star sets the rating to n and tells the listener.
 */
public class RatingView extends LinearLayout {

    public interface OnRateListener {
        void onRated(int rating, int max);
    }

    private static final int MAX = 5;
    /**
     * Index i holds the star worth i + 1.
     */
    private final TextView[] stars = new TextView[MAX];
    private float rating;
    private OnRateListener ratingListener;

    public RatingView(Context context) {
        super(context);
        init(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            // Captured per iteration so each star's listener keeps its own value.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    if (ratingListener != null) {
                        ratingListener.onRated(value, MAX);
                    }
                }
            });
            stars[i] = star;
            addView(star);
        }
        // Starts with every star in the off colour and a rating of 0.
        setRating(0);
    }

    public float getRating() {
        return rating;
    }

    /**
     * Called from code, this only recolours and stores; it does not notify the listener.
     */
    public void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < MAX; i++) {
            stars[i].setTextColor(ContextCompat.getColor(getContext(),
                    i < rating ? R.color.rating_star_on : R.color.rating_star_off));
        }
    }

    public void setRatingListener(OnRateListener ratingListener) {
        this.ratingListener = ratingListener;
    }
}
