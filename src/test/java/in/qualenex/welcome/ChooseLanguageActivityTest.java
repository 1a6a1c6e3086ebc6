/*
 * Robolectric tests of the language picker: the options come from the test shop, and the choice is
 * stored in AppPreference. The first test picks the third language, checks that it is saved and
 * that the welcome screen opens. It then sends a change-language request and checks that the
 * server's answer carries the stored code. The second test presets the stored language and checks
 * that the picker opens with it checked and keeps it.
 */
package in.qualenex.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.change_language.ChangeLanguageListener;
import in.qualenex.change_language.LanguageManager;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {

    @Before
    public void setUp() {
        TestShop.start();
    }

    // The languages come from the server; the one chosen is stored, and later requests carry it.
    @Test
    public void chosenLanguageIsStoredAndSent() {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.selectLang_radiogroup);
        // The radio buttons are made from the server's answer, so the test waits until all three
        // exist.
        TestShop.await(() -> 3 == group.getChildCount());
        RadioButton english = (RadioButton) group.getChildAt(0);
        assertEquals("English", english.getText().toString());
        // With nothing stored, the first option (English) starts checked.
        assertTrue(english.isChecked());

        TestShop.click(((RadioButton) group.getChildAt(2)));
        TestShop.click(activity.findViewById(R.id.continue_button));

        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // The third option's code is "mr", and Continue stores it.
        assertEquals("mr", preference.getSelectedLanguage());
        assertTrue(preference.getIsLanguageSelected());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The server answers with the language the app now sends.
        final boolean[] answered = new boolean[1];
        // Only success is recorded; a failure or timeout leaves the flag false, and the await
        // below then doesn't finish.
        ChangeLanguageListener listener = new ChangeLanguageListener() {
            public void onSuccessChangeLanguage() { answered[0] = true; }
            public void onFailedChangeLanguage() { }
            public void onTimeoutChangeLanguage(String error) { }
        };
        // The listener is registered before the request is sent, so the answer can't arrive with
        // no one to receive it.
        LanguageManager.getInstance().registerChangeLanguageListener(listener);
        LanguageManager.getInstance().sendChangeLanguageRequest();
        TestShop.await(() -> answered[0]);
        assertEquals("mr", LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getCode());
    }

    // The language already in use is the one checked, and Continue keeps it.
    @Test
    public void continueKeepsTheCheckedLanguage() {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // Storing "mr" before the picker is built decides which radio button starts checked.
        preference.setSelectedLanguage("mr");
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.selectLang_radiogroup);
        TestShop.await(() -> 3 == group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(2)).isChecked());

        TestShop.click(activity.findViewById(R.id.continue_button));
        assertEquals("mr", preference.getSelectedLanguage());
    }
}
