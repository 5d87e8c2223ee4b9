/*
 * Runs the task named by the tag through the TaskRouter singleton and converts the router's
 * integer outcome into the scheduler's Result, initializing both loggers first.
 */
package com.seldanix.sdk.task.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.seldanix.sdk.internal.log.LogHelper;
import com.seldanix.sdk.internal.log.LogWriter;
import com.seldanix.sdk.task.TaskRouter;

final class TaskJob extends Job {
    private String tag;

    public TaskJob(String tag) {
        super();
        this.tag = tag;
    }

    @Override
    @NonNull
    protected final Result onRunJob(Params params) {
        // Both loggers are initialized from the job's context before the task runs.
        LogHelper.initialize(getContext());
        LogWriter.initialize(getContext());

        int result = TaskRouter.getInstance(getContext()).runTask(tag);

        // Map the task outcome code to the job scheduler's result
        switch (result){
            case 1:
                return Result.SUCCESS;
            case 2:
                return Result.FAILURE;
            case 3:
                return Result.RESCHEDULE;
            // Any code other than 1, 2 or 3, such as 0, is reported as failure rather than
            // rescheduled.
            default:
                return Result.FAILURE;
        }
    }
}
