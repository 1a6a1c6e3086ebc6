/*
 * Fills the two-column child grid shown inside an expanded sub-category row. Each cell shows a
 * Category's image and bold name. A tap anywhere on the cell's parent layout opens
 * ProductListActivity with that category's name and id. The adapter keeps no selection state, and
 * each bind reads directly from the list passed in.
 */
package in.qualenex.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_list.ProductListActivity;
import in.qualenex.utility.Utils;

import java.util.List;

public class SubSubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubSubCategoryRecyclerAdapter.ViewHolder> {

        private Context context;
        /**
         * The child list of one parent Category, shown in the given order; its size sets the
         * number of cells.
         */
        private List<Category> subCategories;
        private Typeface typeface;


        public SubSubCategoryRecyclerAdapter(Context context, List<Category> subCategories) {
                this.context = context;
                this.subCategories = subCategories;
                typeface = ApplicationManager.getInstance().getTypeface();

        }

        @Override
        public SubSubCategoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Cells use the sub_category_item layout, not the category_item layout of the
                // parent rows.
                View itemView = LayoutInflater.from(context).inflate(R.layout.sub_category_item, parent, false);
                return new SubSubCategoryRecyclerAdapter.ViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final SubSubCategoryRecyclerAdapter.ViewHolder holder, final int position) {
                holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
                holder.nameTextView.setText(Utils.convertToAnd(subCategories.get(position).getName()));
                // Picasso shows the placeholder drawable until the image loads into the cell; the
                // image URL is first passed through Utils.replaceSpaceInUrl.
                Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(subCategories.get(position).getImage())))
                        .placeholder(R.drawable.ic_placeholder)
                        .into(holder.imageView);

                // The whole cell is the tap target here, while the parent rows listen on the name,
                // image and icon separately. The listener uses the position captured at bind time.
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                Intent intent=new Intent(context,ProductListActivity.class);
                                intent.putExtra("categoryName",subCategories.get(position).getName());
                                intent.putExtra("categoryId",subCategories.get(position).getCategory_id());
                                context.startActivity(intent);
                        }
                });
        }

        @Override
        public int getItemCount() {
                return subCategories.size();
        }

        /**
         * ButterKnife.bind fills these three fields from the cell's view by id.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.category_imageview)
                ImageView imageView;

                @BindView(R.id.category_textview)
                TextView nameTextView;
                @BindView(R.id.parent_layout)
                LinearLayout parentLayout;

                ViewHolder(View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);

                }
        }

}
