/*
 * Connects a NavigationFragment to its inflated layout. The constructor looks up two container
 * layouts and eleven clickable views in the source view and stores typed references in the
 * fragment's fields. Every click goes to the fragment's single onClick(View), so that method must
 * tell items apart by the view it receives. The binding keeps its own reference to each clicked
 * view so that unbind can detach the listeners later. unbind must run exactly once after
 * construction, and it drops every reference the constructor set.
 */
package in.qualenex.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private NavigationFragment target;

    /**
     * These views received a click listener and are kept only so unbind can remove it. The last
     * two have no matching field on the fragment.
     */
    private View notificationClickView;
    private View referClickView;
    private View whyClickView;
    private View rateClickView;
    private View aboutClickView;
    private View contactClickView;
    private View languageClickView;
    private View blogClickView;
    private View feedbackClickView;
    private View testLayoutClickView;
    private View otherLayoutClickView;

    /**
     * Throws if a required id is missing from source or a view is not the expected type, and the
     * quoted description names the field or method in the message. Nothing is rolled back, so
     * fields assigned before the failure stay set.
     */
    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        this.target = target;

        // The two container layouts are only looked up and cast; no listener is attached to them.
        target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
        target.childLayout2 = Utils.findRequiredViewAsType(source, R.id.child_layout2, "field 'childLayout2'", LinearLayout.class);
        // Reused for each clickable view: it is found once, cast into the fragment's field,
        // remembered for unbind and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.notification_textview, "field 'notificationTextView' and method 'onClick'");
        target.notificationTextView = Utils.castView(view, R.id.notification_textview, "field 'notificationTextView'", TextView.class);
        notificationClickView = view;
        // The debouncing listener ignores clicks that arrive before the previous click's re-enable
        // has been posted back on the main thread. Its flag is shared by all these listeners, so
        // near-simultaneous taps, even on different views, reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refer_textview, "field 'referTextView' and method 'onClick'");
        target.referTextView = Utils.castView(view, R.id.refer_textview, "field 'referTextView'", TextView.class);
        referClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.why_textview, "field 'whyTextView' and method 'onClick'");
        target.whyTextView = Utils.castView(view, R.id.why_textview, "field 'whyTextView'", TextView.class);
        whyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_textview, "field 'rateTextView' and method 'onClick'");
        target.rateTextView = Utils.castView(view, R.id.rate_textview, "field 'rateTextView'", TextView.class);
        rateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_textview, "field 'aboutTextView' and method 'onClick'");
        target.aboutTextView = Utils.castView(view, R.id.about_textview, "field 'aboutTextView'", TextView.class);
        aboutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_textview, "field 'contactTextView' and method 'onClick'");
        target.contactTextView = Utils.castView(view, R.id.contact_textview, "field 'contactTextView'", TextView.class);
        contactClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id change_textview is bound to the field languageTextView. The names differ, so
        // search by either one when editing the layout.
        view = Utils.findRequiredView(source, R.id.change_textview, "field 'languageTextView' and method 'onClick'");
        target.languageTextView = Utils.castView(view, R.id.change_textview, "field 'languageTextView'", TextView.class);
        languageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.blog_textview, "field 'blogTextView' and method 'onClick'");
        target.blogTextView = Utils.castView(view, R.id.blog_textview, "field 'blogTextView'", TextView.class);
        blogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.feedback_textview, "field 'feedbackTextView' and method 'onClick'");
        target.feedbackTextView = Utils.castView(view, R.id.feedback_textview, "field 'feedbackTextView'", TextView.class);
        feedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        // These two layout rows are bound only for clicks. No fragment field receives them, so the
        // fragment sees them only as the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.test_layout, "method 'onClick'");
        testLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.other_layout, "method 'onClick'");
        otherLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * A second call throws IllegalStateException because target is already null after the first.
     */
    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the guard above rejects any later call even
        // if one of the following lines throws.
        this.target = null;

        // Nulls every view field the constructor set on the fragment, so the fragment no longer
        // references those views.
        target.childLayout = null;
        target.childLayout2 = null;
        target.notificationTextView = null;
        target.referTextView = null;
        target.whyTextView = null;
        target.rateTextView = null;
        target.aboutTextView = null;
        target.contactTextView = null;
        target.languageTextView = null;
        target.blogTextView = null;
        target.feedbackTextView = null;

        // Removing each listener drops the anonymous class that captures target, so the views stop
        // referencing the fragment. The binding's own view references are then cleared as well.
        notificationClickView.setOnClickListener(null);
        notificationClickView = null;
        referClickView.setOnClickListener(null);
        referClickView = null;
        whyClickView.setOnClickListener(null);
        whyClickView = null;
        rateClickView.setOnClickListener(null);
        rateClickView = null;
        aboutClickView.setOnClickListener(null);
        aboutClickView = null;
        contactClickView.setOnClickListener(null);
        contactClickView = null;
        languageClickView.setOnClickListener(null);
        languageClickView = null;
        blogClickView.setOnClickListener(null);
        blogClickView = null;
        feedbackClickView.setOnClickListener(null);
        feedbackClickView = null;

        testLayoutClickView.setOnClickListener(null);
        testLayoutClickView = null;
        otherLayoutClickView.setOnClickListener(null);
        otherLayoutClickView = null;
    }
}
