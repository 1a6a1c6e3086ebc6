/*
 * Holds a return-details reply: a status flag, the ReturnProductDetails data, a message and an
 * error whose text getErrorMessage reads. The details activity reads data when the request
 * succeeds.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

public class ReturnProductDetailsResponsePojo
{
    private boolean status;
    private ReturnProductDetails data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus()
    {
        return status;
    }

    public ReturnProductDetails getData()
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
