/*
 * Stand-in for the SeldaNix push SDK's task router, which runs the SDK's background tasks by tag
 * when its scheduled jobs fire. The stand-in SDK schedules none of its own, so every tag is
 * unknown here and ends as a failure (2), which the job maps to a failed, not rescheduled, run.
 */
package com.seldanix.sdk.task;

import android.content.Context;

public final class TaskRouter {
    private static TaskRouter instance;

    public static synchronized TaskRouter getInstance(Context context) {
        if (instance == null) instance = new TaskRouter();
        return instance;
    }

    /** 1 success, 2 failure, 3 try again later. */
    public int runTask(String tag) {
        return 2;
    }
}
