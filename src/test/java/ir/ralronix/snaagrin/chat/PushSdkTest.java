/*
 * Checks that a job scheduled under the push SDK's tag runs the task registered for that tag and
 * follows what the task returns. The task returns 3 on its first run and 1 afterwards, and the job
 * turns these into RESCHEDULE and then SUCCESS. runDue executes the pending request directly
 * instead of waiting for a scheduler. The @After hook cancels all jobs and resets android-job's
 * global config, which this test changes.
 */
package ir.ralronix.snaagrin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.seldanix.sdk.SeldaNix;
import com.seldanix.sdk.task.TaskRouter;

import ir.ralronix.snaagrin.AppTest;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

/** The push SDK's scheduled jobs. */
public class PushSdkTest extends AppTest {
    private static final String TAG = "seldanix_sync";

    @After
    public void clearJobs() {
        JobManager.instance().cancelAll();
        JobConfig.reset();
    }

    /** Runs the job as android-job's platform service does when the job is due. */
    private static Job.Result runDue(JobRequest request) {
        JobProxy.Common common = new JobProxy.Common(app(), new JobCat("test"), request.getJobId());
        // getPendingRequest looks the request up again by its job id, so the run works on the
        // stored request rather than on the set passed in.
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    private static Set<JobRequest> scheduled() {
        return JobManager.instance().getAllJobRequestsForTag(TAG);
    }

    @Test
    public void scheduledJobRunsItsTaskAndIsRescheduledWhenTheTaskAsks() {
        // Robolectric has no android-job services in the manifest; the alarm-based scheduler stands in
        JobConfig.setForceAllowApi14(true);
        SeldaNix.initialize(app(), true);
        AtomicInteger runs = new AtomicInteger();
        TaskRouter.getInstance(app()).register(TAG, c -> runs.incrementAndGet() == 1 ? 3 : 1);

        new JobRequest.Builder(TAG).startNow().build().schedule();
        // After the reschedule exactly one request with the tag remains, and the second run reads
        // it afresh; after SUCCESS none is left.
        assertEquals(Job.Result.RESCHEDULE, runDue(scheduled().iterator().next()));
        assertEquals(1, scheduled().size());
        assertEquals(Job.Result.SUCCESS, runDue(scheduled().iterator().next()));
        assertEquals(2, runs.get());
        assertTrue(scheduled().isEmpty());
    }
}
