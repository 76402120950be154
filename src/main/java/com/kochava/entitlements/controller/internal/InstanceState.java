/*
 * Holds the fixed per-instance values shared by the controller and its jobs: start times, Android
 * context, platform, SDK version, package, task manager and identity. Every field is final and set
 * once in the private constructor, so build is the only way to create one. The getters return
 * exactly what build was given. The wall-clock start time lets JobConfig tell whether the stored
 * config was received during this launch, and Controller passes it to Profile.build.
 */
package com.kochava.entitlements.controller.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.identity.internal.IdentityApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import org.jetbrains.annotations.Contract;

/**
 * A simple object which provides access to a number of SDK instance related objects.
 */
@AnyThread
public final class InstanceState
		implements InstanceStateApi
{
	/**
	 * Wall-clock start time; JobConfig treats a config received at or after this value as already
	 * fetched this launch.
	 */
	private final long startTimeMillis;

	/**
	 * Passed in separately from startTimeMillis; neither value is derived from the other here.
	 */
	private final long startRealtimeMillis;

	@NonNull
	private final Context context;

	@NonNull
	private final String platform;

	@NonNull
	private final String sdkVersion;

	@NonNull
	private final String pkg;

	@NonNull
	private final TaskManagerApi taskManager;

	@NonNull
	private final IdentityApi identity;

	/**
	 * Arguments come in the same order as in build, with sdkVersion before platform, while the
	 * fields are declared with platform first, so take care not to swap the two strings.
	 */
	private InstanceState(final long startTimeMillis,
						  final long startRealtimeMillis,
						  @NonNull final Context context,
						  @NonNull final String sdkVersion,
						  @NonNull final String platform,
						  @NonNull final String pkg,
						  @NonNull final TaskManagerApi taskManager,
						  @NonNull final IdentityApi identity)
	{
		this.startTimeMillis = startTimeMillis;
		this.startRealtimeMillis = startRealtimeMillis;
		this.context = context;
		this.platform = platform;
		this.sdkVersion = sdkVersion;
		this.pkg = pkg;
		this.taskManager = taskManager;
		this.identity = identity;
	}

	/**
	 * Builds an instance.
	 */
	@NonNull
	@Contract(pure = true, value = "_, _, _, _, _, _, _, _ -> new")
	public static InstanceStateApi build(final long startTimeMillis,
										 final long startRealtimeMillis,
										 @NonNull final Context context,
										 @NonNull final String sdkVersion,
										 @NonNull final String platform,
										 @NonNull final String pkg,
										 @NonNull final TaskManagerApi taskManager,
										 @NonNull final IdentityApi identity)
	{
		return new InstanceState(startTimeMillis,
				startRealtimeMillis,
				context,
				sdkVersion,
				platform,
				pkg,
				taskManager,
				identity);
	}

	@Override
	@Contract(pure = true)
	public long getStartTimeMillis()
	{
		return startTimeMillis;
	}

	@Override
	@Contract(pure = true)
	public long getStartRealtimeMillis()
	{
		return startRealtimeMillis;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public Context getContext()
	{
		return context;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public String getPlatform()
	{
		return platform;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public String getSdkVersion()
	{
		return sdkVersion;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public String getPkg()
	{
		return pkg;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public TaskManagerApi getTaskManager()
	{
		return taskManager;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public IdentityApi getIdentity()
	{
		return identity;
	}
}
