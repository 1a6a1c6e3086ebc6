/*
 * Lays out product tags as wrapping rows of clickable labels: each tag from the "TAGS" argument
 * goes into the first existing horizontal row whose measured width still leaves room on the
 * screen, and when the last row is full, a new row is appended below it. Tapping a label opens
 * SearchActivity with that tag's text. Layout starts from a single empty row, and exceptions met
 * while placing tags are printed and logged to Crashlytics instead of thrown.
 */
package in.qualenex.product_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.search.SearchActivity;

public class TagsFragment extends Fragment {

    /**
     * Set in onAttach before onCreateView runs; the casts below need it to be an Activity.
     */
    private Context context;

    @BindView(R.id.tag_view)
    LinearLayout tagLinearLayout;

    private Typeface typefaceBold;

    public TagsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = this.getArguments();
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        if (bundle != null) {
            final Tags tags[] = (Tags[]) getArguments().getParcelableArray("TAGS");
            // After clearing, the child count is zero, so the check below always adds one empty
            // row and the placement loop has a row to start from.
            tagLinearLayout.removeAllViews();

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params2);
            if (tagLinearLayout.getChildCount() <= 0) {
                tagLinearLayout.addView(linearLayout);
            }
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are in raw pixels, not scaled by screen density.
            params1.setMargins(4, 8, 4, 4);
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_background);
            int textColor = context.getResources().getColor(R.color.text_color);

            Point size = new Point();
            int screenWidth;
            WindowManager windowManager = ((Activity) context).getWindowManager();
            // getSize exists from API 13 (HONEYCOMB_MR2); older devices read widthPixels from
            // DisplayMetrics. Either way, the width is that of the full display, not the tag
            // container.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                windowManager.getDefaultDisplay().getSize(size);
                screenWidth = size.x;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;

            }

            try {

                for (int k = 0; k < tags.length; k++) {
                    String str = tags[k].getTag();

                    // Place the tag in the first row with room left, or start a new row after the last one
                    for (int row = 0; row < tagLinearLayout.getChildCount(); row++) {
                        LinearLayout linearLayout2 = (LinearLayout) tagLinearLayout.getChildAt(row);
                        // A new label is built for every row tried; only the one that gets added
                        // stays in the layout.
                        TextView tag_key = new TextView(context);
                        tag_key.setTypeface(typefaceBold);
                        tag_key.setText(str);
                        tag_key.setLayoutParams(params1);
                        tag_key.setPadding(16, 16, 16, 16);
                        tag_key.setBackground(drawable);
                        tag_key.setSingleLine(true);
                        tag_key.setTextColor(textColor);
                        tag_key.setEllipsize(TextUtils.TruncateAt.END);

                        // The anonymous listener can capture only a final copy of the loop index.
                        final int finalK = k;
                        tag_key.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, SearchActivity.class);
                                intent.putExtra("TAG_NAME", tags[finalK].getTag());
                                context.startActivity(intent);

                            }
                        });
                        // Views added here are not laid out yet, so widths come from measure; a
                        // spec of 0 means UNSPECIFIED, which lets each view report its full wanted
                        // size, and re-measuring the row counts the labels already in it.
                        linearLayout2.measure(0, 0);
                        int layoutWidth = linearLayout2.getMeasuredWidth();
                        tag_key.measure(0, 0);
                        // Margins count toward the label's width: 4 px left plus 4 px right adds 8
                        // px.
                        int tagWidth = tag_key.getMeasuredWidth() + params1.leftMargin + params1.rightMargin;
                        try {
                            // A row takes the tag while the width left exceeds the tag's width,
                            // margins included. For a 1080 px screen, a 500 px row accepts a 300 px
                            // tag (580 > 300) but not a 600 px one (580 < 600).
                            if ((screenWidth - layoutWidth) > tagWidth) {
                                linearLayout2.addView(tag_key);
                                linearLayout2.invalidate();
                                break;
                            } else if (row == tagLinearLayout.getChildCount() - 1) {
                                // Reached only when no earlier row had room and this is the last
                                // row.
                                if ((screenWidth - layoutWidth) <= tagWidth) {

                                    LinearLayout layout = new LinearLayout(context);
                                    layout.setOrientation(LinearLayout.HORIZONTAL);
                                    try {
                                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layout.setLayoutParams(linearParams);
                                        layout.addView(tag_key);
                                        tagLinearLayout.addView(layout);
                                        layout.invalidate();
                                        // The break matters: adding a row raises the child count,
                                        // so without it the loop would go on to the new row and
                                        // could place the label a second time.
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while placing the label in one row is logged, and the loop
                            // moves on to the next row.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }

                }
            } catch (Exception e) {
                // Failures outside the per-row attempts stop placement of the remaining tags.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            tagLinearLayout.invalidate();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
