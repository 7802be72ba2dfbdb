/*
 * Tracks BaseActivity instances in push order inside a lazily created singleton, so the last
 * pushed activity is the top one and finishAll closes them newest first.
 */
package app.ui.activity;

import android.app.Activity;

import com.talberel.uicommonlib.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    private volatile static ActivityStack instance;


    private List<BaseActivity> activities = new LinkedList<BaseActivity>();

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static ActivityStack getInstance() {
        if(instance == null) {
            synchronized (ActivityStack.class){
                if(instance == null){
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(BaseActivity activity) {
        activities.add(activity);
    }

    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        if (activities.size() == 0) {
            return;
        }
        // Walks from the newest down, skips activities already finishing, then clears the list so
        // later remove calls find nothing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public Activity getTopActivity() {
        // Returns null when nothing is tracked.
        if (activities.size() > 0){
            return activities.get(activities.size() - 1);
        }

        return null;
    }
}
