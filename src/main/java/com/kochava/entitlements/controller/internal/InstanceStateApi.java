/*
 * Read-only view of an instance's fixed values, used by JobConfig and Controller to build
 * requests, report entries, jobs and the profile without depending on the concrete InstanceState.
 */
package com.kochava.entitlements.controller.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.identity.internal.IdentityApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

/**
 * Immutable state of an Entitlements instance, shared with the subservices.
 */
@AnyThread
public interface InstanceStateApi
{
	long getStartTimeMillis();

	long getStartRealtimeMillis();

	@NonNull
	Context getContext();

	@NonNull
	String getPlatform();

	@NonNull
	String getSdkVersion();

	@NonNull
	String getPkg();

	@NonNull
	TaskManagerApi getTaskManager();

	@NonNull
	IdentityApi getIdentity();
}
