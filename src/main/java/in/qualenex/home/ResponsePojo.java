package in.qualenex.home;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply of the home banner request: the banners shown in the header pager.
 */
public class ResponsePojo {
    private boolean status;
    private Banner[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Banner[] getData() {
        return data;
    }
}
