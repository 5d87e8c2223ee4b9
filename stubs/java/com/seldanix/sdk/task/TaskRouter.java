/*
 * Stand-in for the SeldaNix push SDK's task router, which runs the SDK's background tasks by tag
 * when its scheduled jobs (TaskJob) fire. The SDK's parts register their tasks under a tag; the
 * stand-in SDK registers none of its own, so tags nobody registered end as a failure (2), which
 * the job maps to a failed, not rescheduled, run.
 */
package com.seldanix.sdk.task;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRouter {
    /** One background task of the SDK: answers 1 success, 2 failure, 3 try again later. */
    public interface Task {
        int run(Context context);
    }

    private static TaskRouter instance;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Context context;

    private TaskRouter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TaskRouter getInstance(Context context) {
        if (instance == null) instance = new TaskRouter(context);
        return instance;
    }

    public void register(String tag, Task task) {
        tasks.put(tag, task);
    }

    public boolean knows(String tag) {
        return tasks.containsKey(tag);
    }

    /** 1 success, 2 failure, 3 try again later. */
    public int runTask(String tag) {
        Task task = tasks.get(tag);
        return task == null ? 2 : task.run(context);
    }
}
