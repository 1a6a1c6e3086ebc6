/*
 * Holds one cart as a plain data object. Each getter and setter pair returns or stores its field
 * as it is, with no checks and no copies, so callers share the same totals, products and vouchers
 * arrays. Every field stays null until it is set. Amounts, weight and the product count are kept
 * as Strings, so callers have to parse them wherever they need numbers.
 */
package in.qualenex.cart;

import in.qualenex.product_details.Product;

public class Cart {
    private String voucher_status;
    private String session;
    private String[] vouchers;
    /**
     * total and total_raw are stored separately, and neither one is derived from the other here.
     */
    private String total;
    private String weight;
    /**
     * Each Total carries the title and text that AmountRecyclerAdapter shows in a row.
     */
    private Total[] totals;
    private String total_product_count;
    private String attention;
    private String total_raw;
    /**
     * These arrays are returned as stored, so a change made by a caller also changes this cart.
     */
    private Product[] products;
    private String reward_status;
    private String error_warning;

    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public String[] getVouchers ()
    {
        return vouchers;
    }

    public void setVouchers (String[] vouchers)
    {
        this.vouchers = vouchers;
    }

    public String getWeight ()
    {
        return weight;
    }

    public void setWeight (String weight)
    {
        this.weight = weight;
    }

    public String getVoucher_status ()
    {
        return voucher_status;
    }

    public void setVoucher_status (String voucher_status)
    {
        this.voucher_status = voucher_status;
    }

    public String getSession ()
    {
        return session;
    }

    public void setSession (String session)
    {
        this.session = session;
    }

    public String getTotal_product_count ()
    {
        return total_product_count;
    }

    public void setTotal_product_count (String total_product_count)
    {
        this.total_product_count = total_product_count;
    }

    public Total[] getTotals ()
    {
        return totals;
    }

    public void setTotals (Total[] totals)
    {
        this.totals = totals;
    }

    public Product[] getProducts ()
    {
        return products;
    }

    public void setProducts (Product[] products)
    {
        this.products = products;
    }

    public String getAttention ()
    {
        return attention;
    }

    public void setAttention (String attention)
    {
        this.attention = attention;
    }

    public String getTotal_raw ()
    {
        return total_raw;
    }

    public void setTotal_raw (String total_raw)
    {
        this.total_raw = total_raw;
    }

    public String getReward_status ()
    {
        return reward_status;
    }

    public void setReward_status (String reward_status)
    {
        this.reward_status = reward_status;
    }

    public String getError_warning ()
    {
        return error_warning;
    }

    public void setError_warning (String error_warning)
    {
        this.error_warning = error_warning;
    }


}
