package com.talvario.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.util.Sp;

/**
 * JobService whose work is done by a subclass-supplied Model and bus listener. endJob tears both
 * down and reports the job finished.
 */
public abstract class PushSync extends JobService {

    private static final String TAG = "PushSync";

    public JobParameters jobParameters;

    public abstract Model createModel();

    public abstract Object createBusListener();

    private Object busListener;

    public Model model;

    public boolean started;

    public PushSync() {
        super();
    }

    /**
     * model and started are cleared, so repeated calls stop the model and unregister the listener
     * only once.
     */
    public void endJob() {
        CLog.v(TAG, "endJob");
        if (model != null) {
            model.onStop();
            model = null;
        }
        if (started) {
            BusProvider.getInstance().unregister(busListener);
            started = false;
        }
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        CLog.i(TAG, "on start job: " + params.getJobId());

        // initialize the shared prefs before the job runs
        Sp.get(this);

        jobParameters = params;
        busListener = createBusListener();
        // Registered before the model starts, so events posted from model.onStart reach the
        // listener.
        BusProvider.getInstance().register(busListener);
        model = createModel();
        started = true;
        model.onStart();
        // true keeps the job running until endJob calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        CLog.i(TAG, "on stop job: " + params.getJobId());
        endJob();
        // true asks the system to reschedule the interrupted job.
        return true;
    }
}
