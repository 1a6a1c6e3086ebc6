/*
 * Order detail record, sent between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the same fields in the same order: the address, vouchers, invoice, shipping
 * method, date, comment, id, payment method and delivery slot, the cancel flag, the customer's
 * name, email and phone, and the review flag. histories, totals and products are not parceled, so
 * a copy rebuilt from a Parcel has them null. Most other fields have getters, and some have
 * setters.
 */
package in.qualenex.order_history;

import android.os.Parcel;
import android.os.Parcelable;

import in.qualenex.cart.Total;
import in.qualenex.product_details.Product;

import java.util.ArrayList;

public class OrderDetail implements Parcelable {

    private String shipping_address;

    private String[] vouchers;

    private String order_invoice;

    private String shipping_method;

    private String date_added;

    /**
     * Not part of the parcel form; it is only present on the instance it was set on.
     */
    private ArrayList<History> histories;

    /**
     * Not part of the parcel form; screens that list totals need the instance on which this was
     * set.
     */
    private ArrayList<Total> totals;

    private String comment;

    private String order_id;

    private String shipping_delivery_slot;

    /**
     * Not part of the parcel form, like histories and totals.
     */
    private ArrayList<Product> products;

    private String payment_method;

    private String firstname;

    private String lastname;

    private String telephone;

    private String email;

    /**
     * Parceled as a byte: 1 for true, 0 for false.
     */
    private boolean cancel;

    private boolean review;

    /**
     * Reads must follow the exact order of writeToParcel; moving one read shifts every later
     * field, for example putting email into lastname.
     */
    protected OrderDetail(Parcel in) {
        shipping_address = in.readString();
        // Pairs with writeStringArray, which also carries the array length.
        vouchers = in.createStringArray();
        order_invoice = in.readString();
        shipping_method = in.readString();
        date_added = in.readString();
        comment = in.readString();
        order_id = in.readString();
        payment_method = in.readString();
        shipping_delivery_slot = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        cancel = in.readByte() != 0;
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        telephone = in.readString();
        review = in.readByte() != 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    public boolean getReview() {
        return review;
    }

    public String getShipping_delivery_slot() {
        return shipping_delivery_slot;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the telephone field.
     */
    public String getMobile() {
        return telephone;
    }

    public boolean isCancel() {
        return cancel;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public String[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(String[] vouchers) {
        this.vouchers = vouchers;
    }

    public String getOrder_invoice() {
        return order_invoice;
    }

    public void setOrder_invoice(String order_invoice) {
        this.order_invoice = order_invoice;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public ArrayList<History> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<History> histories) {
        this.histories = histories;
    }

    public ArrayList<Total> getTotals() {
        return totals;
    }

    public void setTotals(ArrayList<Total> totals) {
        this.totals = totals;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public String getPayment_method() {
        return payment_method;
    }

    @Override
    public String toString() {
        // Leaves out the name, email, telephone, delivery slot and both flags; arrays print as
        // their identity string, not their contents.
        return "ClassPojo [shipping_address = " + shipping_address + ", vouchers = " + vouchers + ", order_invoice = " + order_invoice + ", shipping_method = " + shipping_method + ", date_added = " + date_added + ", histories = " + histories + ", totals = " + totals + ", comment = " + comment + ", order_id = " + order_id + ", products = " + products + ", payment_method = " + payment_method + "]";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shipping_address);
        dest.writeStringArray(vouchers);
        dest.writeString(order_invoice);
        dest.writeString(shipping_method);
        dest.writeString(date_added);
        dest.writeString(comment);
        dest.writeString(order_id);
        dest.writeString(payment_method);
        // The delivery slot is written after payment_method even though it is declared earlier,
        // and the constructor reads it in this same spot.
        dest.writeString(shipping_delivery_slot);
        dest.writeByte((byte) (cancel ? 1 : 0));
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(telephone);
        // A new field must be added both here and at the same position in the Parcel constructor.
        dest.writeByte((byte) (review ? 1 : 0));
    }
}
