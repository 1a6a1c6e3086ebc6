/*
 * Connects WalletActivity to its layout. The constructor finds twelve views under a root and
 * assigns them to the activity's fields. It also attaches a debounced click listener to eight
 * views, all forwarding to the activity's onClick, which picks its action by view id. The refresh
 * icon is both a field and a click target. Each clickable view is also kept in a field here, so
 * that unbind can, just once, null the activity's view fields and then remove those listeners.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;
    /**
     * References to the eight clickable views, kept only so that unbind can clear their listeners.
     */
    private View view7F090388;
    private View view7F090198;
    private View view7F090199;
    private View view7F090157;
    private View view7F090362;
    private View view7F09036A;
    private View view7F09018C;
    private View view7F09031D;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, as it is when WalletActivity binds right after setContentView.
     */
    public WalletActivity_ViewBinding(WalletActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // The refresh icon is looked up once as a plain view and then cast, so the same instance
        // serves as both field and click target.
        view = Utils.findRequiredView(source, R.id.refresh_imageview, "field 'refreshImageView' and method 'onClick'");
        // castView throws if the found view is not an ImageView, and its message names the field.
        target.refreshImageView = Utils.castView(view, R.id.refresh_imageview, "field 'refreshImageView'", ImageView.class);
        view7F090388 = view;
        // The debounced listener ignores a click that arrives right after another, so a fast
        // double tap is handled as one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are only fields use findRequiredViewAsType, which throws when the id is
        // missing or the view has another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.totalTitleTextView = Utils.findRequiredViewAsType(source, R.id.total_title_textview, "field 'totalTitleTextView'", TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
        target.transactionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionalRecyclerView'", RecyclerView.class);
        target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerview, "field 'walletRecyclerView'", RecyclerView.class);
        target.dateLinearLayout = Utils.findRequiredViewAsType(source, R.id.date_LinearLayout, "field 'dateLinearLayout'", LinearLayout.class);
        target.walletCardView = Utils.findRequiredViewAsType(source, R.id.wallet_cardView, "field 'walletCardView'", CardView.class);
        target.cardViewTwo = Utils.findRequiredViewAsType(source, R.id.wallet_cardViewTwo, "field 'cardViewTwo'", CardView.class);
        target.cardViewThree = Utils.findRequiredViewAsType(source, R.id.wallet_cardViewThree, "field 'cardViewThree'", CardView.class);
        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_Layout, "field 'cardLayout'", RelativeLayout.class);
        // The seven views that only take clicks need no cast, because the activity does not store
        // them.
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view7F090198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_all_textview, "method 'onClick'");
        view7F090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_balance_textview, "method 'onClick'");
        view7F090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_textview, "method 'onClick'");
        view7F090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_textview, "method 'onClick'");
        view7F09036A = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_cardview, "method 'onClick'");
        view7F09018C = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transfer_cardview, "method 'onClick'");
        view7F09031D = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no stale views after its layout goes away.
        target.refreshImageView = null;
        target.titleTextView = null;
        target.totalTitleTextView = null;
        target.totalTextView = null;
        target.dateTextView = null;
        target.transactionalRecyclerView = null;
        target.walletRecyclerView = null;
        target.dateLinearLayout = null;
        target.walletCardView = null;
        target.cardViewTwo = null;
        target.cardViewThree = null;
        target.cardLayout = null;

        // Removing the listeners drops the anonymous listener objects, each of which references
        // the activity.
        view7F090388.setOnClickListener(null);
        view7F090388 = null;
        view7F090198.setOnClickListener(null);
        view7F090198 = null;
        view7F090199.setOnClickListener(null);
        view7F090199 = null;
        view7F090157.setOnClickListener(null);
        view7F090157 = null;
        view7F090362.setOnClickListener(null);
        view7F090362 = null;
        view7F09036A.setOnClickListener(null);
        view7F09036A = null;
        view7F09018C.setOnClickListener(null);
        view7F09018C = null;
        view7F09031D.setOnClickListener(null);
        view7F09031D = null;

    }
}
