/*
 * Builds the data for an expandable menu, three group titles, each mapped to a fixed list of five
 * item labels.
 */
package in.qualenex.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hashmap data.
 */

public class MenuHashData {

  /**
   * Builds a new, mutable map on each call. Being a HashMap, its key iteration order need not
   * follow the order of the put calls below.
   */
  public static HashMap<String, List<String>> getData() {
    HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

    List<String> profile = new ArrayList<String>();
    profile.add("Wallet");
    profile.add("Order");
    profile.add("Reward Points");
    profile.add("Delivery Address");
    profile.add("Wishlist");

    List<String> test = new ArrayList<String>();
    test.add("Brazil");
    test.add("Spain");
    test.add("Germany");
    test.add("Netherlands");
    test.add("Italy");

    List<String> other = new ArrayList<String>();
    other.add("United States");
    other.add("Spain");
    other.add("Argentina");
    other.add("France");
    other.add("Russia");

    expandableListDetail.put("Other", other);
    expandableListDetail.put("About Us", test);
    expandableListDetail.put("Profile", profile);

    return expandableListDetail;
  }
}
