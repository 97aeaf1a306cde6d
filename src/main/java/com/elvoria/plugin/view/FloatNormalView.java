/*
 * Shows two panels as separate windows through WindowManager: a left one inflated from
 * float_normal_view, whose inner button shows a contact toast, and a right one from
 * float_recommend_view, whose inner button calls jumpLeisureSubject on the SDK instance. show,
 * showRecommend and hide each add the left panel on first use, and rootView stops it being added
 * twice. hide removes the right window and clears recommendView and mRecommendParams, which
 * showRecommend then reads as a sign to rebuild it.
 */
package com.elvoria.plugin.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;

public class FloatNormalView extends FrameLayout {
    private WindowManager mWindowManager;
    /**
     * Window parameters for the left panel, filled in by createView, so they are set only after
     * show, showRecommend or hide has run once.
     */
    private WindowManager.LayoutParams mWmParams;
    /**
     * Non-null from showRecommendView until hide removes the right window; showRecommend checks it
     * to choose between rebuilding and re-showing.
     */
    private WindowManager.LayoutParams mRecommendParams;
    private Context mContext;
    /**
     * Null until the first show, showRecommend or hide, and also marks that this FrameLayout has
     * been added to the window manager.
     */
    private View rootView;
    private ViewGroup recommendView;
    
    public FloatNormalView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Prepares the left window's parameters and inflates its content but adds nothing; it also
     * sets mWindowManager, which the caller's addView needs, so it must run before that call.
     */
    private View createView(Context context) {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mWmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);

        // 设置效果为背景透明.
        mWmParams.format = PixelFormat.RGBA_8888;
        // 设置flags.不可聚焦,全屏布局.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Pinned to the left edge and centred vertically; showRecommendView uses END for the
        // matching right panel.
        mWmParams.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
        // 设置悬浮窗的宽高获取宽高
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        //1.加载悬浮球视图
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout id is looked up by name at runtime, so if no float_normal_view resource
        // exists getIdentifier returns 0 and the inflate call throws.
        ViewGroup rootFloatView = (ViewGroup) inflater.inflate(context.getResources().
                        getIdentifier("float_normal_view", "layout", context.getPackageName()), null);
        //2.初始化
        ViewGroup secondLinearLayout= (ViewGroup) rootFloatView.getChildAt(0);
        // Depends on the layout's shape: the root's first child must be a ViewGroup, and that
        // group's first child becomes the toast button.
        secondLinearLayout.getChildAt(0).setOnClickListener(v -> Toast
                .makeText(context, "联系方式：support@contact.example", Toast.LENGTH_SHORT)
                .show());

        
        // Measuring with UNSPECIFIED in both directions lets the panel size itself to its content
        // before it is added.
        rootFloatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        return rootFloatView;
    }
    
    /**
     * Builds the right panel the same way createView builds the left one, but adds it at once as
     * its own window and keeps it in recommendView.
     */
    private void showRecommendView(Context context) {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mRecommendParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);

        // 设置效果为背景透明.
        mRecommendParams.format = PixelFormat.RGBA_8888;
        // 设置flags.不可聚焦,全屏布局.
        mRecommendParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mRecommendParams.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
        // 设置悬浮窗的宽高获取宽高
        mRecommendParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mRecommendParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //1.加载悬浮球视图
        LayoutInflater inflater = LayoutInflater.from(context);
        recommendView = (ViewGroup) inflater.inflate(context.getResources().
                getIdentifier("float_recommend_view", "layout", context.getPackageName()), null);
        //2.初始化
        ViewGroup secondLinearLayout= (ViewGroup) recommendView.getChildAt(0);
        // Same child-layout assumption as the left panel; here the inner button calls
        // jumpLeisureSubject instead of showing a toast.
        secondLinearLayout.getChildAt(0).setOnClickListener(v ->
                GameCenterSDK.getInstance().jumpLeisureSubject());

        recommendView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        // Added as its own window with mRecommendParams, so it can be removed without touching the
        // left panel.
        mWindowManager.addView(recommendView, mRecommendParams);
    }

    /**
     * Adds the left panel only once; later calls do nothing, and nothing in this class removes it.
     */
    public void show(){
        if(rootView == null){
            rootView = createView(mContext);
            this.addView(rootView);
            mWindowManager.addView(this, mWmParams);
        }
    }

    /**
     * The left panel is ensured first, so the right panel is never shown without it.
     */
    public void showRecommend() {
        if(rootView == null){
            rootView = createView(mContext);
            this.addView(rootView);
            mWindowManager.addView(this, mWmParams);
        }
        // A null mRecommendParams means the panel was never added, or hide removed it, so it must
        // be built and added again. Otherwise it is only made visible.
        if(mRecommendParams == null) {
            showRecommendView(mContext);
        } else {
            recommendView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * On a fresh instance this adds the left panel instead of hiding anything; otherwise it
     * removes only the right window and leaves the left one in place.
     */
    public void hide(){
        if(rootView == null){
            rootView = createView(mContext);
            this.addView(rootView);
            mWindowManager.addView(this, mWmParams);
        }else {
            if (recommendView != null) {
                mWindowManager.removeView(recommendView);
                // 已移除的视图需要重新创建才能再次显示
                recommendView = null;
                mRecommendParams = null;
            }
        }

    }
}
