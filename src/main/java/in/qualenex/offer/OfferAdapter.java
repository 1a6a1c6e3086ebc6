/*
 * Supplies ten offer rows to a ListView, each a card with an image and a collapsible detail
 * section; positions double as items and ids because the adapter holds no data. getView inflates a
 * row only when the ListView has none to recycle. It keeps the bound ViewHolder in the row's tag
 * and reuses it afterwards. Tapping the image toggles the detail layout between visible and gone,
 * animated within the card.
 */
package in.qualenex.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;

class OfferAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public OfferAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed count: the list always shows ten identical rows, independent of any response.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        @BindView(R.id.offer_imageview)
        ImageView imageView;
        @BindView(R.id.sub_layout)
        LinearLayout linearLayout;
        @BindView(R.id.parent_layout)
        CardView parentLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the ListView's layout
            // params without attaching it, since the ListView adds rows itself.
            view = inflater.inflate(R.layout.offer_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A new listener is set on every call, replacing the one from the row's earlier position;
        // it captures this row's holder.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.linearLayout.getVisibility() == View.VISIBLE) {
                    // Starting the transition before hiding lets the card animate the collapse.
                    TransitionManager.beginDelayedTransition(viewHolder.parentLayout);
                    viewHolder.linearLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.linearLayout.setVisibility(View.VISIBLE);
                    TransitionManager.beginDelayedTransition(viewHolder.parentLayout);
                }
            }
        });
        return view;
    }
}
