package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mimo ad SDK's banner loader: loads after MiMoNewSdk.init; answers one banner
 * for the config's container, or none when the container is narrower than the banner's view.
 */
public class MMAdBanner {

    private final Context mContext;
    private final String mAdid;

    public MMAdBanner(Context context, String adid) {
        mContext = context;
        mAdid = adid;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMStandIn.load(() -> {
            List<MMBannerAd> ads = new ArrayList<>();
            ViewGroup container = config.getBannerContainer();
            float density = mContext.getResources().getDisplayMetrics().density;
            if (container.getLayoutParams().width >= config.viewWidth * density) {
                ads.add(new MMBannerAd(mAdid, container));
            }
            listener.onBannerAdLoaded(ads);
        }, listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {

        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
