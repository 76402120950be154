// Stand-in for the Google Play Store's billing service (the phone's Play Store app, which the host
// lacks), in place of billing 4.0.0's client: a Robolectric shadow of BillingClient.Builder builds
// this client, which connects at once, answers SKU details from the store's product catalogue (the
// product ids the platform stand-in offers, with prices) and owns no purchases. A billing flow ends
// as if the user backed out, so nothing is ever paid; only a test's own call
// (buyerConfirmsNextPurchase) makes the next flow end in a purchase. Registered in
// src/test/resources/robolectric.properties.
package standin.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public final class PlayBillingStandIn extends BillingClient {
    /** The store's catalogue: product id to price in micros (USD) and billing period. */
    private static final Map<String, Object[]> CATALOGUE = Map.of(
            "tracker.monthly", new Object[]{2_990_000L, "P1M"},
            "plus.monthly", new Object[]{4_990_000L, "P1M"},
            "premium.monthly", new Object[]{9_990_000L, "P1M"},
            "premium.promo.monthly", new Object[]{4_990_000L, "P1M"});
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean buyerConfirms;
    private static Object phone;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private int state = BillingClient.ConnectionState.DISCONNECTED;

    private PlayBillingStandIn(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The billing library's builder hands out this client. */
    @Implements(BillingClient.Builder.class)
    public static class Builder {
        @RealObject private BillingClient.Builder real;
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return real;
        }

        @Implementation
        protected BillingClient build() {
            onThisPhone();
            return new PlayBillingStandIn(listener);
        }
    }

    /** The store's state belongs to one phone: a new one (each test's application) starts with none. */
    private static void onThisPhone() {
        if (phone != RuntimeEnvironment.getApplication()) {
            phone = RuntimeEnvironment.getApplication();
            owned.clear();
            buyerConfirms = false;
        }
    }

    /** A test's own call: the user completes the next billing flow the app launches (and pays). */
    public static void buyerConfirmsNextPurchase() {
        onThisPhone();
        buyerConfirms = true;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        state = BillingClient.ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() {
        state = BillingClient.ConnectionState.CLOSED;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == BillingClient.ConnectionState.CONNECTED;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
        if (!isReady()) {
            main.post(() -> answer.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            Object[] product = CATALOGUE.get(sku); // ids the store doesn't sell are left out, as Play does
            if (product == null) continue;
            long micros = (Long) product[0];
            details.add(parse(() -> new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType())
                    .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1e6)).put("price_amount_micros", micros)
                    .put("price_currency_code", "USD").put("subscriptionPeriod", product[1]).put("title", sku)
                    .put("description", sku).put("skuDetailsToken", "token-" + sku).toString())));
        }
        main.post(() -> answer.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.OK), details));
    }

    /**
     * The store's purchases come back whatever skuType asks for, even on a client that is not
     * ready. BillingClient answers only purchases of that type, and SERVICE_DISCONNECTED when not
     * connected.
     */
    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener answer) {
        List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> answer.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), purchases));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener answer) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        // History here holds only the purchase owned now, because a new purchase drops the old
        // one. Play's history keeps the latest purchase of each product, even when it is expired,
        // canceled or consumed.
        for (Purchase p : owned) records.add(parse(() -> new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature())));
        main.post(() -> answer.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), records));
    }

    /** The Play Store's purchase sheet: the user backs out, unless a test confirmed this purchase. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The flow runs without showing anything in the activity, even on a client that is not
        // ready. BillingClient returns SERVICE_DISCONNECTED from launchBillingFlow when it is not
        // connected.
        if (!buyerConfirms) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null));
            return result(BillingClient.BillingResponseCode.OK);
        }
        buyerConfirms = false;
        String sku = params.zzj().get(0).getSku();
        long now = System.currentTimeMillis();
        // The purchase carries no real signature. A purchase from Play is signed with the app's
        // key, so an app that verifies signatures would reject this one.
        Purchase purchase = parse(() -> new Purchase(new JSONObject().put("orderId", "GPA." + now).put("packageName", RuntimeEnvironment.getApplication().getPackageName())
                .put("productId", sku).put("purchaseTime", now).put("purchaseState", 0).put("purchaseToken", "purchase-" + now)
                .put("autoRenewing", true).put("acknowledged", false).toString(), "unsigned"));
        // Any earlier purchase is dropped whatever the params say. Play keeps an earlier product
        // unless the flow carries a subscription update that replaces it.
        owned.clear(); // a subscription change replaces the old one
        owned.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), new ArrayList<>(owned)));
        return result(BillingClient.BillingResponseCode.OK);
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        throw new UnsupportedOperationException("not called by the app");
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        throw new UnsupportedOperationException("not called by the app");
    }

    /**
     * This throws, whereas Play acknowledges the purchase, and refunds one left unacknowledged for
     * three days.
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        throw new UnsupportedOperationException("not called by the app");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
        throw new UnsupportedOperationException("not called by the app");
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener answer) {
        throw new UnsupportedOperationException("not called by the app");
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private interface Json<T> {
        T get() throws JSONException;
    }

    private static <T> T parse(Json<T> json) {
        try {
            return json.get();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
