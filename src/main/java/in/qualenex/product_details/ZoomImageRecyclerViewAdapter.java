/*
 * Shows a row of product images, each loaded by URL with Picasso, and marks the row at
 * selectedPosition with its own background. A tap on a row goes through its ViewHolder to the
 * listener set by setClickListener, along with the tapped position. The adapter keeps a reference
 * to the caller's list, so getItemCount and getItem read whatever that list holds at the time.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.R;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

public class ZoomImageRecyclerViewAdapter extends RecyclerView.Adapter<ZoomImageRecyclerViewAdapter.ViewHolder> {

    private ArrayList<MultiImage> imageUrls;
    private LayoutInflater mInflater;
    private ImageListItemClickListener mClickListener;
    /**
     * Index of the highlighted row. It is package-visible, and a change here shows on a row only
     * when that row is bound again.
     */
    int selectedPosition;
    // data is passed into the constructor
    ZoomImageRecyclerViewAdapter(Context context, ArrayList<MultiImage> imageUrls, int selectedPosition) {
        this.mInflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
        this.selectedPosition = selectedPosition;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.zoom_image_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZoomImageRecyclerViewAdapter.ViewHolder holder, int position) {
        String urlString = imageUrls.get(position).getImage();
        // Utils.replaceSpaceInUrl handles spaces in the stored URL before loading, and the
        // placeholder drawable shows while the image loads.
        Picasso.get().load(Utils.replaceSpaceInUrl(urlString)).placeholder(R.drawable.ic_placeholder).into(holder.imageView);

        // Both branches set a colour because holders are recycled. Without the else, a reused view
        // could keep the highlight of an earlier row. The eight-digit form carries an alpha byte,
        // so unselected rows get a translucent background.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#555555"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#3EAAAAAA"));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or laid out, and the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
    /**
     * Looks up by list index, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public MultiImage getItem(int id) {
        return imageUrls.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ImageListItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ImageListItemClickListener {
        void onItemClick(View view, int position);
    }
}
