/*
 * Runs the example as a single JUnit method under Robolectric. The content provider is set up
 * before any activity exists; then GameActivity starts and the clock is advanced in two spans,
 * with checks between them. Everything is reported on standard out: the float button size,
 * application-type windows, logcat lines under two SDK tags, and whether the game was destroyed.
 */
package com.elvoria.example;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elvoria.platform.mimo.JCMimoRouterProvider;
import com.elvoria.plugin.views.FloatViewImpl;
import com.nearme.game.sdk.GameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: Robolectric stands in for Android. It creates the manifest's JCMimoRouterProvider as
 * Android does when the process starts, launches the game, and runs it until the game has left.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void launch() {
        Robolectric.setupContentProvider(JCMimoRouterProvider.class);
        AndroidStandIn androidStandIn = new AndroidStandIn();
        GameActivity game = androidStandIn.start(GameActivity.class).get();
        // Advances 6000 ms, in 100 ms slices with steps between, so what onCreate scheduled within
        // that time has run before the view tree is read.
        androidStandIn.run(6000);
        ViewGroup content = game.findViewById(android.R.id.content);
        View floatButton = null;
        // If more than one FloatViewImpl child exists, the last one found is the one clicked.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatViewImpl) {
                floatButton = content.getChildAt(i);
                System.out.println("[float views] button added to the game, " + floatButton.getLayoutParams().width + " px square");
            }
        }
        // A tap on the right button asks the game centre for its jump 5 s later.
        floatButton.performClick();
        ShadowWindowManagerImpl windowManager = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        // Only views added through the window manager with type TYPE_APPLICATION are printed;
        // other window types are skipped.
        for (View window : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                System.out.println("[float views] window added: " + window.getClass().getSimpleName());
            }
        }
        // 6000 plus 20000 ms puts the clock past the exit that onCreate posted 20000 ms out, so
        // the exit call has run before the final checks.
        androidStandIn.run(20000);
        for (String tag : new String[]{MiCommplatform.TAG, GameCenterSDK.TAG}) {
            // ShadowLog keeps logcat lines in memory, so this prints what each SDK logged under
            // its TAG during the run.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println("[" + tag + "] " + item.msg);
            }
        }
        System.out.println("[game] " + (game.isDestroyed() ? "left" : "still running"));
    }
}
