/*
 * Pages through a list of MultiImage entries in a ViewPager and loads each entry's popup URL with
 * Picasso into an inflated image layout. Each page's view is also the key object returned from
 * instantiateItem; isViewFromObject compares the two by identity, and destroyItem removes that
 * view. Tapping an image passes the whole list and the tapped position to
 * ProductDetailsActivity.zoomImage, so the context given to the adapter must be that activity.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import in.qualenex.R;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

class ImagesAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MultiImage> images;

    public ImagesAdapter(Context context, ArrayList<MultiImage> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.product_viewpager_item, container, false);
        final ImageView imageView = view.findViewById(R.id.imageview);

        // Spaces in the URL are replaced through Utils before loading, and the placeholder shows
        // until the image arrives.
        Picasso.get().load(Utils.replaceSpaceInUrl(images.get(position).getPopup())).placeholder(R.drawable.ic_placeholder).into(imageView);

        container.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductDetailsActivity) context).zoomImage(images, position);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
