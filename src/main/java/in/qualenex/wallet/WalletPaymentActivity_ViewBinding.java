/*
 * Connects WalletPaymentActivity's paymentWebView and loaderLayout fields to the views with ids
 * webview and loader_layout, and clears them on unbind. The one-argument constructor searches the
 * window's decor view. A missing or wrongly typed view makes binding throw.
 */
package in.qualenex.wallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WalletPaymentActivity_ViewBinding implements Unbinder {
    private WalletPaymentActivity target;

    public WalletPaymentActivity_ViewBinding(WalletPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletPaymentActivity_ViewBinding(WalletPaymentActivity target, View source) {
        this.target = target;

        target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'paymentWebView'", WebView.class);
        target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WalletPaymentActivity target = this.target;
        // Unbinding is allowed once. A second call throws, because the target was cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentWebView = null;
        target.loaderLayout = null;
    }
}
