/*
 * Lists category names, each in the bold typeface from ApplicationManager and with its text passed
 * through Utils.convertToAnd. A tap on a name is forwarded to the hosting ProductListActivity's
 * onCategoryItemClick with the row's index.
 */
package in.qualenex.product_list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

public class CategoryRecyclerView extends RecyclerView.Adapter<CategoryRecyclerView.ViewHolder> {
    private ArrayList<in.qualenex.category.Category> categories;

    private Typeface typefaceBold;
    private Context context;

    /**
     * The context must be a ProductListActivity because the click handler casts it. Any other
     * context throws ClassCastException on the first tap.
     */
    public CategoryRecyclerView(Context context, ArrayList<in.qualenex.category.Category> categories){
        this.context = context;
        this.categories = categories;
        // Fetched once here and reused for every bound row.
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.categoryNameTextView.setTypeface(typefaceBold);
        holder.categoryNameTextView.setText(Utils.convertToAnd(categories.get(position).getName()));

        // A new listener is set on each bind and replaces the one left from the holder's previous
        // row. It reports the position this bind received.
        holder.categoryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductListActivity)context).onCategoryItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView categoryNameTextView;

        ViewHolder(View view) {
            super(view);
            categoryNameTextView = view.findViewById(R.id.category_name_textview);
        }
    }

}
