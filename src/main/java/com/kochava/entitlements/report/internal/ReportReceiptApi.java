package com.kochava.entitlements.report.internal;

import androidx.annotation.AnyThread;

/**
 * Provides useful information about the Report Receipt API object.
 */
@AnyThread
public interface ReportReceiptApi
{
}
