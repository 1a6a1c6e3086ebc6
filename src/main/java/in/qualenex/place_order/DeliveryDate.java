package in.qualenex.place_order;

import in.qualenex.cart.Slots;

/**
 * A delivery date of a quote with its slots. Dates sort by their "yyyy-MM-dd" date text.
 */
public class DeliveryDate implements Comparable<DeliveryDate> {
    private String date;
    private String title;
    private Slots[] slots;

    public String getTitle() {
        return title;
    }

    public Slots[] getSlots() {
        return slots;
    }

    @Override
    public int compareTo(DeliveryDate other) {
        return date.compareTo(other.date);
    }
}
