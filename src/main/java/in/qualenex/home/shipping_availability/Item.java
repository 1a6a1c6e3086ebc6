/*
 * Declares an empty public class with no fields or methods.
 */
package in.qualenex.home.shipping_availability;

public class Item {
}
