/*
 * Tracks app activities on one static stack, where the newest push sits on top, and offers ways to
 * finish them singly, by class, or in bulk. All pop methods go through popActivity(Activity),
 * which finishes an activity only if the stack holds it and then drops it. Separately, a weak
 * reference records the foreground activity set by setCurrentActivity. That reference is never
 * tied to the stack.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity的管理类
 */
public class ActivityManager {
    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile ActivityManager instance;
    /**
     * A weak reference, so recording the foreground activity does not keep it alive after it is
     * destroyed.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private ActivityManager() {}

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two racing threads from each creating one.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    private static final Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Needs a non-empty stack, because lastElement throws NoSuchElementException when the stack is
     * empty; currentActivity catches that case instead.
     */
    public void popActivity() {
        Activity activity = activityStack.lastElement();
        popActivity(activity);
    }

    /**
     * Null or untracked activities are ignored. The lock is the same class lock that pushActivity
     * takes.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            synchronized (ActivityManager.class) {
                if (activityStack.contains(activity)) {
                    activity.finish();
                    activityStack.remove(activity);
                }
            }
        }
    }

    /**
     * 弹出activity不执行finish（）
     */
    public void popActivityNotFinish(Activity activity){
        if (activity != null) {
            synchronized (ActivityManager.class) {
                if (activityStack.contains(activity)) {
                    activityStack.remove(activity);
                }
            }
        }
    }


    /**
     * The count includes activities pushed but not yet popped or finished.
     */
    public int getActivitySize(){
        return activityStack.size();
    }

    public Activity currentActivity() {
        Activity activity = null;
        try {
            activity = activityStack.lastElement();
        } catch (Exception e) {// 栈为空时lastElement会抛出异常
            activity = null;
        }
        return activity;
    }

    public void pushActivity(Activity activity) {
        synchronized (ActivityManager.class) {
            activityStack.add(activity);
        }
    }

    /**
     * Descending index keeps lower positions stable after each removal. Example: [A, B, C] starts
     * at i=1, pops B then A, and leaves C.
     */
    public void popAllActivityExceptLast() {
        if (activityStack != null && activityStack.size() > 0) {
            // 从后往前遍历，避免移除元素后跳过下一个
            for(int i=activityStack.size()-2;i>=0;i--){
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    popActivity(activity);
                }
            }
        }
    }

    /**
     * Example: [A, B, C] pops C at i=2, then B at i=1, and keeps A at index 0.
     */
    public void popAllActivityExceptFirst() {
        if (activityStack != null && activityStack.size() > 0) {
            // 从后往前遍历，避免移除元素后跳过下一个
            for(int i=activityStack.size()-1;i>0;i--){
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    popActivity(activity);
                }
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // When findActivity returns null, finishActivity does nothing; any exception is printed
        // and swallowed.
        try {
            finishActivity(findActivity(cls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike popActivity, this neither checks membership nor locks, and it removes the activity
     * before finishing it.
     */
    public void finishActivity(Activity activity) {
        if (null != activity) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches the exact runtime class only, not subclasses, and scans from the bottom. The oldest
     * matching instance wins.
     */
    public Activity findActivity(Class<?> cls) {
        Activity activity = null;
        for (Activity ac : activityStack) {
            if (ac.getClass().equals(cls)) {
                activity = ac;
                break;
            }
        }
        return activity;
    }

    /**
     * 弹出所有activity
     */
    public void popAllActivity() {
        // Each pass removes the current top, so the loop ends once currentActivity reports an
        // empty stack with null.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * 获取最前台显示的acivity
     */
    public Activity getCurrentActivity() {
        Activity mCurrentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            mCurrentActivity = sCurrentActivityWeakRef.get();
        }
        return mCurrentActivity;
    }

    /**
     * 记录最前台显示的activity
     */
    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    /**
     * Finishes top-down, then clears the stack whether the loop completed or threw.
     */
    public void AppExit() {
        try {
            // 从后往前遍历，finishActivity会从栈中移除元素
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                if (null != activityStack.get(i)) {
                    finishActivity(activityStack.get(i));
                }
            }
            activityStack.clear();

        } catch (Exception e) {
            activityStack.clear();
            e.printStackTrace();
        }
    }
}
