/*
 * Keeps a process-wide stack of live activities and finishes them by class, from the top, or all
 * at once, including before restarting or ending the process. The stack is static and shared, and
 * the instance methods are reached through the singleton. BaseActivity pushes each activity in
 * onCreate and removes it in onDestroy. The stack is created lazily by push, so remove,
 * getTopActivity and finishTop need a push to have happened first.
 */
package com.dy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> stack = null;
    private static ActivityStack instance = null;

    private ActivityStack() {
    }

    /**
     * Scans from the bottom and returns the oldest activity whose class equals cls exactly, so
     * subclasses do not match; returns null when none does.
     */
    public static Activity findActivity(Class<?> cls) {
        Activity activity = null;
        if (ActivityStack.stack != null) {
            int size = ActivityStack.stack.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    if (stack.get(i).getClass().equals(cls)) {
                        activity = stack.get(i);
                        if (activity != null) {
                            break;
                        }
                    }
                }
            }
        }
        return activity;
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static void setStack(Stack<Activity> stack) {
        ActivityStack.stack = stack;
    }

    public static Stack<Activity> getStack() {
        return stack;
    }

    public void push(Activity activity) {
        if (stack == null) {
            stack = new Stack<Activity>();
        }
        stack.add(activity);
    }

    public void restartApp(Context context) {
        try {
            finishAll();
            // The launcher activity is started in a new task, and it comes up again in a new
            // process once this one exits.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * remove the given activity from stack
     */
    public void remove(Activity activity) {
        if (activity != null) {
            stack.remove(activity);
        }
    }

    public void killApp(Context context) {
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }

    public void finishActivity(Class<?> cls) {
        Activity target = findActivity(cls);
        if (target != null) {
            target.finish();
            remove(target);
        }
    }

    /**
     * Stack.lastElement throws NoSuchElementException when the stack is empty.
     */
    public Activity getTopActivity() {
        return stack.lastElement();
    }

    public void finishTop() {
        Activity topActivity = getTopActivity();
        topActivity.finish();
        remove(topActivity);
    }

    public void finishAll() {
        if (stack != null) {
            int size = stack.size();
            // finish() only schedules destruction, so the later remove calls from onDestroy find
            // the stack already cleared and change nothing.
            for (int i = 0; i < size; i++) {
                if (null != stack.get(i)) {
                    stack.get(i).finish();
                }
            }
            stack.clear();
        }
    }

    public void exitApp() {
        if (stack != null) {
            // Unlike finishAll, the stack is not cleared before System.exit ends the process.
            for (Activity activity : stack) {
                activity.finish();
            }
        }
        System.exit(0);
    }
}
