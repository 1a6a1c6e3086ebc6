package in.qualenex.cart;

import com.google.gson.JsonObject;

/**
 * One quote of a shipping method. delivery_slots, when present, is a JSON object whose values are
 * delivery dates (place_order.DeliveryDate); it is kept as JSON because its keys vary.
 */
public class Quotes {
    private String code;
    private String title;
    private String text;
    private JsonObject delivery_slots;
    private SlotPricing slotPricing;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public JsonObject getDelivery_slots() {
        return delivery_slots;
    }

    public SlotPricing getSlotPricing() {
        return slotPricing;
    }
}
