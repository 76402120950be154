package com.kochava.entitlements.amazonappstore;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>
 * Interface instance that provides access to the Amazon App Store entitlement features.
 * Calls to {@link #reportReceipt(String)} only take effect after the SDK has been started.
 * </p>
 */
@AnyThread
public interface AmazonAppStoreApi
{
    /**
     * <p>
     * Reports the receipt data associated with a purchase.
     * </p>
     * <p>
     * This is NOT validation of the purchase data.
     * Simply reports the details of the purchase.
     * </p>
     *
     * @param receiptId The receipt id.
     */
    void reportReceipt(@NonNull String receiptId);

    /**
     * <p>
     * Reports the receipt data associated with a purchase.
     * </p>
     * <p>
     * This is NOT validation of the purchase data.
     * Simply reports the details of the purchase.
     * </p>
     *
     * @param receiptId            The receipt id.
     * @param price                the price of the purchase.
     * @param priceCurrencyIsoCode the currency code of the price.
     */
    void reportReceipt(@NonNull String receiptId, @Nullable Double price, @Nullable String priceCurrencyIsoCode);
}
