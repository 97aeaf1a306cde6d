/*
 * Adds two icon buttons to the activity's content view five seconds after the first FloatViewInit
 * is built, each one a square one eighth of the screen width on a side. The left icon opens a
 * dialog with a contact title and an ad-data notice whose two policy phrases link to
 * ProtocolWebActivity. The right icon calls jumpLeisureSubject five seconds after each tap. The
 * static showed flag limits the scheduling to the first constructor call for the life of the
 * class.
 */
package com.elvoria.plugin.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.ResourceUtil;
import com.elvoria.common.widget.ProtocolWebActivity;
import com.nearme.game.sdk.GameCenterSDK;

public class FloatViewInit {

    /**
     * Shared by all instances and set true by the first constructor, so later constructors, even
     * for other activities, schedule nothing.
     */
    private static boolean showed = false;
    private final Activity mActivity;

    public FloatViewInit(Activity activity) {
        mActivity = activity;

        if(!showed){
            Runnable showRunnable = new Runnable() {
                @Override
                public void run() {
                    showLeft();
                    showRight();
                }
            };
            // Both icons are added together on the main thread after 5000 ms, to the activity
            // passed to this first constructor.
            SDKTask.getInstance().runOnMainThreadDelay(showRunnable, 5000);
        }
        showed = true;
    }

    /**
     * The left icon is a square screenWidth / 8 pixels wide at the left edge, with its top at half
     * the screen height; on a 1080x2340 screen that is 135 px, starting at 1170 px.
     */
    private void showLeft() {
        FloatViewImpl floatView = new FloatViewImpl(mActivity);
        floatView.setImageResource(ResourceUtil.getDrawableId(mActivity,"call"));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        int screenWidth = getScreenSize(mActivity).x;
        int screenHeight = getScreenSize(mActivity).y;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = screenWidth / 8;
        params.height = screenWidth / 8;
        params.gravity = Gravity.LEFT;
        params.topMargin = screenHeight / 2;
        mActivity.addContentView(floatView, params);
    }

    /**
     * Same size at the right edge, but one icon height lower than the left icon; on 1080x2340 its
     * top is 1170 + 135 = 1305 px.
     */
    private void showRight() {
        FloatViewImpl floatView = new FloatViewImpl(mActivity);
        floatView.setImageResource(ResourceUtil.getDrawableId(mActivity,"recommend"));
        Runnable jumpRunnable = new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        };
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap schedules its own delayed call, so three quick taps give three
                // jumpLeisureSubject calls about 5 s later.
                SDKTask.getInstance().runOnMainThreadDelay(jumpRunnable, 5000);
            }
        });
        int screenWidth = getScreenSize(mActivity).x;
        int screenHeight = getScreenSize(mActivity).y;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = screenWidth / 8;
        params.height = screenWidth / 8;
        params.gravity = Gravity.RIGHT;
        params.topMargin = screenHeight / 2 + screenWidth / 8;
        mActivity.addContentView(floatView, params);
    }

    /**
     * The message is a SpannableStringBuilder shown in a custom TextView, so that parts of it can
     * act as links.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle("联系方式：support@contact.example");
        String beforeText = "为了给您展示您更感兴趣的广告，本游戏将收集和处理您的以下信息，并仅在上述的目的范围内分享第三方广告服务平台：\n" +
                "1）设备及使用信息：设备标识符，操作系统的设备信息、设备的硬件信息、应用的基本信息及使用信息、网络信息、运营商信息、账号信息。\n" +
                "2）广告互动信息：对广告的浏览、点击、关闭和播放信息。打开和关闭应用的时间、应用使用频率、应用错误日志。\n";
        String afterText = "请仔细阅读并充分理解 隐私政策 的条款。\n" +
                "您可以阅读 隐私政策 以了解详细信息。阅读完成后请确认是否同意。";
        SpannableStringBuilder msg = new SpannableStringBuilder(beforeText);
        msg.append(afterText);
        // Offsets count from the end of beforeText: after 11 characters of afterText, counting the
        // space, comes the first 隐私政策, so 11 to 15 covers its four characters, and the second copy
        // sits at 27 to 31. Editing either string shifts these ranges.
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.start(mActivity);
            }
        }, beforeText.length() + 11, beforeText.length() + 15,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.start(mActivity);
            }
        }, beforeText.length() + 27, beforeText.length() + 31,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogBuilder.setCancelable(true);
        // The empty listener still gives a button that closes the dialog, because AlertDialog
        // dismisses on button clicks.
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        TextView message = new TextView(mActivity);
        message.setText(msg);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not get taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBuilder.setView(message);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Returns the default display's size in pixels from Display.getSize; showLeft and showRight
     * each call it twice, once per axis.
     */
    private Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getSize(point);
        return point;
    }
}
