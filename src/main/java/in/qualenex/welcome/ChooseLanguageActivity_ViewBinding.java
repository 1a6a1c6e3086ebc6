/*
 * Connects ChooseLanguageActivity's annotated fields to views found under a root view. It routes
 * the continue button's clicks to target.onClick through a debouncing listener. unbind reverses
 * all of this once: it nulls the fields and detaches the click listener.
 */
package in.qualenex.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  private View continueButtonView;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method so the error raised for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'chooseLangButton' and method 'onClick'");
    target.chooseLangButton = Utils.castView(view, R.id.continue_button, "field 'chooseLangButton'", Button.class);
    // The view is kept so unbind can remove its click listener later.
    continueButtonView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not start
    // WelcomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.selectLangRadioGroup = Utils.findRequiredViewAsType(source, R.id.selectLang_radiogroup, "field 'selectLangRadioGroup'", RadioGroup.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textview, "field 'welcomeTextView'", TextView.class);
    target.LangTextView = Utils.findRequiredViewAsType(source, R.id.chooseLang_textview, "field 'LangTextView'", TextView.class);
    target.setLangTextView = Utils.findRequiredViewAsType(source, R.id.setLang_textview, "field 'setLangTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseLangButton = null;
    target.selectLangRadioGroup = null;
    target.welcomeTextView = null;
    target.LangTextView = null;
    target.setLangTextView = null;

    // Clearing the listener drops the anonymous listener's reference back to the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
