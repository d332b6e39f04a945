/*
 * Requests native ads from Google Mobile Ads, either one at a time through loadAd or as a batch
 * through loadAds. Each call builds NativeAdOptions from the caller's aspect ratio and the shared
 * video options, then attaches them to a new AdLoader and starts it with a default AdRequest.
 * loadAd passes every ad on as soon as it arrives, while loadAds buffers ads and delivers the list
 * once loading stops.
 */
package ixvilia.complete.mod.minecraft.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ixvilia.complete.mod.minecraft.config.Config

object AdmobNativeAd {
    private const val TAG = "Native_Ads_Log"

    /**
     * Built once on first access and reused by every loader, so video starts muted and custom
     * playback controls are requested.
     */
    private val videoOptions by lazy {
        VideoOptions.Builder().setStartMuted(true).setCustomControlsRequested(true).build()
    }

    /**
     * adLoaded runs once for each ad the loader delivers, and a failed load is only logged, so the
     * caller gets no callback in that case.
     */
    fun loadAd(
        context: Context, nativeAdsId: String = Config.ADMOB_NATIVE,
        aspectRatio: Int = 1,
        adChoicesPlacement : Int = 1,
        adLoaded: ((NativeAd) -> Unit)
    ) {
        val nativeAdOptions =
            NativeAdOptions.Builder().setMediaAspectRatio(aspectRatio).setAdChoicesPlacement(adChoicesPlacement)
                .setVideoOptions(videoOptions).build()
        val adLoader = AdLoader.Builder(context, nativeAdsId).forNativeAd { adLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    Log.d(TAG, "onAdImpression: Loaded")
                }

                override fun onAdImpression() {
                    Log.d(TAG, "onAdImpression: Impressed")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "onAdImpression: Failed = ${loadAdError.message}")
                }
            }).withNativeAdOptions(nativeAdOptions).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun loadAds(
        context: Context,
        noOfAds: Int,
        aspectRatio: Int = 1,
        adLoaded: ((List<NativeAd>) -> Unit)
    ) {
        // Both listeners share this list, and the caller receives this same list, which is empty
        // if every request failed.
        val nativeAds = mutableListOf<NativeAd>()
        val nativeAdOptions = NativeAdOptions.Builder().setMediaAspectRatio(aspectRatio)
            .setVideoOptions(videoOptions).build()
        // The loader is declared before it is built so that both callbacks can check isLoading on
        // it; the callbacks only fire after loading has started, when the variable is already
        // assigned.
        var adLoader: AdLoader? = null
        adLoader = AdLoader.Builder(context, Config.ADMOB_NATIVE).forNativeAd {
            nativeAds.add(it)
            // Deliver the collected ads once the loader has finished all requests
            if (!adLoader!!.isLoading) {
                adLoaded(nativeAds)
            }
        }.withAdListener(object : AdListener() {
            // When the last request fails, the ads that did load are delivered here
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (!adLoader!!.isLoading) {
                    adLoaded(nativeAds)
                }
            }
        }).withNativeAdOptions(nativeAdOptions).build()
        // Example: with noOfAds = 3, two ads load and the third fails, so the failure listener
        // sees isLoading false and delivers the two ads.
        adLoader.loadAds(AdRequest.Builder().build(), noOfAds)
    }
}
