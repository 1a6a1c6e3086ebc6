/*
 * Fills the list of reviews by inflating a row layout only when the ListView offers no view to
 * reuse. The row's ViewHolder is stored as the view's tag and fetched again on reuse. Each call to
 * getView binds author, date, rating with a star appended, and text from the Review at that
 * position.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.qualenex.R;

import java.util.ArrayList;

/**
 * List rows of the review screen: author, date, rating and the review text.
 */
public class ReviewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Shared with the caller rather than copied. The caller must call notifyDataSetChanged after
     * changing it.
     */
    private ArrayList<Review> reviewArrayList;

    public ReviewAdapter(Context context, ArrayList<Review> reviewArrayList) {
        inflater = LayoutInflater.from(context);
        this.reviewArrayList = reviewArrayList;
    }

    @Override
    public int getCount() {
        return reviewArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return reviewArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means nothing can be reused. Otherwise the tag set here on a previous call
        // holds the ViewHolder, so findViewById is not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.review_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Review review = reviewArrayList.get(position);
        holder.nameTextView.setText(review.getAuthor());
        holder.dateTextView.setText(review.getDate_added());
        // Appends a space and a star, so a rating of "4" shows as "4 ★".
        holder.ratingTextView.setText(review.getRating() + " \u2605");
        holder.reviewTextView.setText(review.getText());
        return view;
    }

    /**
     * Static because it needs nothing from the adapter. It only caches the four TextViews of a
     * row.
     */
    private static class ViewHolder {
        TextView nameTextView;
        TextView dateTextView;
        TextView ratingTextView;
        TextView reviewTextView;

        ViewHolder(View view) {
            nameTextView = view.findViewById(R.id.name_textview);
            dateTextView = view.findViewById(R.id.date_textview);
            ratingTextView = view.findViewById(R.id.rate_textview);
            reviewTextView = view.findViewById(R.id.review_textview);
        }
    }
}
