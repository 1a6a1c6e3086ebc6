/*
 * Binds the payment activity's WebView and loader overlay by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it only finds the views after
 * setContentView has set the layout. The loader is bound as a plain View, since only its
 * visibility is used.
 */
package in.qualenex.payment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.payment_webview, "field 'paymentWebView'", WebView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentWebView = null;
    target.loaderLayout = null;
  }
}
