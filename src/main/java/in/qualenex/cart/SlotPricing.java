package in.qualenex.cart;

/**
 * A quote's charges by order amount, under a heading (slot).
 */
public class SlotPricing {
    private String slot;
    private Pricing[] pricing;

    public String getSlot() {
        return slot;
    }

    public Pricing[] getPricing() {
        return pricing;
    }
}
