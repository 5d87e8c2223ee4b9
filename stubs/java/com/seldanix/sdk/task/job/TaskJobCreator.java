/*
 * Stand-in part of the SeldaNix push SDK: the job creator that the SDK adds to the job manager
 * (android-job) when it is initialized. A scheduled job whose tag names one of the SDK's tasks
 * becomes a TaskJob, which runs that task through TaskRouter; other tags are left to the app's
 * own creators.
 */
package com.seldanix.sdk.task.job;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.seldanix.sdk.task.TaskRouter;

public final class TaskJobCreator implements JobCreator {
    private final Context context;

    public TaskJobCreator(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Job create(String tag) {
        return TaskRouter.getInstance(context).knows(tag) ? new TaskJob(tag) : null;
    }
}
