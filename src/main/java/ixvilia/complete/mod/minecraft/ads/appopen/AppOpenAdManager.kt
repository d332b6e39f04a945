package ixvilia.complete.mod.minecraft.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ixvilia.complete.mod.minecraft.config.Config
import java.util.Date

/**
 * Loads and shows app open ads.
 */
class AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private var loadTime: Long = 0

    // Request an ad.
    private fun getRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        // Set before the load call so a second loadAd during the round trip returns early instead
        // of starting a parallel request.
        isLoadingAd = true
        AppOpenAd.load(
            context,
            Config.ADMOB_APP_OPEN,
            getRequest(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    appOpenAd = ad
                    isLoadingAd = false
                    // Stamps the moment the ad arrived; availability is measured from this time.
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    isLoadingAd = false
                }
            }
        )
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Before any load, loadTime is 0, so the difference is the whole epoch time and the ad
        // reads as expired.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours 4 this is 14,400,000 ms; an ad 3h59m old passes and one 4h old fails.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
       // Ads older than four hours count as unavailable, so loadAd will replace them.
       return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Show the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: () -> Unit
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            // The listener runs even when no ad is shown, so callers can always continue their
            // flow.
            onShowAdCompleteListener()
            loadAd(activity)
            return
        }

        // The callback is attached before show so dismissal and show failure both clear the ad,
        // reset the flag and preload the next one.
        appOpenAd?.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    // Cleared before the listener runs, so a show request made from it is not
                    // dropped as already showing.
                    isShowingAd = false
                    onShowAdCompleteListener()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }
        )
        // Set before show so a second call during presentation returns early.
        isShowingAd = true
        appOpenAd?.show(activity)
    }
}
