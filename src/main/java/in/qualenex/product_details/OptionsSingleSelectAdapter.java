/*
 * Lists product option values in a RecyclerView, each row showing the value's name in a bold
 * typeface and its image, and tracks one highlighted row. checkedPosition holds the adapter
 * position of the last tapped row and is -1 before any tap. bind paints that row dark grey and
 * every other row white. A tap reports the value to the OnItemClickListener, colours the tapped
 * row at once, and asks the RecyclerView to rebind the previously checked row so that it turns
 * white again.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;

public class OptionsSingleSelectAdapter extends RecyclerView.Adapter<OptionsSingleSelectAdapter.SingleViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ProductOptionValue productOptionValue);
    }

    private Context context;
    private ArrayList<ProductOptionValue> productOptionValues;
    private final OnItemClickListener listener;
    /**
     * Fetched once per adapter from the ApplicationManager singleton and applied to every row's
     * text.
     */
    private Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();
    /**
     * A value of -1 means nothing is selected, so no row matches it in bind until the first tap.
     */
    private int checkedPosition = -1;

    public OptionsSingleSelectAdapter(Context context, ArrayList<ProductOptionValue> productOptionValues, OnItemClickListener listener) {
        this.context = context;
        this.productOptionValues = productOptionValues;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.options_list_item, parent, false);
        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleViewHolder holder, int position) {
        holder.bind(productOptionValues.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return productOptionValues.size();
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLinearlayout;
        private TextView textView;
        private ImageView imageView;

        SingleViewHolder(View itemView) {
            super(itemView);
            mainLinearlayout = itemView.findViewById(R.id.mainLinearLayout);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        void bind(final ProductOptionValue productOptionValue, final OnItemClickListener listener) {
            // The colour is set on every bind because holders are recycled, and a reused holder
            // would otherwise keep another row's highlight.
            if (checkedPosition == getAdapterPosition()) {
                mainLinearlayout.setBackgroundColor(Color.parseColor("#888888"));
            } else {
                mainLinearlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            textView.setText(productOptionValue.getName());
            textView.setTypeface(typeface);

            Picasso.get().load(productOptionValue.getImage()).placeholder(R.drawable.ic_placeholder).into(imageView);

            // A new listener is attached on each bind and captures the value bound at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(productOptionValue);
                    mainLinearlayout.setBackgroundColor(context.getResources().getColor(R.color.grey));

                    // Example: row 2 is checked and row 5 is tapped, so row 2 is rebound white and
                    // checkedPosition becomes 5. Tapping row 5 again only repeats the listener
                    // call and the colouring.
                    if (checkedPosition != getAdapterPosition()) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }
                }
            });
        }
    }
}
