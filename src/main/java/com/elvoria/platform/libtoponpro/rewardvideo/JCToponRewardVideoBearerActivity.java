/*
 * Screen opened in the ad process to host one reward video; it passes itself to the remote adapter
 * as both the activity and the close listener, and finishes once told the ad closed.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JCToponRewardVideoBearerActivity extends Activity implements JCToponProRewardListener {
    public static void start(Context context,String adid){
        Intent intent = new Intent(context, JCToponRewardVideoBearerActivity.class);
        intent.putExtra("adid",adid);
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adid = getIntent().getStringExtra("adid");
        JCToponRemoteRewardVideoAdapter.show(this,adid,this);
    }

    @Override
    public void onClose() {
        finish();
    }
}
