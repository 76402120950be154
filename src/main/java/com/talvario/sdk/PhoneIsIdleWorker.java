/*
 * A WorkManager job that fails when the SDK is not initialized. Otherwise it marks the device
 * still through StillnessDetector and succeeds only if the detector then reports it still.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PhoneIsIdleWorker extends Worker {

  public PhoneIsIdleWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @NonNull
  @Override
  public ListenableWorker.Result doWork() {

    if (!Sdk.isInitialized()) {
      Log.w("PhoneIsIdleWorker", "SDK is not initialized");
        return Result.failure();
    }

      StillnessDetector detector = StillnessDetector.get(getApplicationContext());
      detector.setStill();
      boolean still = detector.isStill();
      CLog.i("PhoneIsIdleWorker", "doWork: isStill=" + still + " Work id: " + getId());
      // Retry lets WorkManager run the job again later; the scheduled flag is cleared only on the
      // success path.
      if (!still)
          return Result.retry();
      detector.setScheduled(false);
      return Result.success();
    }

  @Override
  public void onStopped() {
    super.onStopped();
    CLog.w("PhoneIsIdleWorker", "onStopped Work id: " + getId());
  }
}
