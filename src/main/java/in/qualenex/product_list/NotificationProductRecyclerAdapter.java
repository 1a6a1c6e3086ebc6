package in.qualenex.product_list;

import in.qualenex.product_details.Product;

import java.util.ArrayList;

/**
 * Rows of the products named by a push message: the product rows of the lists, without paging.
 */
class NotificationProductRecyclerAdapter extends AllProductRecyclerAdapter {

    NotificationProductRecyclerAdapter(NotificationProductListActivity activity, ArrayList<Product> products) {
        super(activity, products);
    }
}
