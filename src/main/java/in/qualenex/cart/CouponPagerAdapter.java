/*
 * Shows the coupon list held by the CartManager singleton as pager pages, one inflated card per
 * coupon. The count and every page value are read again from CartManager's stored response each
 * time, so that response must be loaded before the pager is shown. Tapping a card opens
 * CouponDescriptionActivity with that coupon's code and finishes the host activity. Tapping the
 * code text passes the code to the host context through onCouponClickedListener.
 */
package in.qualenex.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import in.qualenex.R;
import in.qualenex.utility.Utils;

class CouponPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set in instantiateItem by casting the context, so the host must implement
     * onCouponClickedListener or that cast throws ClassCastException.
     */
    private onCouponClickedListener onCouponClickedListener;

    public CouponPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count equals the coupon array length; a null response or null data array throws
        // here.
        return CartManager.getInstance().getCouponListResponsePojo().getData().length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page's key object is its view, since instantiateItem returns the view itself.
        return o == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        onCouponClickedListener = (onCouponClickedListener) context;

        // Inflated without attaching; the view is added to the container explicitly before
        // returning.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.coupon_viewpager_item, container, false);

        ImageView imageView = view.findViewById(R.id.coupon_imageview);
        TextView titleTextView = view.findViewById(R.id.coupon_title_textview);
        TextView codeTextView = view.findViewById(R.id.coupon_code_textview);
        CardView parentLayout = view.findViewById(R.id.parent_layout);

        // The image loads only when the coupon has one. Spaces in its URL are replaced before
        // Picasso fetches it, and a placeholder shows while it loads.
        if (CartManager.getInstance().getCouponListResponsePojo().getData()[position].getImage() != null)
            Picasso.get().load(Utils.replaceSpaceInUrl(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getImage())).placeholder(R.drawable.ic_placeholder).into(imageView);

        titleTextView.setText(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getName());
        codeTextView.setText(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());

        // The handler reads the data when the card is tapped, so it uses whatever coupon array
        // CartManager holds at that moment for this position.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes in the COUPON_CODE extra. Finishing casts the context to
                // CartListActivity, so this adapter must be hosted by that activity.
                Intent intent = new Intent(context,CouponDescriptionActivity.class);
                intent.putExtra("COUPON_CODE",CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());
                context.startActivity(intent);
                ((CartListActivity)context).finish();
            }
        });

        // Hands only the tapped coupon's code to the host; the card's own click handler is not
        // triggered.
        codeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClickedListener.couponClicked(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());
            }
        });

        // PagerAdapter requires the page to be added to the container here, and the returned view
        // becomes its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so part of the neighbouring card stays visible.
        return 0.9f;
    }


    /**
     * Implemented by the host context to receive the code of the coupon whose code text was
     * tapped.
     */
    public interface onCouponClickedListener {
        void couponClicked(String couponCode);
    }
}
