/*
 * Shows a product's specification groups: the AttributeGroup array passed in the arguments under
 * "SPECIFICATION" is handed to a SpecificationListAdapter on a vertically stacked list. Nothing is
 * set up when the fragment has no arguments. The nested ListAdapter is a BaseAdapter variant that
 * renders rows from the first group alone.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;
import in.qualenex.utility.ExpandableHeightRecyclerListView;

import java.util.Arrays;

public class SpecificationFragment extends Fragment {
    /**
     * Assigned in onAttach, which runs before onCreateView reads it for the layout manager and the
     * adapter.
     */
    public Context context;
    AttributeGroup[] attributeGroups;
    SpecificationListAdapter specificationListAdapter;
    @BindView(R.id.specification_listview)
    ExpandableHeightRecyclerListView speficicationListView;

    public SpecificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_specification, container, false);
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The array under this key must hold AttributeGroup items.
            Parcelable[] parcelables = bundle.getParcelableArray("SPECIFICATION");
            // getParcelableArray returns a Parcelable[] whose runtime type may not be
            // AttributeGroup[], so a direct cast could fail; copyOf builds a new array of the
            // right type. A missing key gives null, which is passed on to the adapter.
            attributeGroups = parcelables == null ? null
                    : Arrays.copyOf(parcelables, parcelables.length, AttributeGroup[].class);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            speficicationListView.setLayoutManager(linearLayoutManager);
            speficicationListView.setExpanded(true);
            speficicationListView.setNestedScrollingEnabled(false);
            specificationListAdapter = new SpecificationListAdapter(context,attributeGroups);
            speficicationListView.setAdapter(specificationListAdapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Reads its rows from attributeGroups[0], so it needs at least one group.
     */
    private static class ListAdapter extends BaseAdapter {

        private Context context;
        private AttributeGroup [] attributeGroups;

        public ListAdapter(Context context, AttributeGroup []attributeGroups) {
            this.attributeGroups = attributeGroups;
            this.context = context;

        }

        @Override
        public int getCount() {
            // One row per attribute of the first group: with 5 attributes there, there are 5 rows,
            // whatever the other groups hold.
            return attributeGroups[0].getAttribute().length;
        }

        @Override
        public Object getItem(int position) {
            return attributeGroups[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag, so inflation and view
            // lookups happen only for new rows.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.specification_list, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.headerTextView.setText(attributeGroups[0].getAttribute()[position].getName());
            viewHolder.headerTextView.setText(attributeGroups[0].getName());
            // The description is the text of the attribute at this position in the first group.
            viewHolder.descTextView.setText(attributeGroups[0].getAttribute()[position].getText());
            return convertView;
        }

        /**
         * Caches the row's two text views, found once when the row is inflated.
         */
        class ViewHolder {
            TextView headerTextView;
            TextView descTextView;

            public ViewHolder(View view) {
                headerTextView = view.findViewById(R.id.header_textview);
                descTextView = view.findViewById(R.id.desc_textview);
            }
        }
    }
}
