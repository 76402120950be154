/*
 * Accepts Google Play purchase receipts from the app and passes them to a controller once one has
 * been set. Every public method runs under the lock object given to build, so the controller field
 * is read and written under that one monitor. The two-argument reportReceipt calls the
 * four-argument one with a null price and a null currency. A receipt is dropped with a warning
 * when its data or signature is blank or when no controller is set, and any throwable from the
 * controller is logged rather than rethrown.
 */
package com.kochava.entitlements.googleplaystore;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.entitlements.controller.internal.ControllerApi;
import com.kochava.entitlements.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class GooglePlayStore
        implements GooglePlayStoreApi
{
    /**
     * The caller supplies this monitor, so any other code that synchronizes on the same object is
     * serialized with every call here.
     */
    private final @NonNull Object lock;

    /**
     * Stays null until setController is called and can be set back to null; while it is null,
     * every receipt is dropped.
     */
    private @Nullable ControllerApi controller = null;

    private static final @NonNull ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "GooglePlayStore");

    private GooglePlayStore(final @NonNull Object lock)
    {
        this.lock = lock;
    }

    @Contract(pure = true, value = "_ -> new")
    public static @NonNull GooglePlayStore build(final @NonNull Object lock)
    {
        return new GooglePlayStore(lock);
    }

    @Contract(pure = true)
    public final @Nullable ControllerApi getController()
    {
        synchronized (lock) {
            return controller;
        }
    }

    @Override
    public final void reportReceipt(final @NonNull String receiptData, final @NonNull String receiptSignature)
    {
        synchronized (lock) {
            // Java monitors are reentrant, so the nested synchronized block in the four-argument
            // overload does not deadlock.
            reportReceipt(receiptData, receiptSignature, null, null);
        }
    }

    public final void setController(final @Nullable ControllerApi controller)
    {
        synchronized (lock) {
            this.controller = controller;
        }
    }

    @Override
    public final void reportReceipt(final @NonNull String receiptData, final @NonNull String receiptSignature, final @Nullable Double price, final @Nullable String currency)
    {
        synchronized (lock) {
            // Input is validated before the controller check, so a blank receipt logs the
            // invalid-data warning even before the SDK has started.
            if (TextUtil.isNullOrBlank(receiptData) || TextUtil.isNullOrBlank(receiptSignature)) {
                logger.warn("reportReceipt failed, invalid data or signature");
                return;
            }

            if (controller == null) {
                logger.warn("reportReceipt failed, SDK not started");
                return;
            }
            logger.info("reportReceipt");

            try {
                // A null currency stays null; a non-null currency is passed through
                // TextUtil.truncate with a limit of 128.
                controller.reportGooglePlayStoreReceipt(
                        receiptData,
                        receiptSignature,
                        price,
                        currency != null ? TextUtil.truncate(currency, 128) : null);
            } catch (final Throwable e) {
                // The Throwable catch keeps a failure in the controller from propagating to the
                // app thread that reported the receipt.
                logger.error("reportReceipt failed, unknown error occurred");
                logger.error(e);
            }
        }
    }
}
