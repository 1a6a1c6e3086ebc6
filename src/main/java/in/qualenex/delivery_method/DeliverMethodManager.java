/*
 * Sends checkout-step requests (payment method lookup, shipping method lookup, shipping and
 * payment method saves, order confirmation) through the shared NetworkManager and routes each
 * reply, by request code, to the one listener registered for that step. Each register method
 * stores the listener weakly and registers this manager with NetworkManager. Each deregister
 * method clears that step's listener and calls deRegisterListener(this), even when listeners for
 * other steps are still set. A reply is parsed with Gson into a field, and then the listener's
 * success or failure callback runs, so the listener can read the result through the getters. A
 * reply that arrives with no live listener for its step is dropped without being parsed or stored.
 */
package in.qualenex.delivery_method;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverMethodManager implements NetworkListener{
    private static DeliverMethodManager mInstance;
    /**
     * Listeners are held through WeakReference so this long-lived singleton does not keep a
     * listener from being garbage collected; every dispatch checks both the reference and get()
     * for null.
     */
    private WeakReference<PaymentMethodListener> paymentMethodListener;
    private WeakReference<PaymentMethodSaveListener> paymentMethodSaveListener;
    private WeakReference<ShippingMethodListener> shippingMethodListener;
    private WeakReference<ShippingMethodSaveListener> shippingMethodSaveListener;
    private WeakReference <OrderConfirmListener> orderConfirmListener;
    private ShippingMethodResponsePojo shippingMethodResponsePojo;
    private PaymentMethodResponsePojo paymentMethodResponsePojo;
    /**
     * Both save replies are parsed into ShippingMethodResponsePojo, including the payment save
     * reply.
     */
    private ShippingMethodResponsePojo shippingMethodSaveResponsePojo;
    private ShippingMethodResponsePojo paymentMethodSaveResponsePojo;
    private OrderReviewResponsePojo orderReviewResponsePojo;
    private Gson gson;
    /**
     * Holds the "session" object from the last order-confirm reply that had both "data" and
     * "session"; a later reply without them leaves the old value in place.
     */
    private JSONObject sessionJson;


    public DeliverMethodManager(){
        gson = new Gson();
    }

    public static DeliverMethodManager getInstance() {
        if (mInstance == null) mInstance = new DeliverMethodManager();
        return mInstance;
    }

    public void registerPaymentMethodListener(PaymentMethodListener paymentMethodListener){
        this.paymentMethodListener = new WeakReference<>(paymentMethodListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPaymentMethodListener(){
        paymentMethodListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerPaymentMethodSaveListener(PaymentMethodSaveListener paymentMethodSaveListener){
        this.paymentMethodSaveListener = new WeakReference<>(paymentMethodSaveListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPaymentMethodSaveListener(){
        paymentMethodSaveListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerShippingMethodListener(ShippingMethodListener shippingMethodListener){
        this.shippingMethodListener = new WeakReference<>(shippingMethodListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingMethodListener(){
        shippingMethodListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerShippingMethodSaveListener(ShippingMethodSaveListener shippingMethodSaveListener){
        this.shippingMethodSaveListener = new WeakReference<>(shippingMethodSaveListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingMethodSaveListener(){
        shippingMethodSaveListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerOrderConfirmListener(OrderConfirmListener orderConfirmListener){
        this.orderConfirmListener = new WeakReference<>(orderConfirmListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderConfirmListener(){
        orderConfirmListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendPaymentMethodRequest(String paymentMethod){
        String url = NetworkManager.getInstance().getPaymentMethodUrl();
        url = url.replaceAll("@wallet_system", paymentMethod);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                url, null, RequestType.PAYMENT_METHOD);
    }

    /**
     * Fetching and saving shipping methods use the same URL; they are told apart by GET versus
     * POST and by the request type that routes the reply.
     */
    public void sendShippingMethodRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getShippingMethodUrl(), null, RequestType.SHIPPING_METHOD);
    }

    /**
     * The confirm request is a POST with no body.
     */
    public void sendConfirmOrderRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                NetworkManager.getInstance().getOrderConfirmUrl(), null, RequestType.ORDER_CONFIRM);
    }

    public void sendShippingMethodSaveRequest(String deliverAddrId, String deliverCode, String paymentCode){
        // The three-argument constructor is used here, while the payment save below uses the
        // four-argument form with "" as the last value.
        ShippingRequestPojo shippingMethodRequestPojo = new ShippingRequestPojo(deliverAddrId, deliverCode, paymentCode);
        try {
            // The object goes through a Gson string and then a JSONObject because
            // sendJsonObjectRequest takes a JSONObject body; if that conversion throws, nothing is
            // sent and no listener callback ever fires.
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingMethodRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getShippingMethodUrl(), jsonObject, RequestType.SHIPPING_METHOD_SAVE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendPaymentMethodSaveRequest(String deliverAddrId, String deliverCode, String paymentCode){
        ShippingRequestPojo shippingMethodRequestPojo = new ShippingRequestPojo(deliverAddrId, deliverCode, paymentCode, "");
        try {
            // As with the shipping save, a JSONException here means no request is sent and the
            // listener gets no success, failure or timeout callback.
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingMethodRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getPaymentMethodForPostUrl(), jsonObject, RequestType.PAYMENT_METHOD_SAVE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ShippingMethodResponsePojo getShippingMethodResponsePojo(){
        return shippingMethodResponsePojo;
    }

    public PaymentMethodResponsePojo getPaymentMethodResponsePojo(){
        return paymentMethodResponsePojo;
    }

    public OrderReviewResponsePojo getOrderReviewResponsePojo(){
        return orderReviewResponsePojo;
    }

    public ShippingMethodResponsePojo getShippingMethodSaveResponsePojo(){
        return shippingMethodSaveResponsePojo;
    }

    public ShippingMethodResponsePojo getPaymentMethodSaveResponsePojo(){
        return paymentMethodSaveResponsePojo;
    }

    public JSONObject getSessionJson(){
        return  sessionJson;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if(requestCode == RequestType.PAYMENT_METHOD){
            if(paymentMethodListener != null && paymentMethodListener.get() != null){
                paymentMethodResponsePojo = gson.fromJson(response, PaymentMethodResponsePojo.class);
                if(paymentMethodResponsePojo.isStatus())
                    paymentMethodListener.get().onSuccessPaymentMethod();
                else
                    paymentMethodListener.get().onFailedPaymentMethod();
            }
        } else if (requestCode == RequestType.SHIPPING_METHOD){
            if(shippingMethodListener != null && shippingMethodListener.get() != null){
                shippingMethodResponsePojo = gson.fromJson(response, ShippingMethodResponsePojo.class);
                if(shippingMethodResponsePojo.isStatus())
                    shippingMethodListener.get().onSuccessShippingMethod();
                else
                    shippingMethodListener.get().onFailedShippingMethod();
            }
        } else if (requestCode == RequestType.SHIPPING_METHOD_SAVE){
            if(shippingMethodSaveListener != null && shippingMethodSaveListener.get() != null){
                shippingMethodSaveResponsePojo = gson.fromJson(response, ShippingMethodResponsePojo.class);
                if(shippingMethodSaveResponsePojo.isStatus())
                    shippingMethodSaveListener.get().onSuccessShippingMethodSave();
                else
                    shippingMethodSaveListener.get().onFailedShippingMethodSave();
            }
        } else if (requestCode == RequestType.PAYMENT_METHOD_SAVE){
            if(paymentMethodSaveListener != null && paymentMethodSaveListener.get() != null){
                paymentMethodSaveResponsePojo = gson.fromJson(response, ShippingMethodResponsePojo.class);
                if(paymentMethodSaveResponsePojo.isStatus())
                    paymentMethodSaveListener.get().onSuccessPaymentMethodSave();
                else
                    paymentMethodSaveListener.get().onFailedPaymentMethodSave();
            }
        } else if (requestCode == RequestType.ORDER_CONFIRM){
            if(orderConfirmListener != null && orderConfirmListener.get() != null){
                try {
                    // The session is read with org.json separately from the Gson parse below; it
                    // is taken only from data.session, so a reply with "data" but no "session"
                    // leaves sessionJson unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("data")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if(jsonObject.has("session"))
                            sessionJson = jsonObject.getJSONObject("session");
                    }
                } catch (JSONException e) {
                    // A malformed reply is logged here but processing continues, so the Gson parse
                    // below still runs on the same text.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                orderReviewResponsePojo = gson.fromJson(response, OrderReviewResponsePojo.class);
                if(orderReviewResponsePojo.isStatus())
                    orderConfirmListener.get().onSuccessOrderConfirm();
                else
                    orderConfirmListener.get().onFailedOrderConfirm();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if(requestCode == RequestType.PAYMENT_METHOD){
            if(paymentMethodListener != null && paymentMethodListener.get() != null){
                paymentMethodListener.get().onTimeoutPaymentMethod(errorMessage);
            }
        } else if (requestCode == RequestType.SHIPPING_METHOD){
            if(shippingMethodListener != null && shippingMethodListener.get() != null ){
                shippingMethodListener.get().onTimeoutShippingMethod(errorMessage);
            }
        } else if (requestCode == RequestType.SHIPPING_METHOD_SAVE){
            if(shippingMethodSaveListener != null && shippingMethodSaveListener.get() != null){
                shippingMethodSaveListener.get().onTimeoutShippingMethodSave(errorMessage);
            }
        } else if (requestCode == RequestType.PAYMENT_METHOD_SAVE){
            if(paymentMethodSaveListener != null && paymentMethodSaveListener.get() != null){
                paymentMethodSaveListener.get().onTimeoutPaymentMethodSave(errorMessage);
            }
        } else if (requestCode == RequestType.ORDER_CONFIRM){
            if(orderConfirmListener != null && orderConfirmListener.get() != null){
                orderConfirmListener.get().onTimeoutOrderConfirm(errorMessage);
            }
        }
    }
}
