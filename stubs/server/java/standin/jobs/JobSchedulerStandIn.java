// Stand-in for the phone's job scheduler running enqueued work (JobScheduler.enqueue with a JobWorkItem,
// as JobIntentService uses it): Robolectric keeps such a job as pending and drops its work. This shadow of
// JobSchedulerImpl also keeps each work item; runQueuedWork() is Android running them: the job's
// JobIntentService is created and handles each work intent. Registered in src/test/resources/robolectric.properties.
package standin.jobs;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobSchedulerStandIn extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            queued.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** A new phone (each test's application) starts with no queued work. */
    public static void clear() {
        synchronized (queued) {
            queued.clear();
        }
    }

    /** Android runs the queued work: each job's service is created and handles its work intents in order. */
    public static void runQueuedWork() throws Exception {
        List<Object[]> work;
        synchronized (queued) {
            work = new ArrayList<>(queued);
            queued.clear();
        }
        Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Object[] item : work) {
            // Unlike Android, which waits for the JobInfo's constraints and delivers work through
            // onStartJob, this ignores constraints and calls onHandleWork directly on a fresh
            // service for each work item.
            Class<? extends Service> type = Class.forName(((JobInfo) item[0]).getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            handle.invoke(service, ((JobWorkItem) item[1]).getIntent());
            service.onDestroy();
        }
    }
}
