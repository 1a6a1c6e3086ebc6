/*
 * Request body for a shipping or payment choice; each constructor sets a different subset of the
 * fields and leaves the others null.
 */
package in.qualenex.delivery_method;

class ShippingRequestPojo {
    private String code;
    private String comment;
    private String agree;
    private String delivery_code;

    public ShippingRequestPojo(String code, String comment, String agree, String email) {
        this.comment = comment;
        this.code = code;
        this.agree = agree;
    }

    /**
     * Sets delivery_code instead of agree.
     */
    public ShippingRequestPojo(String code, String comment, String deliveryType) {
        this.comment = comment;
        this.code = code;
        this.delivery_code = deliveryType;
    }
}
