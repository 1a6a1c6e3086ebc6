package in.qualenex.home;

import in.qualenex.R;
import in.qualenex.product_details.Product;
import in.qualenex.product_list.ProductListRecyclerAdapter;

import java.util.ArrayList;

/**
 * Product cards of the home page's horizontal new launches row: the product rows on the card
 * layout. The card actions go through MainActivity, whose reply callbacks update the products and
 * notify this adapter.
 */
public class NewLaunchesRecyclerAdapter extends ProductListRecyclerAdapter {

    public NewLaunchesRecyclerAdapter(MainActivity context, ArrayList<Product> products) {
        super(context, products, R.layout.new_launches_item);
    }
}
