package com.kochava.entitlements.controller.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The controller is responsible for managing all submodules and functions.
 */
@AnyThread
public interface ControllerApi
{
	/**
	 * Queues a receipt from the Amazon AppStore for reporting.
	 *
	 * @param purchaseData     The purchase data.
	 * @param productPrice     The price of the purchased item.
	 * @param isoCurrencyCode  The ISO currency of the purchased item.
	 */
	void reportAmazonAppStoreReceipt(@NonNull String purchaseData,
									 @Nullable Double productPrice,
									 @Nullable String isoCurrencyCode);

	/**
	 * Queues a receipt from the Google Play Store for reporting.
	 *
	 * @param purchaseData      The purchase data.
	 * @param purchaseSignature The purchase signature.
	 * @param productPrice      The price of the purchased item.
	 * @param isoCurrencyCode   The ISO currency of the purchased item.
	 */
	void reportGooglePlayStoreReceipt(@NonNull String purchaseData,
									  @NonNull String purchaseSignature,
									  @Nullable Double productPrice,
									  @Nullable String isoCurrencyCode);

	/**
	 * Shuts down the profile.
	 *
	 * @param persist Flag passed on to the profile shutdown.
	 */
	void shutdown(boolean persist);
}
