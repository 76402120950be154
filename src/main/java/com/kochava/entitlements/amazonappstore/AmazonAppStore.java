/*
 * Accepts Amazon App Store purchase receipts, checks them, and forwards them with an optional
 * price and currency code to a controller attached later through setController. Every public
 * method synchronizes on a lock supplied by the parent, so these calls are serialized with any
 * other code sharing that lock. The controller call itself also runs while that lock is held. A
 * report with a blank receipt, or one made while no controller is attached, is logged and dropped.
 */
package com.kochava.entitlements.amazonappstore;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.entitlements.controller.internal.ControllerApi;
import com.kochava.entitlements.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class AmazonAppStore
        implements AmazonAppStoreApi
{
    @NonNull private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "AmazonAppStore");

    /**
     * Parent lock object.
     */
    @NonNull
    private final Object lock;

    /**
     * Access to the API methods in the Controller.
     */
    @Nullable
    private ControllerApi controller = null;

    private AmazonAppStore(@NonNull final Object parentLock) {
        lock = parentLock;
    }

    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static AmazonAppStore build(@NonNull final Object parentLock) {
        return new AmazonAppStore(parentLock);
    }

    @Nullable
    @Contract(pure = true)
    public ControllerApi getController() {
        synchronized (lock) {
            return controller;
        }
    }

    @Override
    public void reportReceipt(@NonNull final String receipt) {
        synchronized (lock) {
            // Delegates with a null price and currency. Java monitors are reentrant, so taking the
            // same lock again in the three-argument overload does not deadlock.
            reportReceipt(receipt, null, null);
        }
    }

    public void setController(@Nullable final ControllerApi controller) {
        synchronized (lock) {
            this.controller = controller;
        }
    }

    @Override
    public void reportReceipt(@NonNull final String receipt, @Nullable final Double price, @Nullable final String priceCurrencyCode) {
        synchronized (lock) {
            if (TextUtil.isNullOrBlank(receipt)) {
                logger.warn("reportReceipt failed, invalid data");
                return;
            }

            // The controller is null until setController attaches one, and setController(null)
            // brings this state back, so reports are dropped again.
            if (controller == null) {
                logger.warn("reportReceipt failed, SDK not started");
                return;
            }

            logger.info("reportReceipt");

            try {
                // When a currency code is present it goes through TextUtil.truncate with a limit
                // of 128; a null code and the price pass through unchanged.
                controller.reportAmazonAppStoreReceipt(receipt,
                                                       price,
                                                       priceCurrencyCode != null ? TextUtil.truncate(priceCurrencyCode,
                                                                                                     128) : null);
            } catch (Throwable cause2) {
                // A Throwable from the controller call is logged here and not rethrown, so the
                // caller gets no failure signal.
                logger.error("reportReceipt failed, unknown error occurred");
                logger.error(cause2);
            }
        }
    }
}
