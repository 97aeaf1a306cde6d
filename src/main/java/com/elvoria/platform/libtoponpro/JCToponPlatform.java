/*
 * Maps ad network names to string platform ids. Each constant stores its id, and getPlatform
 * returns it. getPlatformById resolves an id string back to a constant, but only for some of them.
 */
package com.elvoria.platform.libtoponpro;

public enum JCToponPlatform {

    Facebook("1"),
    Admob("2"),
    Inmobi("3"),
    Flurry("4"),
    Applovin("5"),
    Mintegral("6"),
    Mopub("7"),
    Tencent("8"),
    Chartboost("9"),
    Tapjoy("10"),
    Ironsource("11"),
    UnityAds("12"),
    Vungle("13"),
    AdColony("14"),
    Pangle("15"),
    Juliang("16"),
    Oneway("17"),
    MobPower("18"),
    Jinshanyun("19"),
    /**
     * The ids are not contiguous: 20 is skipped here, and 27 and 30 to 35 are skipped further
     * down.
     */
    AppNext("21"),
    Baidu("22"),
    Nend("23"),
    Maio("24"),
    StartAPP("25"),
    SuperAwesome("26"),
    Kuaishow("28"),
    Sigmob("29"),
    Ogury("36"),
    Fyber("37"),
    Vplay("38"),

    // custom define
    Custom_Pangle("100117"),

    /**
     * Returned by getPlatformById for any id it does not match.
     */
    Unknown("-1");

    private String mPlatformId;

    JCToponPlatform(String pPlatformId) {
        mPlatformId = pPlatformId;
    }

    public String getPlatform() {
        return mPlatformId;
    }

    /**
     * Checks only nine constants: Facebook, Admob, Inmobi, Flurry, Applovin, Mintegral, Tencent,
     * Pangle and Custom_Pangle. Any other id, even a listed one such as "12" for UnityAds, gives
     * Unknown. A null argument also gives Unknown, because equals is called on the constant's id.
     */
    public static JCToponPlatform getPlatformById(String pPlatform) {
        if (JCToponPlatform.Facebook.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Facebook;
        } else if (JCToponPlatform.Admob.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Admob;
        } else if (JCToponPlatform.Inmobi.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Inmobi;
        } else if (JCToponPlatform.Flurry.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Flurry;
        } else if (JCToponPlatform.Applovin.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Applovin;
        } else if (JCToponPlatform.Mintegral.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Mintegral;
        } else if (JCToponPlatform.Tencent.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Tencent;
        } else if (JCToponPlatform.Pangle.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Pangle;
        } else if (JCToponPlatform.Custom_Pangle.getPlatform().equals(pPlatform)) {
            return JCToponPlatform.Custom_Pangle;
        } else {
            return JCToponPlatform.Unknown;
        }
    }
}
