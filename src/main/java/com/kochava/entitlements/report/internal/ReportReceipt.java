package com.kochava.entitlements.report.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.annotation.internal.JsonSerialize;

import org.jetbrains.annotations.Contract;

/**
 * Object used to quickly build a {@link ReportReceiptApi} object.
 */
@AnyThread
public final class ReportReceipt implements ReportReceiptApi
{
    /**
     * Defaults used only by build(): store falls back to GooglePlayStore and data to an empty
     * string, so the two non-null serialized fields are filled even when nothing was supplied.
     */
    private ReportReceipt() {
        store = ReportReceiptStore.GooglePlayStore;
        data = "";
        signature = null;
        price = null;
        currency = null;
    }

    /**
     * <i>Allows Objects to be easily built in order to give clearer meaning to arguments</i>.
     * <br><br>
     * Allows creation of an empty (non-initialized) {@link ReportReceiptApi} object.
     *
     * @return An empty {@link ReportReceiptApi} object.
     */
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static ReportReceiptApi build() {
        return new ReportReceipt();
    }

    /**
     * <i>Allows Objects to be easily built in order to give clearer meaning to arguments</i>.
     * <br><br>
     * Builds a {@link ReportReceiptApi} representing an Amazon AppStore receipt.
     *
     * @param data A {@link String} of the receipt data.
     * @param price The {@link Double} representing price.
     * @param currency A {@link String} representing the currency value of the price.
     * @return A built {@link ReportReceiptApi} representing an Amazon AppStore receipt.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static ReportReceiptApi buildAmazonAppStoreReceipt(
            @NonNull final String data,
            @Nullable final Double price,
            @Nullable final String currency) {
        // Amazon receipts carry no signature, so null is passed; it is still written out because
        // the signature key allows null.
        return new ReportReceipt(
                ReportReceiptStore.AmazonAppStore,
                data,
                null,
                price,
                currency);
    }

    /**
     * <i>Allows Objects to be easily built in order to give clearer meaning to arguments</i>.
     * <br><br>
     * Builds a {@link ReportReceiptApi} representing a Google Play Store receipt.
     *
     * @param data A {@link String} of the receipt data.
     * @param signature A {@link String} of the receipt signature.
     * @param price The {@link Double} representing price.
     * @param currency A {@link String} representing the currency value of the price.
     * @return A built {@link ReportReceiptApi} representing a Google Play Store receipt.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _, _ -> new")
    public static ReportReceiptApi buildGooglePlayStoreReceipt(
            @NonNull final String data,
            @NonNull final String signature,
            @Nullable final Double price,
            @Nullable final String currency) {
        return new ReportReceipt(
                ReportReceiptStore.GooglePlayStore,
                data,
                signature,
                price,
                currency);
    }

    /**
     * Private so that a store is only paired with its fields through the factory methods above.
     */
    private ReportReceipt(
            @NonNull final ReportReceiptStore store,
            @NonNull final String data,
            @Nullable final String signature,
            @Nullable final Double price,
            @Nullable final String currency) {
        this.store = store;
        this.data = data;
        this.signature = signature;
        this.price = price;
        this.currency = currency;
    }

    //region Json

    @SuppressWarnings("unused")
    @JsonSerialize(key = "store") @NonNull
    private final ReportReceiptStore store;

    /**
     * Read only by the JSON serializer through their keys, hence the unused warnings; changing a
     * key changes the serialized output.
     */
    @SuppressWarnings("unused")
    @JsonSerialize(key = "data") @NonNull
    private final String data;

    @SuppressWarnings("unused")
    @JsonSerialize(key = "signature", allowNull = true) @Nullable
    private final String signature;

    /**
     * Price and currency are independent and may each be null; nothing here requires a currency
     * when a price is given.
     */
    @SuppressWarnings("unused")
    @JsonSerialize(key = "price", allowNull = true) @Nullable
    private final Double price;

    @SuppressWarnings("unused")
    @JsonSerialize(key = "currency", allowNull = true) @Nullable
    private final String currency;

    //endregion Json
}
