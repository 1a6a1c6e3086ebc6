/*
 * Connects the order-history screens to the network. It builds request URLs and JSON bodies, sends
 * them through NetworkManager, and turns the responses back into callbacks. Screens register one
 * listener per request kind, held weakly, and registering also adds this manager to
 * NetworkManager. When a response arrives, its numeric type selects the kind, Gson parses the JSON
 * into that kind's response field, and the listener is told success or failure from the parsed
 * status. The screen then reads the stored response through the matching getter, while transport
 * failures go to the listener's timeout callback with NetworkManager's message.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.RequestType;
import android.util.Log;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryManager implements NetworkListener {

    /**
     * Created lazily on the first getInstance call and shared by all callers after that.
     */
    private static OrderHistoryManager mInstance = null;

    /**
     * One slot per request kind, so registering again replaces the slot and only the latest screen
     * of each kind receives callbacks. Weak references let a finished activity be collected, after
     * which get() returns null and its callbacks are skipped.
     */
    private WeakReference<OrderHistoryListener> orderHistoryListener;
    private WeakReference<OrderDetailListener> orderDetailListener;
    private WeakReference<ReorderListener> reorderListener;
    private WeakReference<ReturnListener> returnListener;
    private WeakReference<CancelOrderListener> cancelOrderListener;
    private WeakReference<ReturnReasonListener> returnReasonListener;
    private WeakReference<ReturnProductListListener> returnProductListListener;
    private WeakReference<ReturnProductDetailsListener> returnProductDetailsListener;

    /**
     * Last parsed response for each kind. Every new response of that kind overwrites it, and the
     * getters below read it after a callback.
     */
    private OrderResponsePojo orderResponsePojo;
    private OrderDetailResponsePojo orderDetailResponsePojo;
    private ReorderResponsePojo reorderResponsePojo;
    private ReturnResponsePojo returnResponsePojo;
    private OrderCancelResponsePojo orderCancelResponsePojo;
    private ReturnReasonResponsePojo returnReasonResponsePojo;
    private ReturnProductListResponsePojo returnProductListResponsePojo;
    private ReturnProductDetailsResponsePojo returnProductDetailsResponsePojo;

    /**
     * Shared parser for incoming responses and for the cancel request body.
     */
    private Gson gson = new Gson();

    public static OrderHistoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new OrderHistoryManager();
        }
        return mInstance;
    }

    public void registerOrderHistoryListener(OrderHistoryListener orderHistoryListener) {
        this.orderHistoryListener = new WeakReference<>(orderHistoryListener);
        // Every register method also hands this manager to NetworkManager, because responses reach
        // the listeners only through onNetworkResponseReceived here.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderHistoryListener() {
        // Deregistering removes the manager itself from NetworkManager, and that one object serves
        // all eight listener kinds, not only this slot.
        this.orderHistoryListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerOrderDetailListener(OrderDetailListener orderDetailListener) {
        this.orderDetailListener = new WeakReference<>(orderDetailListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderDetailListener() {
        this.orderDetailListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReorderListener(ReorderListener reorderListener) {
        this.reorderListener = new WeakReference<>(reorderListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReorderListener() {
        this.reorderListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReturnListener(ReturnListener returnListener) {
        this.returnListener = new WeakReference<>(returnListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReturnListener() {
        this.returnListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCancelOrderListener(CancelOrderListener cancelOrderListener) {
        this.cancelOrderListener = new WeakReference<>(cancelOrderListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCancelOrderListener() {
        this.cancelOrderListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReturnReasonListener(ReturnReasonListener returnReasonListener) {
        this.returnReasonListener = new WeakReference<>(returnReasonListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReturnReasonListener() {
        this.returnReasonListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReturnProductListListener(ReturnProductListListener returnProductListListener) {
        this.returnProductListListener = new WeakReference<>(returnProductListListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReturnProductListListener() {
        this.returnProductListListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReturnProductDetailsListener(ReturnProductDetailsListener returnProductDetailsListener) {
        this.returnProductDetailsListener = new WeakReference<>(returnProductDetailsListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReturnProductDetailsListener() {
        this.returnProductDetailsListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendReturnReasonRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,NetworkManager.getInstance().getReturnReasonUrl(),null,RequestType.RETURN_REASON);
    }

    public void sendReturnProductListRequest(int page){
        // Replaces each '@page' in the URL template with the page number; for example, page 2 puts
        // '2' in its place.
        String returnProductList = NetworkManager.getInstance().getReturnProductListUrl().
                replaceAll("@page",""+page);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,returnProductList,null,RequestType.RETURN_PRODUCT_LIST);
    }

    public void sendOrderHistoryRequest(int page){
        // replaceAll reads '@pageNo' as a regular expression, which here matches the text
        // literally. Each occurrence becomes the page number, so page 3 yields '3'.
        String orderHistory = NetworkManager.getInstance().getOrderHistoryUrl().replaceAll("@pageNo",""+page);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,orderHistory,null,RequestType.ORDER_HISTORY);
    }

    public void sendOrderDetailRequest(String orderId){
        // The orderId is used as a replacement string, in which '$' and '\' have special meaning
        // to replaceAll.
        String orderDetail = NetworkManager.getInstance().getOrderDetailUrl().replaceAll("@orderId",orderId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,orderDetail,null,RequestType.ORDER_DETAIL);
    }

    public void sendReturnProductDetailsRequest(String id){
        String returnProductDetails = NetworkManager.getInstance().getReturnProductDetailsUrl().replaceAll("@id",id);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,returnProductDetails,null,RequestType.RETURN_PRODUCT_DETAILS);
    }

    public void sendReorderRequest(String orderId,String productId){
        // Both placeholders are filled in turn, orderId first and productId second.
        String reorder = NetworkManager.getInstance().getReorderUrl().replaceAll("@orderId",orderId)
                .replaceAll("@productId",productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,reorder,null,RequestType.REORDER);
    }

    public void sendReturnOrderRequest(final String product_git, final String product_sti, final String product_eac, final String product_con, final String product_qty,
                                       final String drop_button, final String pickup_button, final String product_name, final String product_com, final String product_image,
                                       final String reason, final String product_detail, final String product_price, final String order_history_id){

        // A local Gson is used here instead of the shared field; both use default settings.
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        ReturnRequestPojo returnRequestPojo;
        // Arguments follow ReturnRequestPojo's constructor order, which differs from this method's
        // parameter order: quantity comes first, pickup comes before name, and drop sits near the
        // end. Keep the two in step when adding fields.
        returnRequestPojo = new ReturnRequestPojo(product_qty, product_git, product_sti, product_eac, product_con,
                pickup_button, product_name, product_image, reason, product_detail, order_history_id,
                drop_button, product_com, product_price);

        try {
            // Gson serialises the request object, and the string is re-parsed into the JSONObject
            // that sendJsonObjectRequest takes as its body.
            jsonObject = new JSONObject(gson.toJson(returnRequestPojo));
            Log.d("returnpojo",jsonObject.toString());
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,NetworkManager.getInstance().getReturnOrderUrl(),jsonObject,RequestType.RETURN_ORDER);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendOrderCancelRequest(String orderId,String reason,boolean cancel){
        CancelOrderRequestPojo cancelOrderRequestPojo;
        JSONObject jsonObject;
        // The body carries the reason, the cancel flag and the order id, and it is sent with PUT
        // to the cancel URL.
        cancelOrderRequestPojo = new CancelOrderRequestPojo(reason,cancel,orderId);
        try {
            jsonObject = new JSONObject(gson.toJson(cancelOrderRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT,NetworkManager.getInstance().getCancelOrderUrl(),jsonObject,RequestType.ORDER_CANCEL);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns null until a matching response has been parsed. Parsing happens only while a
     * listener of that kind is alive, so a response that arrives with no listener leaves the
     * previous value in place.
     */
    public OrderResponsePojo getOrderResponsePojo() {
        return orderResponsePojo;
    }

    public OrderDetailResponsePojo getOrderDetailResponsePojo() {
        return orderDetailResponsePojo;
    }

    public ReorderResponsePojo getReorderResponsePojo() {
        return reorderResponsePojo;
    }

    public ReturnResponsePojo getReturnResponsePojo() {
        return returnResponsePojo;
    }

    public OrderCancelResponsePojo getOrderCancelResponsePojo() {
        return orderCancelResponsePojo;
    }

    public ReturnReasonResponsePojo getReturnReasonResponsePojo() {
        return returnReasonResponsePojo;
    }

    public ReturnProductListResponsePojo getReturnProductListResponsePojo() {
        return returnProductListResponsePojo;
    }

    public ReturnProductDetailsResponsePojo getReturnProductDetailsResponsePojo() {
        return returnProductDetailsResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String jsonString, int type) {
        // Each branch parses and calls back only while its listener is still reachable, and a type
        // matching no branch is ignored. Example: type 19 with status false in the JSON stores the
        // parsed response and then calls onFailedOrderHistory.
        if (type == 19){
            if (orderHistoryListener != null && orderHistoryListener.get()!=null){
                orderResponsePojo = gson.fromJson(jsonString,OrderResponsePojo.class);
                // The status in the body decides success or failure. A response with status false
                // still replaces orderResponsePojo, which OrderHistoryActivity's load-more check
                // reads.
                if (orderResponsePojo.isStatus()){
                    orderHistoryListener.get().onSuccessOrderHistory();
                }else {
                    orderHistoryListener.get().onFailedOrderHistory();
                }
            }
        }else if (type == 52){
            if (orderDetailListener != null && orderDetailListener.get()!=null){
                orderDetailResponsePojo = gson.fromJson(jsonString,OrderDetailResponsePojo.class);
                if (orderDetailResponsePojo.isStatus()){
                    orderDetailListener.get().onSuccessOrderDetail();
                }else {
                    orderDetailListener.get().onFailedOrderDetail();
                }
            }
        } else if (type == 53){
            if (reorderListener != null && reorderListener.get()!=null){
                reorderResponsePojo = gson.fromJson(jsonString,ReorderResponsePojo.class);
                if (reorderResponsePojo.isStatus()){
                    reorderListener.get().onSuccessReorder();
                }else {
                    reorderListener.get().onFailedReorder();
                }
            }
        }else if (type == 75){
            if (returnListener != null && returnListener.get()!=null){
                returnResponsePojo = gson.fromJson(jsonString,ReturnResponsePojo.class);
                if (returnResponsePojo.isStatus()){
                    returnListener.get().onSuccessReturn();
                }else {
                    returnListener.get().onFailedReturn();
                }
            }
        }else if (type == 90){
            if (cancelOrderListener != null && cancelOrderListener.get()!=null){
                orderCancelResponsePojo = gson.fromJson(jsonString,OrderCancelResponsePojo.class);
                if (orderCancelResponsePojo.isStatus()){
                    cancelOrderListener.get().onSuccessCancelOrder();
                }else {
                    cancelOrderListener.get().onFailedCancelOrder();
                }
            }
        }else if (type == 91){
            if (returnReasonListener != null && returnReasonListener.get()!=null){
                returnReasonResponsePojo = gson.fromJson(jsonString,ReturnReasonResponsePojo.class);
                if (returnReasonResponsePojo.isStatus()){
                    returnReasonListener.get().onSuccessReturnReason();
                }else {
                    returnReasonListener.get().onFailedReturnReason();
                }
            }
        }else if (type == 92){
            if (returnProductListListener != null && returnProductListListener.get()!=null){
                returnProductListResponsePojo = gson.fromJson(jsonString,ReturnProductListResponsePojo.class);
                if (returnProductListResponsePojo.isStatus()){
                    returnProductListListener.get().onSuccessReturnProductList();
                }else {
                    returnProductListListener.get().onFailedReturnProductList();
                }
            }
        } else if (type == 93) {
            if (returnProductDetailsListener != null && returnProductDetailsListener.get()!=null){
                returnProductDetailsResponsePojo = gson.fromJson(jsonString,ReturnProductDetailsResponsePojo.class);
                if (returnProductDetailsResponsePojo.isStatus()){
                    returnProductDetailsListener.get().onSuccessReturnProductDetails();
                }else {
                    returnProductDetailsListener.get().onFailedReturnProductDetails();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String msg, int type) {
        // Failures are forwarded without parsing, so the stored response of that kind keeps its
        // earlier value.
        if (type == 19){
            if (orderHistoryListener != null && orderHistoryListener.get()!=null)
                orderHistoryListener.get().onTimeoutOrderHistory(msg);
        }else if (type == 52){
            if (orderDetailListener != null && orderDetailListener.get()!=null)
                orderDetailListener.get().onTimeoutOrderDetail(msg);
        }else if (type == 53){
            if (reorderListener != null && reorderListener.get()!=null)
                reorderListener.get().onTimeoutReorder(msg);
        }else if (type == 75){
            if (returnListener != null && returnListener.get()!=null)
                returnListener.get().onTimeoutReturn(msg);
        }else if (type == 90){
            if (cancelOrderListener != null && cancelOrderListener.get()!=null)
                cancelOrderListener.get().onTimeoutCancelOrder(msg);
        }else if (type == 91){
            if (returnReasonListener != null && returnReasonListener.get()!=null)
                returnReasonListener.get().onTimeoutReturnReason(msg);
        }else if (type == 92){
            if (returnProductListListener != null && returnProductListListener.get()!=null)
                returnProductListListener.get().onTimeoutReturnProductList(msg);
        } else if (type == 93)
            if (returnProductDetailsListener != null && returnProductDetailsListener.get()!=null)
                returnProductDetailsListener.get().onTimeoutReturnProductDetails(msg);
    }
}
