/*
 * Full-screen host for an already loaded ATSplashAd. start launches it with the adid and extras.
 * onCreate registers with JCToponRemoteSplashAdapter, which attaches the lifecycle listener, and
 * then shows the ad cached under the adid, or finishes at once when none is cached. onStop and
 * onDestroy forward to that listener, and the static mActivity lets the ad's dismiss callback
 * close the screen.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.anythink.splashad.api.ATSplashAd;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.common.utils.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponRemoteSplashActivity extends FragmentActivity {

    /**
     * Holds the last created instance until it is destroyed, so destroySelf can finish it from the
     * ad's dismiss callback.
     */
    private static Activity mActivity;
    private JCToponRemoteSplashAdapter.ISplashActivityListener mSplashActivityListener;

    public static void start(Context context, String adid, String info, String localExtras) {
        //启动新Activity,展示闪屏
        Intent intent = new Intent(context, JCToponRemoteSplashActivity.class);
        intent.putExtra("adid", adid);
        intent.putExtra("info", info);
        intent.putExtra("localExtras", localExtras);
        // NEW_TASK is needed because the caller's context need not be an Activity, and Android
        // rejects startActivity from a non-Activity context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void destroySelf() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        String adid = getIntent().getStringExtra("adid");
        String localExtraParams = getIntent().getStringExtra("localExtras");
        //设置广告接口
        JCToponRemoteSplashAdapter.setJCToponSplashActivity(this);
        //设置布局
        setContentView(ResourceUtil.getLayoutId(this, "jc_topon_splash_ad_layout"));
        //初始化广告容器
        FrameLayout splashADContainer = findViewById(ResourceUtil.getId(this, "jc_topon_splash_ad_container"));
        //获取对应平台的广告对象
        ATSplashAd atSplashAd = JCToponRemoteSplashAdapter.ATSplashAds.get(adid);

        // A missing ad is only logged here; the branch below finishes the activity.
        if (atSplashAd == null) {
            CommonLogUtil.i("JCToponRemoteSplashActivity","atSplashAd is null!!");
        }

        if (!TextUtils.isEmpty(localExtraParams)) {
            try {
                JSONObject localObj = new JSONObject(localExtraParams);
                localObj.optInt("extra_start_splash", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        CommonLogUtil.i("JCToponRemoteSplashActivity", "判断展示条件");

        if (atSplashAd != null) {
            CommonLogUtil.i("JCToponRemoteSplashActivity", "展示条件通过，开始展示");
            atSplashAd.show(this, splashADContainer);
        } else {
            CommonLogUtil.i("JCToponRemoteSplashActivity", "展示条件不通过，finish()");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    /**
     * 设置广告接口
     *
     * @param listener
     */
    public void setSplashListener(JCToponRemoteSplashAdapter.ISplashActivityListener listener) {
        mSplashActivityListener = listener;
    }

    @Override
    protected void onStop() {
        super.onStop();

        //告知广告的代理finish()
        CommonLogUtil.i("JCToponRemoteSplashActivity","onStop");
        // This reaches JCToponRemoteSplashAdapter.finish(), so the activity finishes as soon as it
        // is no longer visible.
        mSplashActivityListener.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //广告被销毁了，告知广告的代理把接口释放
        CommonLogUtil.i("JCToponRemoteSplashActivity","onDestroy");
        // This posts what 16 through the adapter, and the local side turns that into a close
        // event.
        mSplashActivityListener.onDestroy();
        // The references are cleared once onDestroy has reported.
        mSplashActivityListener = null;
        // Cleared only if it still points here, so a newer instance created before this one is
        // destroyed stays reachable by destroySelf.
        if (mActivity == this) {
            mActivity = null;
        }
    }


}
