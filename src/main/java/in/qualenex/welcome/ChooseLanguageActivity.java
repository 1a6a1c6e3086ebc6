/*
 * First-run language picker. If a language was already chosen, it forwards straight to
 * WelcomeActivity; otherwise it asks LanguageManager for the language list and waits on a progress
 * dialog. On success it builds one radio button per language and pre-checks the one whose code
 * matches the response's code. When the user picks a button, the UI locale switches live. The lang
 * field is shared state: the response, the radio listener and setLocale write or read it, and
 * Continue persists it along with the selected flag before opening WelcomeActivity.
 */
package in.qualenex.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.change_language.ChangeLanguageListener;
import in.qualenex.change_language.LanguageItem;
import in.qualenex.change_language.LanguageManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

public class ChooseLanguageActivity extends AppCompatActivity implements ChangeLanguageListener {

    @BindView(R.id.continue_button)
    Button chooseLangButton;

    @BindView(R.id.welcome_textview)
    TextView welcomeTextView;

    @BindView(R.id.chooseLang_textview)
    TextView LangTextView;

    @BindView(R.id.setLang_textview)
    TextView setLangTextView;

    @BindView(R.id.selectLang_radiogroup)
    RadioGroup selectLangRadioGroup;

    private AppPreference prefManager;
    private ProgressDialog progressDialog;

    private ArrayList<LanguageItem> languageArrayList;
    /**
     * If no button is pre-checked and the user never selects one, Continue saves this default.
     */
    private String lang = "en";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes the base context through ViewPump so that views inflated by this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        ButterKnife.bind(this);

        prefManager = new AppPreference(this);

        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        // The dialog can be cancelled with Back, but that does not stop the pending language
        // request.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));

        // This flag is set only by Continue, so later launches skip the picker entirely.
        if (prefManager.getIsLanguageSelected()) {
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            startActivity(welcomeIntent);
            finish();
        } else {
            progressDialog.show();
            // The listener is registered before the request is sent, so this activity is already
            // in place when the result callback arrives.
            LanguageManager.getInstance().registerChangeLanguageListener(this);
            LanguageManager.getInstance().sendChangeLanguageRequest();
        }

    }

    @OnClick({R.id.continue_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_button:
                // Both values are saved before leaving. Without the flag, the next onCreate would
                // show the picker again.
                prefManager.setIsLanguageSelected(true);
                prefManager.setSelectedLanguage(lang);
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a Locale from the lang code, for example "hi", and writes it into the shared
     * Resources configuration. It then calls onConfigurationChanged directly so the visible labels
     * are reloaded, because the activity is not recreated.
     */
    private void setLocale() {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        onConfigurationChanged(configuration);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each fixed label is re-read from resources, so after setLocale it resolves against the
        // new locale.
        welcomeTextView.setText(R.string.welcome);
        LangTextView.setText(R.string.choose_lang);
        setLangTextView.setText(R.string.language_preference);
        chooseLangButton.setText(R.string.continue_);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSuccessChangeLanguage() {
        progressDialog.dismiss();
        // This assumes data and the language list are non-null. An empty list takes the English
        // fallback below.
        if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().size() > 0) {
            languageArrayList = LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A single params object is shared by every button: 180dp wide, wrap-content height
            // and a 24dp bottom margin.
            RadioGroup.LayoutParams radioButtonParams = new RadioGroup.LayoutParams(Utils.getPixelsFromDPs(this, 180), RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButtonParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 24));
            for (int i = 0; i < languageArrayList.size(); i++) {
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.layout_language_welcome_item, null);
                // The button id doubles as the index into languageArrayList
                radioButton.setId(i);
                radioButton.setText(languageArrayList.get(i).getName());
                radioButton.setLayoutParams(radioButtonParams);
                // The match ignores case. A response code of "EN" matches an item code of "en",
                // and lang then stores the item's own "en". If nothing matches, no button is
                // checked and lang stays "en".
                if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getCode().equalsIgnoreCase(languageArrayList.get(i).getCode())) {
                    radioButton.setChecked(true);
                    lang = languageArrayList.get(i).getCode();
                }
                selectLangRadioGroup.addView(radioButton, selectLangRadioGroup.getChildCount());
            }

            // The listener is attached after the loop, so the pre-check does not fire it. Only a
            // user selection changes the locale.
            selectLangRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int position) {
                    // Here position is the checked button's id, which equals its list index
                    // because of setId(i).
                    lang = languageArrayList.get(position).getCode();
                    setLocale();
                }
            });

        } else {
            // With no languages offered, English is applied immediately so the labels show in
            // English.
            lang = "en";
            setLocale();
        }
    }

    @Override
    public void onFailedChangeLanguage() {
        progressDialog.dismiss();
        // No buttons are added on failure, so Continue would save whatever lang holds, by default
        // "en".
        Toast.makeText(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTimeoutChangeLanguage(String nature) {
        progressDialog.dismiss();
        // A timeout is handled the same way as a failure: it shows the response's error message,
        // and nature does not change the text.
        Toast.makeText(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
