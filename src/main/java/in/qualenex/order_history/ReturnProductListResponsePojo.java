/*
 * Holds one page of the return-list reply: a status flag, the ReturnProduct array, a message and
 * an error read by getErrorMessage. The status flag decides whether the list screen requests
 * further pages.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

public class ReturnProductListResponsePojo
{
    private boolean status;
    private ReturnProduct[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public ReturnProduct[] getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
