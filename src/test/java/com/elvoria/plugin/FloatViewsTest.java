/*
 * Checks the floating buttons that FloatViewInit adds to the game activity and the views that
 * FloatNormalView adds as windows. Time is advanced with androidStandIn.run in milliseconds, and
 * each check runs before and after a delay boundary. Jumps to the game centre are counted from the
 * log lines that GameCenterSDK writes under its tag. The static once-per-process flag is reset
 * before every test so that each test starts with no buttons shown.
 */
package com.elvoria.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvoria.PluginTestBase;
import com.elvoria.common.widget.ProtocolWebActivity;
import com.elvoria.plugin.view.FloatNormalView;
import com.elvoria.plugin.views.FloatViewImpl;
import com.elvoria.plugin.views.FloatViewInit;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FloatViewsTest extends PluginTestBase {

    /**
     * Without this reset, any test that runs after the first would find the flag already set, and
     * no buttons would be added.
     */
    @Before
    public void newProcess() {
        // FloatViewInit shows its buttons once per process.
        ReflectionHelpers.setStaticField(FloatViewInit.class, "showed", false);
    }

    /**
     * Keeps only the FloatViewImpl children of the content frame, in child order, so index 0 is
     * the left button and index 1 is the right one.
     */
    private List<View> floatButtons() {
        List<View> buttons = new ArrayList<>();
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatViewImpl) {
                buttons.add(content.getChildAt(i));
            }
        }
        return buttons;
    }

    /**
     * Reads every view added through the window manager and keeps those of type TYPE_APPLICATION,
     * in the order they were added.
     */
    private List<View> floatWindows() {
        List<View> windows = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(game.getSystemService(WindowManager.class));
        for (View window : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                windows.add(window);
            }
        }
        return windows;
    }

    /**
     * Each jumpLeisureSubject call writes one log line under GameCenterSDK.TAG, so the line count
     * equals the number of jumps so far in this test.
     */
    private int jumps() {
        return ShadowLog.getLogsForTag(GameCenterSDK.TAG).size();
    }

    @Test
    public void floatViewInitAddsTwoSquareButtonsAfterFiveSecondsOnce() {
        new FloatViewInit(game);
        // At 4900 ms no button is shown yet, and at 5100 ms both are, so the buttons appear
        // between those two times.
        androidStandIn.run(4900);
        assertEquals(0, floatButtons().size());
        androidStandIn.run(200);
        assertEquals(2, floatButtons().size());
        View left = floatButtons().get(0);
        // Width equals height, so the button is square.
        assertEquals(left.getLayoutParams().width, left.getLayoutParams().height);
        View right = floatButtons().get(1);
        // The left button sits against the parent's left edge, and the right button ends at the
        // parent's full width.
        assertEquals(0, left.getLeft());
        assertEquals(((View) right.getParent()).getWidth(), right.getRight());
        // Because the static flag is now set, a second init adds nothing, even after 6000 ms more.
        new FloatViewInit(game);
        androidStandIn.run(6000);
        assertEquals(2, floatButtons().size());
    }

    @Test
    public void privacyDialogLinksOpenThePrivacyPage() throws Exception {
        new FloatViewInit(game);
        androidStandIn.run(5100);
        // A tap on the left button opens the privacy dialog, whose message holds two clickable
        // spans.
        floatButtons().get(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) shadowOf(dialog).getView();
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            // Each link must start an activity whose first content child is a WebView that loads
            // PRIVACY_URL.
            ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class,
                    shadowOf(game).getNextStartedActivity()).setup().get();
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(ProtocolWebActivity.PRIVACY_URL, shadowOf(webView).getLastLoadedUrl());
        }
        // The bundled asset must contain the privacy policy title text.
        try (InputStream asset = game.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void recommendButtonAsksForTheJumpFiveSecondsAfterATap() {
        new FloatViewInit(game);
        androidStandIn.run(5100);
        floatButtons().get(1).performClick();
        // The jump is logged between 4.9 s and 5.1 s after the tap, not when the tap happens.
        androidStandIn.run(4900);
        assertEquals(0, jumps());
        androidStandIn.run(200);
        assertEquals(1, jumps());
    }

    @Test
    public void floatNormalViewShowsAndHidesItsPanels() {
        FloatNormalView floatNormalView = new FloatNormalView(game);
        // After hide one application window remains, and showRecommend adds the recommend panel as
        // a second window.
        floatNormalView.hide();
        assertEquals(1, floatWindows().size());
        floatNormalView.showRecommend();
        assertEquals(2, floatWindows().size());
        ((ViewGroup) ((ViewGroup) floatWindows().get(1)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, jumps());
        ((ViewGroup) ((ViewGroup) ((ViewGroup) floatNormalView.getChildAt(0)).getChildAt(0))).getChildAt(0).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("联系方式"));
        // A hide followed by a second show gives the same window counts, so the panels can be
        // shown again after hiding.
        floatNormalView.hide();
        assertEquals(1, floatWindows().size());
        floatNormalView.showRecommend();
        assertEquals(2, floatWindows().size());
    }
}
