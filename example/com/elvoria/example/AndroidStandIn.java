/*
 * Runs activities under Robolectric with no system process behind them. start builds and sets up
 * one activity; step alternates three things: draining the main looper, creating each activity an
 * Intent asked for, and tearing down each one that is finishing. run advances the looper clock in
 * slices with a step after each. mControllers is shared by all three and is the only record of
 * which activities are alive.
 */
package com.elvoria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Android under Robolectric: builds each activity the code starts, ends each one
 * that finishes, and runs the main looper's clock forward.
 */
public class AndroidStandIn {

    /**
     * Each controller stays here from setup until step sees its activity finishing and destroys
     * it.
     */
    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();

    public <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
        return build(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    private <T extends Activity> ActivityController<T> build(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        mControllers.add(controller);
        // setup drives the new activity through create, start and resume before the controller is
        // handed back, so callers get a running activity.
        return controller.setup();
    }

    /**
     * Runs the given time of the main looper's clock, in steps of 100 ms.
     */
    public void run(long millis) {
        // The clock moves in whole 100 ms slices, so a partial slice rounds up: run(250) idles at
        // elapsed 0, 100 and 200, 300 ms in all, then steps once more.
        for (long elapsed = 0; elapsed < millis; elapsed += 100) {
            step();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        step();
    }

    /**
     * Runs what is due on the main looper, then starts and ends activities as Android would,
     * until nothing is left to do.
     */
    public void step() {
        boolean changed = true;
        // Repeats because each pass can cause more work: a new activity may post tasks or start
        // another, and a destroyed one may do the same, so the loop ends only after a pass in
        // which nothing started or finished.
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                try {
                    // The class is loaded from the Intent's component name; a name that cannot be
                    // loaded stops the whole run with IllegalStateException.
                    build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            // Iterates over a copy because matching entries are removed inside the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(mControllers)) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    mControllers.remove(controller);
                    changed = true;
                }
            }
        }
    }
}
