package com.kochava.entitlements.googleplaystore;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Both methods return nothing, so a caller cannot tell whether a receipt was accepted or dropped.
 */
@AnyThread
public interface GooglePlayStoreApi
{
    /**
     * Supplies a receipt to the SDK to send to the Entitlements server. This method is thread safe.
     * <p>
     * This method simply accepts and delivers a receipt.
     *
     * @param receiptData      The receipt data.
     * @param receiptSignature The purchase signature.
     */
    void reportReceipt(@NonNull String receiptData, @NonNull String receiptSignature);

    /**
     * Supplies a receipt to the SDK to send to the Entitlements server. This method is thread safe.
     * <p>
     * This method simply accepts and delivers a receipt.
     *
     * @param receiptData      The receipt data.
     * @param receiptSignature The purchase signature.
     * @param skuPrice         The price of the purchase, may be null.
     * @param skuCurrency      The currency of the purchase, may be null.
     *                         This value will be truncated at 128 characters.
     */
    void reportReceipt(@NonNull String receiptData, @NonNull String receiptSignature, @Nullable Double skuPrice, @Nullable String skuCurrency);
}
