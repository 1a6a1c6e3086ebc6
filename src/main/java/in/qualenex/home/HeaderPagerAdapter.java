/*
 * Feeds a ViewPager with one banner page per entry in the banner response held by the HomeManager
 * singleton. Each page is inflated on demand, added to the container and returned as its own key,
 * so isViewFromObject is an identity check and destroyItem removes that same view. A page shows
 * the banner image, with spaces in its URL replaced, fitted and rounded through Picasso, plus two
 * HTML text lines taken from the entry's description array.
 */
package in.qualenex.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import in.qualenex.R;
import in.qualenex.utility.Utils;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

class HeaderPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;

    public HeaderPagerAdapter(Context context) {
        // Only the inflater is kept; the context itself is not stored.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count equals the banner array length, so the banner response must be loaded
        // before the pager asks for it.
        return HomeManager.getInstance().getBannerResponse().getData().length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == (view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View headerView = inflater.inflate(R.layout.header_viewpager_item, container, false);

        ImageView imageView = headerView.findViewById(R.id.header_imageview);
        // fit() scales the image to the view's measured size, and the corner transformation uses a
        // radius of 8 with no margin.
        Picasso.get().load(Utils.replaceSpaceInUrl(HomeManager.getInstance().getBannerResponse().getData()[position].getImage()))
                .placeholder(R.drawable.ic_placeholder).fit().transform(new RoundedCornersTransformation(8, 0)).
                into(imageView);

        TextView descriptionTextView = headerView.findViewById(R.id.description_textview);
        TextView subTextView = headerView.findViewById(R.id.sub_textview);

        // Description index 0 is optional: it is shown only when non-null and non-empty, and
        // otherwise hidden with GONE so it takes no space.
        if(HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0]!= null &&
                !HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0].isEmpty() &&
                HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0]!= "") {
            descriptionTextView.setText(Html.fromHtml(HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0]));
            descriptionTextView.setVisibility(View.VISIBLE);
        }else{
            descriptionTextView.setVisibility(View.GONE);
        }
        // Index 1 is always read, so each banner's description array needs at least two entries.
        subTextView.setText(Html.fromHtml(HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[1]));
        subTextView.setTypeface(Typeface.DEFAULT_BOLD);

        // The pager does not add the page itself, so it has to be added to the container here
        // before it is returned.
        container.addView(headerView);

        return headerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
