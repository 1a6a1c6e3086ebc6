package in.qualenex.search;

import in.qualenex.product_details.Product;
import in.qualenex.product_list.AllProductRecyclerAdapter;

import java.util.ArrayList;

/**
 * Search result rows: the product rows of the lists, without paging.
 */
class SearchRecyclerAdapter extends AllProductRecyclerAdapter {

    SearchRecyclerAdapter(SearchActivity activity, ArrayList<Product> products) {
        super(activity, products);
    }
}
