/*
 * Shows the navigation menu as a fragment and turns taps on its entries into navigation: in-app
 * screens, an external form, the store listing or a language picker. Views are bound with Butter
 * Knife in onCreateView, using the context saved in onAttach, and one onClick method dispatches on
 * the tapped view's id. Changing language runs asynchronously. The fragment shows a blocking
 * progress dialog, registers itself with LanguageManager and sends a request, and one of three
 * callbacks closes the dialog and then shows either the language list or a toast. Confirming a
 * language applies the locale and restarts MainActivity in a new task.
 */
package in.qualenex.home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.about.AboutUsActivity;
import in.qualenex.about.WebViewActivity;
import in.qualenex.change_language.ChangeLanguageListener;
import in.qualenex.change_language.LanguageManager;
import in.qualenex.change_language.LanguageProfileRecyclerAdapter;
import in.qualenex.contactus.ContactUsActivity;
import in.qualenex.fcm_notification.NotificationActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.refer_and_earn.ReferAndEarnActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.why_we.WhyWeActivity;

import java.util.Locale;

/**
 * Navigation Page of Menu.
 */
public class NavigationFragment extends Fragment implements ChangeLanguageListener {

  @BindView(R.id.about_textview)
  TextView aboutTextView;
  @BindView(R.id.contact_textview)
  TextView contactTextView;
  @BindView(R.id.notification_textview)
  TextView notificationTextView;
  @BindView(R.id.feedback_textview)
  TextView feedbackTextView;
  @BindView(R.id.rate_textview)
  TextView rateTextView;
  @BindView(R.id.change_textview)
  TextView languageTextView;
  @BindView(R.id.blog_textview)
  TextView blogTextView;
  @BindView(R.id.why_textview)
  TextView whyTextView;
  @BindView(R.id.refer_textview)
  TextView referTextView;
  @BindView(R.id.child_layout)
  LinearLayout childLayout;
  @BindView(R.id.child_layout2)
  LinearLayout childLayout2;
  /**
   * Host context captured in onAttach. The preference and the progress dialog created in
   * onCreateView both depend on it.
   */
  private Context context;
  private Typeface typeface;
  private ProgressDialog progressDialog;
  private AppPreference preference;

  /**
   * Runs after onAttach, so context is already set when the preference and dialog are built here.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
    ButterKnife.bind(this, rootView);
    preference = new AppPreference(context);
    typeface = ApplicationManager.getInstance().getTypeface();
    progressDialog = new ProgressDialog(context, R.style.AlertDialog_Color_Accent);
    // Not cancelable, so the dialog stays up until a language callback dismisses it.
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getString(R.string.loading));
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * test_layout and other_layout act as group headers that expand or collapse childLayout and
   * childLayout2.
   */
  @OnClick({R.id.about_textview, R.id.contact_textview,
      R.id.notification_textview, R.id.feedback_textview,
      R.id.test_layout, R.id.rate_textview,
      R.id.other_layout, R.id.change_textview,
      R.id.blog_textview, R.id.why_textview, R.id.refer_textview})
  public void onClick(View v) {
    // A user counts as logged in when the stored user id is non-null. Only the refer entry reads
    // this flag.
    boolean isLoggedIn = false;
    if (preference.getUserid() == null) {
      isLoggedIn = false;
    } else {
      isLoggedIn = true;
    }
    Intent blogIntent;
    switch (v.getId()) {
      case R.id.about_textview:
        startActivity(new Intent(context, AboutUsActivity.class));
        break;
      case R.id.contact_textview:
        startActivity(new Intent(context, ContactUsActivity.class));
        break;
      case R.id.notification_textview:
        startActivity(new Intent(context, NotificationActivity.class));
        break;
      case R.id.feedback_textview:
        startFeedBackActivity();
        break;
      case R.id.rate_textview:
        showRateDialog();
        break;
      // Toggles the first group's children between VISIBLE and GONE.
      case R.id.test_layout:
        if (childLayout.getVisibility() == View.VISIBLE) {
          childLayout.setVisibility(View.GONE);
        } else {
          childLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.other_layout:
        // Tapping the second header always hides the first group's children first, so this tap
        // never leaves childLayout expanded.
        if (childLayout.getVisibility() == View.VISIBLE) {
          childLayout.setVisibility(View.GONE);
        }
        if (childLayout2.getVisibility() == View.VISIBLE) {
          childLayout2.setVisibility(View.GONE);
        } else {
          childLayout2.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.change_textview:
        showChangeLanguageDialog();
        break;
      case R.id.blog_textview:
        blogIntent = new Intent(context, WebViewActivity.class);
        blogIntent.putExtra("URL", "http://shop.example/v22/tmblog-article");
        startActivity(blogIntent);
        break;
      case R.id.why_textview:
        startActivity(new Intent(context, WhyWeActivity.class));
        break;
      case R.id.refer_textview:
        startReferAndEarnActivity(isLoggedIn);
        break;
    }
  }

  /**
   * With isNewTask the login screen replaces the whole task and the host activity finishes, so
   * back does not return here. Otherwise login opens on top and gets fromFlag as an extra.
   */
  protected void startLoginActivity(boolean isNewTask, int fromFlag) {
    Intent intent = new Intent(context, LoginActivity.class);
    if (isNewTask) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      getActivity().finish();
    } else {
      intent.putExtra("fromFlag", fromFlag);
      startActivity(intent);
    }
  }

  private void startReferAndEarnActivity(boolean isLoggedIn) {
    if (isLoggedIn) {
      startActivity(new Intent(context, ReferAndEarnActivity.class));
    } else {
      // Not logged in, so login opens on top of the menu with fromFlag 3.
      startLoginActivity(false, 3);
    }
  }

  private void startFeedBackActivity() {
    String feedBackUrl = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform";
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(feedBackUrl));
    startActivity(intent);
  }

  /**
   * Tries the store app's market URI first. If no activity handles it, the
   * ActivityNotFoundException branch opens the store's web page for the same package name instead.
   */
  private void showRateDialog() {
    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
  }

  /**
   * The progress dialog shown here is dismissed only by one of the three ChangeLanguageListener
   * callbacks below.
   */
  private void showChangeLanguageDialog() {
    progressDialog.show();
    LanguageManager.getInstance().registerChangeLanguageListener(this);
    LanguageManager.getInstance().sendChangeLanguageRequest();
  }

  /**
   * Sets the locale on the app resources and saves the code as the selected language. It then
   * starts MainActivity in a cleared task and finishes the host, so the screens are rebuilt with
   * the new locale.
   */
  private void setLocale(String lang) {
    Locale myLocale = new Locale(lang);
    Resources res = getResources();
    DisplayMetrics dm = res.getDisplayMetrics();
    Configuration conf = res.getConfiguration();
    conf.locale = myLocale;
    res.updateConfiguration(conf, dm);
    preference.setSelectedLanguage(lang);
    Intent refresh = new Intent(context, MainActivity.class);
    refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(refresh);
    getActivity().finish();
  }

  @Override
  public void onSuccessChangeLanguage() {
    // The progress dialog closes first in every case. If the response lists no languages, nothing
    // else is shown.
    progressDialog.dismiss();
    if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages()
        .size() > 0) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_language, null);
      builder.setView(view);
      RecyclerView recycleview = (RecyclerView) view.findViewById(R.id.language_recycleview);
      recycleview.setLayoutManager(new LinearLayoutManager(context));
      recycleview.setNestedScrollingEnabled(false);
      LanguageProfileRecyclerAdapter adapter = new LanguageProfileRecyclerAdapter(context,
          LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().
              getLanguages());
      recycleview.setAdapter(adapter);
      TextView select_textview = (TextView) view.findViewById(R.id.select_textview);
      select_textview.setTypeface(typeface, Typeface.BOLD);
      TextView cancel_textview = (TextView) view.findViewById(R.id.cancel_textview);
      final AlertDialog alertDialog = builder.create();
      select_textview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          alertDialog.dismiss();
          // Applies whatever language code the preference holds when Select is tapped. The code is
          // read at that moment, not when the dialog opened.
          String newLanguageCode = preference.getSelectedLanguage();
          setLocale(newLanguageCode);
        }
      });
      cancel_textview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          alertDialog.dismiss();
        }
      });

      // The animation style is set on the dialog's window before show, so it applies to this
      // showing.
      alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
      alertDialog.show();
    }
  }

  @Override
  public void onFailedChangeLanguage() {
    progressDialog.dismiss();
    // Shows the error message from the response that LanguageManager currently holds.
    Toast.makeText(context,
        LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(),
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onTimeoutChangeLanguage(String timeout) {
    // A timeout ends the same way as a failure: the dialog closes and a toast shows the held
    // response's error message.
    progressDialog.dismiss();
    Toast.makeText(context,
        LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(),
        Toast.LENGTH_SHORT).show();
  }
}
