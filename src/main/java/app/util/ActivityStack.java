/*
 * Keeps one lazily created shared stack of activities and can finish every activity in it whose
 * class differs from a given one, dropping each finished activity from the stack; finishAllExcept
 * does nothing while the stack is still null.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    public Stack<Activity> activities;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void finishAllExcept(Class<?> cls) {
        if (this.activities != null) {
            int i = 0;
            while (i < this.activities.size()) {
                if (!this.activities.get(i).getClass().equals(cls)) {
                    this.activities.get(i).finish();
                    Activity activity = this.activities.get(i);
                    if (this.activities != null) {
                        this.activities.remove(activity);
                    }
                    // Removing an element shifts the later ones down one place, so the index steps
                    // back to revisit slot i; e.g. with [A,B,C] and cls of C, A is removed at i=0,
                    // i goes to -1 then 0, and B is checked next.
                    i--;
                }
                i++;
            }
        }
    }
}
