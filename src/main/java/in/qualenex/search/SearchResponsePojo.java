package in.qualenex.search;

import in.qualenex.network_manager.ErrorResponse;
import in.qualenex.product_details.Product;

/**
 * Gson target for the search reply. No match comes as status false with an error message.
 */
public class SearchResponsePojo {
    private boolean status;
    private Product[] data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
