/*
 * Renders one item per entry in the home response's data list held by the HomeManager singleton,
 * reading that shared list on every count, bind and click rather than keeping its own copy. Each
 * item shows the entry name, passed through Utils.convertToAnd and set in the bold typeface, and
 * an image loaded with Picasso. Tapping an item opens AllProductListActivity when its category id
 * equals the stored all-products id, and otherwise opens ProductListActivity with the category
 * name and id as extras.
 */
package in.qualenex.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.ProductListActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {

    private Context context;
    private Typeface typeface;

    public CategoryRecyclerAdapter(Context context) {
        this.context = context;
        // The bold typeface is fetched once here and applied to every bound name.
        typeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setTypeface(typeface);
        holder.nameTextView.setText(Utils.convertToAnd(HomeManager.getInstance().getHomeResponse()
                .getData().get(position).getName()));
        
        // The placeholder drawable shows until the image has loaded.
        Picasso.get().load(HomeManager.getInstance().getHomeResponse().getData()
                .get(position).getImage()).placeholder(R.drawable.ic_placeholder)
                .into(holder.category_imageview);

        // A new listener replaces the old one on each bind, and the click reads the shared list at
        // the position captured at bind time.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The stored all-products id is the receiver of equals, so it must be non-null;
                // for example, a stored id of "5" and a tapped category id of "5" open the
                // all-products screen with no extras.
                if (new AppPreference(context).getAllProductId()
                        .equals(HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id())) {
                    intent = new Intent(context, AllProductListActivity.class);
                } else {
                    intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("categoryName",
                            HomeManager.getInstance().getHomeResponse().getData().get(position).getName());
                    intent.putExtra("categoryId",
                            HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id());
                }
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the home response must be loaded
        // before the adapter is attached.
        return HomeManager.getInstance().getHomeResponse().getData().size();
    }

    /**
     * Looks up the name, click target and image views once per inflated item, so binding only sets
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private LinearLayout parent_layout;
        private ImageView category_imageview;


        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.category_textview);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            category_imageview = itemView.findViewById(R.id.category_imageview);
        }
    }
}
