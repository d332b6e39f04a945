package ixvilia.complete.mod.minecraft.config

/**
 * Ad unit IDs and app settings read at compile time as constants.
 */
object Config {

    /// this is the ID of your application on the CP.
    const val APP_ID = "13"

    /// this is the mail that receives notifications
    const val MAIL_RECEIPT = "contact@studio.example"

    /// ONE_SIGNAL_APP_ID : is the OneSignal app ID
    const val ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    // ADMOB_INTERSTITIAL: This is the AdMob Interstitial Ad Unit ID
    const val ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"

    // ADMOB_INTERMEDIATE: This is an additional AdMob Ad Unit ID
    const val ADMOB_INTERMEDIATE = "YOUR_ADMOB_INTERMEDIATE_AD_UNIT_ID"

    // ADMOB_BANNER: This is the AdMob Banner Ad Unit ID
    const val ADMOB_BANNER = "YOUR_ADMOB_BANNER_AD_UNIT_ID"

    // ADMOB_NATIVE : this is the AdMob Native Ad Unit ID
    const val ADMOB_NATIVE = "ca-app-pub-3940256099942544/1044960115"

    /**
     * Ad unit used by AppOpenAdManager.loadAd for every app open request.
     */
    const val ADMOB_APP_OPEN  = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"

    //Use this variable to define how many items will show in lists(like blocks , maps, textures..) Before Ads shows
    const val AD_PER_ITEMS = 4
}
