package in.qualenex.delivery_address;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

/**
 * Reply of the address list (54), and of delete (24) and edit (25), whose data is absent.
 */
public class AddressResponsePojo {
    private boolean status;
    private String message;
    private ArrayList<Address> data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Address> getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
