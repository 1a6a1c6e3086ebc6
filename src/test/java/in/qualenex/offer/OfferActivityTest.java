/*
 * Opens the offers screen on the catalogue test setup and lays it out so list rows exist. It then
 * checks the number of cards and that a tap on the first card's image shows its sub layout and a
 * second tap hides it.
 */
package in.qualenex.offer;

import static in.qualenex.product_list.CatalogueScreens.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.product_list.CatalogueScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The offers page: its fixed cards, one expanded and closed again by a tap on its image.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {

    @Before
    public void setUp() {
        CatalogueScreens.start();
    }

    @Test
    public void tappingAnOfferExpandsAndClosesIt() {
        OfferActivity activity = Robolectric.buildActivity(OfferActivity.class).setup().get();
        // ListView creates its child views only after a layout pass, so getChildAt(0) below needs
        // this call first.
        layout(activity);
        ListView offers = activity.findViewById(R.id.offer_listview);
        // The offers adapter holds ten fixed cards.
        assertEquals(10, offers.getAdapter().getCount());
        View card = offers.getChildAt(0);
        assertEquals(View.GONE, card.findViewById(R.id.sub_layout).getVisibility());

        card.findViewById(R.id.offer_imageview).performClick();
        // Idles the main looper so any visibility change the click posted has run before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.sub_layout).getVisibility());
        card.findViewById(R.id.offer_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.findViewById(R.id.sub_layout).getVisibility());
    }
}
