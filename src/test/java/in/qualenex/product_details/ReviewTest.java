/*
 * Drives the product page's review features through the running test shop: one test follows the
 * reviews link into ReviewActivity and reads its list, the other walks the Write a Review tab
 * through each of its three refusals before a good submission, then reopens the product to read
 * the new rating and count. The expected names, texts and counts come from the server's seeded
 * reviews for products 50 and 52, so the writing test changes state that later page loads of
 * product 52 see.
 */
package in.qualenex.product_details;

import static in.qualenex.product_details.ProductDetailsActivityTest.click;
import static in.qualenex.product_details.ProductDetailsActivityTest.layout;
import static in.qualenex.product_details.ProductDetailsActivityTest.open;
import static in.qualenex.product_details.ProductDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.utility.RatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading a product's reviews and writing one, with the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /**
     * Runs before each test, so every test starts the shared setup in ProductDetailsActivityTest
     * before any activity is built.
     */
    @Before
    public void setUp() {
        ProductDetailsActivityTest.start();
    }

    // The "N Reviews" link opens the review list, newest first.
    @Test
    public void readsTheReviewsOfAProduct() {
        ProductDetailsActivity product = open("50");
        click(product, R.id.text_ratings_reviews);
        // The shadow only records the Intent and pops it here; nothing is launched, so the next
        // step builds ReviewActivity from this same Intent.
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), intent.getComponent().getClassName());

        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ListView list = reviews.findViewById(R.id.review_listview);
        // The adapter is read below, so the test waits until the list has one, which happens once
        // the reviews have loaded.
        TestShop.await(() -> list.getAdapter() != null);
        assertEquals("Reviews", text(reviews.getWindow().getDecorView(), R.id.title_textview));
        assertEquals(2, list.getAdapter().getCount());
        // Asking the adapter for row 0 with no recycled view inflates and binds a fresh row
        // without laying out the list.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Vikram", text(first, R.id.name_textview));
        assertEquals("Good but two were overripe.", text(first, R.id.review_textview));
    }

    // The form refuses an empty name, a short text and a missing rating; a good review is
    // stored and counted in the product's rating and review count.
    @Test
    public void writesAReviewThatCountsInTheRating() {
        ProductDetailsActivity product = open("52");
        layout(product);
        TabLayout tabs = product.findViewById(R.id.tab_layout);
        assertEquals("Write a Review", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        layout(product);
        View screen = product.getWindow().getDecorView();
        EditText name = product.findViewById(R.id.name_edittext);
        EditText review = product.findViewById(R.id.review_edittext);
        RatingView rating = product.findViewById(R.id.review_ratingbar);

        // Name left empty with a long enough text and no rating, so only the name check can
        // refuse; the refusal shows in review_textview.
        review.setText("Sweet and juicy, will buy again");
        click(product, R.id.send_button);
        assertEquals("Please enter your name", text(screen, R.id.review_textview));

        name.setText("Ann");
        // "Too short" has 9 characters, one below the 10 needed, while the name is now filled.
        review.setText("Too short");
        click(product, R.id.send_button);
        assertEquals("Review must be at least 10 characters", text(screen, R.id.review_textview));

        // Name and text now pass, but the rating is still 0, so the third check is the one
        // reached.
        review.setText("Sweet and juicy, will buy again");
        click(product, R.id.send_button);
        assertEquals("Please give a rating", text(screen, R.id.review_textview));

        // Clicking the star at index 1 gives a rating of 2, which feeds the expected average after
        // submission.
        rating.getChildAt(1).performClick();
        assertEquals(2f, rating.getRating(), 0f);
        click(product, R.id.send_button);
        // The send button is re-enabled only after the submission finishes, so waiting on it marks
        // the end of the request.
        TestShop.await(() -> product.findViewById(R.id.send_button).isEnabled());
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        // A stored review clears the form: empty name and a rating back at 0.
        assertEquals("", name.getText().toString());
        assertEquals(0f, rating.getRating(), 0f);

        // Seeded with one review of 4 stars: now (4 + 2) / 2.
        ProductDetailsActivity again = open("52");
        // A fresh page load reads the product again, so the rating and review count reflect the
        // review just stored.
        View page = again.getWindow().getDecorView();
        assertEquals("3 *", text(page, R.id.text_ratings));
        // The count goes from the one seeded review to two.
        assertEquals("2 Reviews", text(page, R.id.text_ratings_reviews));
        assertTrue(page.findViewById(R.id.text_ratings).getVisibility() == View.VISIBLE);
    }
}
