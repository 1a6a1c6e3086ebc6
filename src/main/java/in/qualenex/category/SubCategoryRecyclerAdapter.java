/*
 * Shows a list of Category entries as rows with an image, a bold name and an expand icon, and lets
 * a row with children open a two-column grid of them, filled by SubSubCategoryRecyclerAdapter.
 * onBindViewHolder draws each row from its Category's expanded flag. Tapping the icon changes
 * these flags, records the row in lastExpandedPosition and redraws every row with
 * notifyDataSetChanged. Tapping a name or image, or the icon of a row without children, opens
 * ProductListActivity with that category's name and id as extras.
 */
package in.qualenex.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_list.ProductListActivity;
import in.qualenex.utility.GridDividerItemDecoration;
import in.qualenex.utility.Utils;

import java.util.List;

public class SubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubCategoryRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<Category> subCategories;
    /**
     * Index of the row last opened through the expand icon. It starts at 0, so the first tap on
     * any other row clears item 0's expanded flag.
     */
    private int lastExpandedPosition=0;
    private Typeface typeface;


    public SubCategoryRecyclerAdapter(Context context,List<Category> subCategories) {
        this.context=context;
        this.subCategories=subCategories;
        typeface= ApplicationManager.getInstance().getTypeface();

    }
    
    @Override
    public SubCategoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.category_item,parent,false);
        return new SubCategoryRecyclerAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final SubCategoryRecyclerAdapter.ViewHolder holder, final int position) {
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(Utils.convertToAnd(subCategories.get(position).getName()));

        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(subCategories.get(position).getImage())))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);

        // The open or closed state is stored on the Category, not the holder, so it survives view
        // recycling and full redraws.
        if(subCategories.get(position).isExpanded()){
            TransitionManager.beginDelayedTransition(holder.parentLayout);
            holder.subSubCategoryRecyclerView.setVisibility(View.VISIBLE);
            holder.expandImageView.setImageResource(R.drawable.ic_remove_666666_24dp);
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);
            holder.subSubCategoryRecyclerView.setLayoutManager(layoutManager);
            // A recycled holder may still carry the divider from an earlier bind, so it is added
            // only when none exists and spacing does not stack up.
            if(holder.subSubCategoryRecyclerView.getItemDecorationCount()==0){
                holder.subSubCategoryRecyclerView.addItemDecoration(new GridDividerItemDecoration(4,3));
            }
            // A new child adapter is built on every bind of an open row and is given this
            // category's child list.
            SubSubCategoryRecyclerAdapter subSubCategoryRecyclerAdapter=new SubSubCategoryRecyclerAdapter(context,subCategories.get(position).getCategories());
            holder.subSubCategoryRecyclerView.setAdapter(subSubCategoryRecyclerAdapter);
        }else{

            TransitionManager.beginDelayedTransition(holder.parentLayout);
            holder.subSubCategoryRecyclerView.setVisibility(View.GONE);

            // A closed row shows a plus when it has children and an arrow otherwise, because the
            // icon then navigates instead of expanding.
            if(subCategories.get(position).getCategories().size()>0){
                holder.expandImageView.setImageResource(R.drawable.ic_add_666666_24dp);
            }else{
                holder.expandImageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
            }
        }


        holder.expandImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: lastExpandedPosition is 0 and the user taps row 2, which has children.
                // Row 2 becomes expanded, row 0 collapses and lastExpandedPosition becomes 2. A
                // second tap on row 2 toggles it closed. The full redraw then rebinds every row
                // from these flags, which replaces the visibility and icon set just below.
                if(subCategories.get(position).getCategories().size()>0) {
                    if (lastExpandedPosition == position) {
                        subCategories.get(position).setExpanded(!subCategories.get(position).isExpanded());
                    } else {
                        subCategories.get(position).setExpanded(true);
                        subCategories.get(lastExpandedPosition).setExpanded(false);
                    }
                    holder.subSubCategoryRecyclerView.setVisibility(View.VISIBLE);
                    holder.expandImageView.setImageResource(R.drawable.ic_remove_666666_24dp);
                    lastExpandedPosition = position;
                    notifyDataSetChanged();
                }else {
                    // A row with no children opens the product list instead of expanding.
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("categoryName", subCategories.get(position).getName());
                    intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                    context.startActivity(intent);
                }
            }
        });

        // Taps on the name or image navigate whether or not the row has children.
        holder.nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("categoryName", subCategories.get(position).getName());
                intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                context.startActivity(intent);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("categoryName", subCategories.get(position).getName());
                intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor, so later changes to it appear only
        // after a notify call.
        return subCategories.size();
    }

     /**
      * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView by their
      * ids.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_imageview)
        ImageView imageView;

        @BindView(R.id.category_textview)
        TextView nameTextView;
        @BindView(R.id.expand_imageview)
        ImageView expandImageView;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.sub_sub_category_recyclerview)
        RecyclerView subSubCategoryRecyclerView;

         ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
