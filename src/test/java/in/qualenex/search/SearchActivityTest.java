package in.qualenex.search;

import static in.qualenex.product_list.CatalogueScreens.layout;
import static in.qualenex.product_list.CatalogueScreens.names;
import static in.qualenex.product_list.CatalogueScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.product_list.CatalogueScreens;
import in.qualenex.product_details.ProductDetailsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Search run as a user does against the shop server stand-in: typing with its debounce and the
 * empty state, by voice (the recogniser's answer is played back), from a product's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        CatalogueScreens.start();
    }

    static SearchActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static Intent search() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
    }

    static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edittext)).setText(text);
    }

    /** Lets the time pass on both clocks the screen reads: the looper's and the wall clock. */
    static void waitMs(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void awaitResult(SearchActivity activity) {
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        layout(activity);
    }

    /** A search was sent: its loader is up, or its rows or its message are shown. */
    static boolean searched(SearchActivity activity) {
        return shown(activity, R.id.loader_layout) || shown(activity, R.id.warning_textview)
                || rows(activity).getAdapter().getItemCount() > 0;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.searchRecyclerView);
    }

    // A search runs 1 s after the last keystroke, only past two characters; no match shows the
    // server's message in place of the list.
    @Test
    public void typingSearchesAfterThePauseAndShowsTheEmptyState() {
        SearchActivity activity = open(search());
        type(activity, "ri");
        waitMs(2000);
        assertFalse(searched(activity));

        type(activity, "tea");
        waitMs(600);
        type(activity, "rice");
        waitMs(600);
        assertFalse(searched(activity));
        waitMs(500);
        TestShop.await(() -> rows(activity).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Basmati Rice Classic", "Sona Masoori Rice"), names(activity, rows(activity)));

        // The keyboard's search key searches at once.
        type(activity, "zzz");
        EditText box = activity.findViewById(R.id.search_edittext);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitResult(activity);
        assertTrue(shown(activity, R.id.warning_textview));
        assertFalse(shown(activity, R.id.searchRecyclerView));
        assertEquals("No products found for \"zzz\"", ((TextView) activity.findViewById(R.id.warning_textview)).getText().toString());
    }

    // The home mic opens the recogniser; its first answer is typed in and searched. With no
    // recogniser on the device the screen's mic is off.
    @Test
    public void voiceSearchUsesTheRecognisersFirstAnswer() {
        SearchActivity activity = open(search().putExtra("SPEAK", true));
        assertFalse(activity.findViewById(R.id.speak_imagebutton).isEnabled());
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("filter coffee", "filter copy")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        assertEquals("filter coffee", ((EditText) activity.findViewById(R.id.search_edittext)).getText().toString());
        waitMs(1100);
        awaitResult(activity);
        assertEquals(Arrays.asList("Filter Coffee"), names(activity, rows(activity)));
    }

    // A tag chip on the product page opens the search for that tag.
    @Test
    public void tagChipSearchesByTag() {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("PRODUCT_ID", "58");
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, product).setup().get();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        TestShop.await(() -> tabs.getTabCount() > 0 && "Tags".equals(String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText())));
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        layout(page);
        View chip = find(page.getWindow().getDecorView(), "dal");
        assertNotNull(chip);
        chip.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("dal", next.getStringExtra("TAG_NAME"));

        SearchActivity activity = open(next);
        waitMs(1100);
        awaitResult(activity);
        assertEquals(Arrays.asList("Toor Dal", "Moong Dal"), names(activity, rows(activity)));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
