/*
 * Holds one product return's details as plain strings, from the return and order ids through
 * product, model, quantity, reason and action to the dates and contact fields, plus an array of
 * history strings. It has only getters, with no setters or constructor, so values reach the fields
 * from outside the class. ReturnProductDetailsResponsePojo carries one of these as its data.
 */
package in.qualenex.order_history;

class ReturnProductDetails
{
    private String return_id;
    private String order_id;
    private String product;
    private String model;
    /**
     * Quantity is kept as text like every other field, so it can go straight into a TextView
     * without conversion.
     */
    private String quantity;
    private String opened;
    private String reason;
    private String action;
    private String date_ordered;
    private String date_added;
    private String firstname;
    private String lastname;
    private String email;
    private String telephone;
    private String comment;
    private String[] histories;

    public String getModel()
    {
        return model;
    }

    public String getReason()
    {
        return reason;
    }

    public String getLastname()
    {
        return lastname;
    }

    public String getFirstname()
    {
        return firstname;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    public String getDate_ordered()
    {
        return date_ordered;
    }

    public String getProduct()
    {
        return product;
    }

    public String getDate_added()
    {
        return date_added;
    }

    public String getEmail()
    {
        return email;
    }

    public String getReturn_id()
    {
        return return_id;
    }

    public String getAction()
    {
        return action;
    }

    public String getQuantity()
    {
        return quantity;
    }

    /**
     * The caller gets this same array, so changing one of its elements changes it here too.
     */
    public String[] getHistories()
    {
        return histories;
    }

    public String getComment()
    {
        return comment;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public String getOpened()
    {
        return opened;
    }
}
