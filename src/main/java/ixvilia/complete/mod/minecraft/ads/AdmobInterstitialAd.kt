/*
 * Keeps one interstitial ad in process-wide state and shows it before a caller's action runs.
 * loadAd fetches an ad into mInterstitialAd and stamps loadTime. showAdIfAvailable shows the ad
 * only if it loaded less than four hours ago; otherwise it runs the action at once and starts a
 * new load. Once an ad has been shown, dismissal or a show failure clears it, runs the action and
 * loads the next one.
 */
package ixvilia.complete.mod.minecraft.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.Date

object AdmobInterstitialAd {

    /**
     * These flags make loadAd return early while a load is in flight or an ad is on screen, so a
     * second call does not start a parallel request.
     */
    private var isLoadingAd = false
    private var isShowingAd = false
    /**
     * Milliseconds since the epoch when the current ad loaded; it stays 0 until the first load
     * succeeds.
     */
    private var loadTime: Long = 0
    private var mInterstitialAd: InterstitialAd? = null

    fun loadAd(context: Context, adUnit: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" ) {
        if (isLoadingAd || isShowingAd) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()


        InterstitialAd.load(context, adUnit, request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                isLoadingAd = false
                loadTime = Date().time
                super.onAdLoaded(interstitialAd)


            }

            // Clearing the loading flag lets a later showAdIfAvailable call retry the load.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                mInterstitialAd = null
                super.onAdFailedToLoad(loadAdError)
            }

        })


    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // For 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms, and an older ad counts as
        // unavailable.
        return dateDifference < (numMilliSecondsPerHour * numHours)
    }

    private fun isAdAvailable(): Boolean {
        return mInterstitialAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }


    fun showAdIfAvailable(activity: Activity, onShowAdComplete: () -> Unit = {}) {

        // If an ad is already on screen, the caller's action runs immediately instead of waiting
        // behind it.
        if (isShowingAd) {
            onShowAdComplete()
            return
        }

        if (!isAdAvailable()) {
            onShowAdComplete()
            loadAd(activity)
            return
        }
        mInterstitialAd?.let { ad ->
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    mInterstitialAd = null
                    isShowingAd = false

                    onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    mInterstitialAd = null
                    isShowingAd = false

                    onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    loadAd(activity)
                }
            })
        }
        // The flag is set before show so that calls arriving while the ad is up take the early
        // return above.
        isShowingAd = true
        mInterstitialAd?.show(activity)

    }

}
