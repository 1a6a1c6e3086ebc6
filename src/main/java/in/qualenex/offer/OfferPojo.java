/*
 * Has no fields, so Gson fills nothing in each element of the offer data array; only the array
 * length is kept.
 */
package in.qualenex.offer;

public class OfferPojo {
}
