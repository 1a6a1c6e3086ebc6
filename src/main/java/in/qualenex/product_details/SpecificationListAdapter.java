/*
 * Renders specification groups as a two-level list: each outer row shows an AttributeGroup's name
 * above an inner RecyclerView, whose AttrListAdapter lists that group's attributes as name and
 * text pairs. Both levels take their typefaces from the ApplicationManager singleton when they are
 * built. The inner list is rebuilt on every bind, so a recycled outer row always shows the
 * attributes of its current position.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.ApplicationManager;
import in.qualenex.R;

public class SpecificationListAdapter extends RecyclerView.Adapter<SpecificationListAdapter.SpecificationViewHolder> {

    private Context context;
    private AttributeGroup[] attributeGroups;
    /**
     * Holds only the inner adapter created by the latest bind.
     */
    private AttrListAdapter attrListAdapter;
    private Typeface typefaceBold;
    private Typeface typeface;

    public SpecificationListAdapter(Context context, AttributeGroup[] attributeGroups) {
        this.attributeGroups = attributeGroups;
        this.context = context;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();

    }


    @Override
    public SpecificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.specification_list, parent, false);

        return new SpecificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SpecificationViewHolder viewHolder, int position) {

        viewHolder.header_textview.setText(attributeGroups[position].getName());
        viewHolder.header_textview.setTypeface(typeface);
        // Each bind gives the inner list a fresh linear layout manager and adapter, replacing
        // whatever a recycled holder had.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        viewHolder.attr_recyclerview.setLayoutManager(linearLayoutManager);
        // addItemDecoration adds another divider on every call, so the count check keeps a
        // recycled holder from stacking them; only the first bind of a holder adds one.
        if (viewHolder.attr_recyclerview.getItemDecorationCount() == 0)
            viewHolder.attr_recyclerview.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The inner list takes no part in nested scrolling with its parents.
        viewHolder.attr_recyclerview.setNestedScrollingEnabled(false);
        Attribute attribute [] = attributeGroups[position].getAttribute();
        attrListAdapter = new AttrListAdapter(context, attribute);
        viewHolder.attr_recyclerview.setAdapter(attrListAdapter);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null array; there is one outer row per group.
        return attributeGroups.length;
    }

    /**
     * Lists one group's attributes, one row each, inflated from specification_list_item.
     */
    private static class AttrListAdapter extends RecyclerView.Adapter<AttrListAdapter.AttrViewHolder> {

        private Context context;
        private Attribute[] attributes;
        private Typeface typefaceBold;
        private Typeface typeface;

        public AttrListAdapter(Context context, Attribute[] attributes) {
            this.attributes = attributes;
            this.context = context;
            typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
            typeface = ApplicationManager.getInstance().getTypeface();
        }


        @Override
        public AttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.specification_list_item, parent, false);
            return new AttrViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AttrViewHolder viewHolder, int position) {
            viewHolder.headerTextView.setText(attributes[position].getName());
            // The NORMAL style applies the regular face with no synthetic bold or italic.
            viewHolder.headerTextView.setTypeface(typeface,Typeface.NORMAL);
            viewHolder.descTextView.setText(attributes[position].getText());
            viewHolder.descTextView.setTypeface(typeface,Typeface.NORMAL);

        }

        @Override
        public int getItemCount() {
            // One row per attribute; the array must not be null.
            return attributes.length;
        }

        public static class AttrViewHolder extends RecyclerView.ViewHolder {
            TextView headerTextView;
            TextView descTextView;

            public AttrViewHolder(View itemView) {
                super(itemView);
                // These ids match the outer row layout's, but are looked up only within this
                // item's own view.
                headerTextView = itemView.findViewById(R.id.header_textview);
                descTextView = itemView.findViewById(R.id.desc_textview);

            }
        }
    }

    /**
     * Holds the outer row's header and its inner list, looked up once per inflated row.
     */
    public static class SpecificationViewHolder extends RecyclerView.ViewHolder {
        TextView header_textview;
        RecyclerView attr_recyclerview;

        public SpecificationViewHolder(View itemView) {
            super(itemView);
            header_textview = itemView.findViewById(R.id.header_textview);
            attr_recyclerview = itemView.findViewById(R.id.attrRecyclerView);

        }
    }

}
