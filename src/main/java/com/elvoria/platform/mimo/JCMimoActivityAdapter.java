/*
 * Runs the platform start-up steps when the host activity is created: it reports user agreement,
 * starts login and then starts real-name verification, all against the main activity. Any login
 * result other than 0 or -18006, and closing the verification progress, ends the process. A single
 * instance is handed out through a holder class.
 */
package com.elvoria.platform.mimo;

import android.os.Bundle;

import com.elvoria.common.framework.SDKContext;
import com.elvoria.router.lifecycle.ActivityLifecycleAdapter;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class JCMimoActivityAdapter extends ActivityLifecycleAdapter {

    private JCMimoActivityAdapter() {
    }

    public static JCMimoActivityAdapter getInstance() {
        return JCMimoActivityAdapter.InnerSingletonHolder.instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // 用户协议回调
        MiCommplatform.getInstance().onUserAgreed(SDKContext.getInstance().getELVORIAMainActivity());

        // Login is started before verification is requested; the login outcome is handled only in
        // its own callback.
        doLogin();

        verifyRealName();

    }

    // 登录，除 0 和 -18006 外的结果都会结束进程
    private void doLogin() {
        MiCommplatform.getInstance().miLogin(SDKContext.getInstance().getELVORIAMainActivity(), new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case -18006:
                    case 0:
                        break;
                    // The cases -102 and -12 do the same as the default branch; they are listed
                    // separately but do not behave differently.
                    case -102:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case -12:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    default:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                }
            }
        });
    }


    private void verifyRealName() {
        MiCommplatform.getInstance().realNameVerify(getELVORIAMainActivity(), new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
            }

            // Only this callback ends the process; onSuccess and onFailure leave it running.
            @Override
            public void closeProgress() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * once and only when first needed.
     */
    private static class InnerSingletonHolder {
        private static final JCMimoActivityAdapter instance = new JCMimoActivityAdapter();
    }
}
