/*
 * Robolectric tests of the information pages reached from the home drawer and of the terms pop-up
 * and language change, against the shop server. fromDrawer builds a fresh home for each tap and
 * returns the intent that tap started; open checks that intent targets the expected screen before
 * building it. Web pages arrive asynchronously, so tests await the data loaded into a WebView
 * through the shadow. Login state comes from Member.startAndLogin, whose returned preferences some
 * tests adjust before building screens.
 */
package in.qualenex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerFragment;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.change_language.LanguageManager;
import in.qualenex.contactus.ContactUsActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.profile.Member;
import in.qualenex.utility.AppPreference;
import in.qualenex.wallet.AddWalletBalanceActivity;
import in.qualenex.why_we.WhyWeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer's information pages, contact, blog, feedback and rating, the terms
 * pop-up, and the language change, run from the home screen's drawer against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Before
    public void setUp() {
        TestShop.start();
    }

    /** Taps a drawer entry on home and returns what it started. */
    private static Intent fromDrawer(int entry) {
        // A new home per call means a test can call this twice and each tap starts from a clean
        // screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.click(home.findViewById(entry));
        // getNextStartedActivity removes the intent it returns, so each call sees only this tap's
        // start.
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Failing here names the wrong target instead of failing later inside the built screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(WebView webView) {
        // Returns null until the page is loaded through loadDataWithBaseURL, which is what the
        // awaits poll for.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    // "About Us" shows the shop's about page.
    @Test
    public void aboutUs() {
        Member.startAndLogin(null);
        AboutUsActivity about = open(AboutUsActivity.class, fromDrawer(R.id.about_textview));
        TestShop.await(() -> loaded(about.aboutWebView) != null);
        assertEquals("About Us", about.titleTextView.getText().toString());
        assertTrue(loaded(about.aboutWebView).contains("neighbourhood grocer"));
    }

    // The contact page shows the stored contact details and stores; its telephone and e-mail
    // go to the host's dialler and mail app.
    @Test
    public void contactTheShop() {
        Member.startAndLogin(null);
        ContactUsActivity contact = open(ContactUsActivity.class, fromDrawer(R.id.contact_textview));
        assertEquals("+91 20 4000 1234", ((TextView) contact.findViewById(R.id.telephone_textview)).getText().toString());
        assertEquals("care@shop.example", ((TextView) contact.findViewById(R.id.email_textview)).getText().toString());
        LinearLayout stores = contact.findViewById(R.id.locations_layout);
        // Two children, with the store under test at index 1.
        assertEquals(2, stores.getChildCount());
        assertEquals("Baner store", ((TextView) stores.getChildAt(1).findViewById(R.id.location_name_textview)).getText().toString());

        TestShop.click(contact.findViewById(R.id.telephone_textview));
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The shown number "+91 20 4000 1234" loses its spaces in the dial URI, giving
        // "tel:+912040001234".
        assertEquals("tel:+912040001234", call.getDataString());
        TestShop.click(contact.findViewById(R.id.email_textview));
        // The mail intent arrives wrapped as the EXTRA_INTENT of the started intent, so it is
        // unwrapped before checking.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:care@shop.example", mail.getDataString());
        TestShop.click(stores.getChildAt(1).findViewById(R.id.location_telephone_textview));
        // The second store's own telephone row dials that store's number, not the shop's.
        assertEquals("tel:+912040005678", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    // "Why Us" shows its page; "Watch video" opens the video dialog, whose player (the stand-in)
    // plays the shop's video without full screen.
    @Test
    public void whyUsAndItsVideo() {
        Member.startAndLogin(null);
        WhyWeActivity why = open(WhyWeActivity.class, fromDrawer(R.id.why_textview));
        WebView page = why.findViewById(R.id.aboutTextView);
        TestShop.await(() -> loaded(page) != null);
        assertTrue(loaded(page).contains("Farm fresh produce"));

        TestShop.click(why.findViewById(R.id.watch_video_button));
        // Waits for both the fragment and its player's video id, since the player is set up after
        // the dialog appears.
        TestShop.await(() -> why.getFragmentManager().findFragmentById(R.id.youtube_player_fragment) != null
                && ((YouTubePlayerFragment) why.getFragmentManager().findFragmentById(R.id.youtube_player_fragment)).getPlayer().getVideoId() != null);
        YouTubePlayerFragment.Player player = ((YouTubePlayerFragment) why.getFragmentManager().findFragmentById(R.id.youtube_player_fragment)).getPlayer();
        assertEquals("QIhkHkAvvVA", player.getVideoId());
        assertTrue(player.isPlaying());
        assertFalse(player.isFullscreen());
        assertFalse(player.isFullscreenButtonShown());
    }

    // The blog opens in the in-app web view.
    @Test
    public void blog() {
        Member.startAndLogin(null);
        WebViewActivity blog = open(WebViewActivity.class, fromDrawer(R.id.blog_textview));
        // The blog URL is loaded in the in-app WebView rather than handed to another app.
        assertEquals("http://shop.example/v22/tmblog-article", shadowOf((WebView) blog.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // Feedback and rating go to the host's browser and store.
    @Test
    public void feedbackAndRating() {
        Member.startAndLogin(null);
        Intent feedback = fromDrawer(R.id.feedback_textview);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Only the prefix is checked for feedback, while the rating link is compared in full.
        assertTrue(feedback.getDataString().startsWith("https://docs.google.com/forms/"));
        Intent rate = fromDrawer(R.id.rate_textview);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=in.qualenex", rate.getDataString());
    }

    // The terms link in the wallet top-up's consent checkbox opens the terms fetched from the
    // shop; closing it enables the checkbox again.
    @Test
    public void termsPopUp() {
        // Unlike the other tests, this one logs a customer in, and the returned preferences get
        // the language set before the top-up screen is built.
        AppPreference preference = Member.startAndLogin(Member.customer());
        preference.setSelectedLanguage("en");
        AddWalletBalanceActivity topUp = Robolectric.buildActivity(AddWalletBalanceActivity.class).setup().get();
        // The check that the title starts with Terms makes sure the held page is the terms rather
        // than another fetched page.
        TestShop.await(() -> AboutManager.getInstance().getAboutSubResponsePojo() != null
                && AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle().startsWith("Terms"));
        CheckBox consent = topUp.findViewById(R.id.checkbox);
        // The first clickable span in the checkbox text is the terms link, and it is called
        // directly rather than through a touch.
        ClickableSpan link = ((Spanned) consent.getText()).getSpans(0, consent.getText().length(), ClickableSpan.class)[0];
        link.onClick(consent);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms & Conditions", ((TextView) terms.findViewById(R.id.header_textview)).getText().toString());
        assertTrue(((TextView) terms.findViewById(R.id.webview)).getText().toString().contains("Prices include taxes"));
        // The checkbox stays disabled while the terms dialog is open.
        assertFalse(consent.isEnabled());
        TestShop.click(terms.findViewById(R.id.cancel_button));
        assertTrue(consent.isEnabled());
    }

    // The drawer's language list; the choice is stored, sent to the shop with the next
    // request, and home restarts in it.
    @Test
    public void changeLanguage() {
        AppPreference preference = Member.startAndLogin(null);
        preference.setSelectedLanguage("en");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.click(home.findViewById(R.id.change_textview));
        TestShop.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = languages.findViewById(R.id.language_recycleview);
        // Three languages are offered, and position 2 is the Marathi row.
        assertEquals(3, list.getAdapter().getItemCount());
        // A holder is created with view type 0 and bound to position 2 by hand, giving a row view
        // whose radio button can be tapped.
        RecyclerView.ViewHolder marathi = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(marathi, 2);
        TestShop.click(marathi.itemView.findViewById(R.id.language_radiobutton));
        TestShop.click(languages.findViewById(R.id.select_textview));

        assertEquals("mr", preference.getSelectedLanguage());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit among the intent's flags, so other flags may
        // be set too.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted home's configuration locale shows the stored choice was applied.
        assertEquals("mr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The next language request carries the choice: the shop answers in Marathi.
        TestShop.click(restarted.findViewById(R.id.change_textview));
        // The old dialog is excluded so the wait ends only when the new language list, fetched
        // after the restart, is showing.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != languages && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The code in the latest language reply is "mr", which shows the stored choice went out
        // with the request.
        assertEquals("mr", LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getCode());
    }
}
