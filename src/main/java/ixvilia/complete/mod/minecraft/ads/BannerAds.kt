/*
 * Sizes and shows banner ads. BannerAds turns screen and view sizes in pixels into dp by dividing
 * by the system display density and truncating. getAdSize measures the activity's window width in
 * dp and requests an anchored adaptive banner for the current orientation, and the loadBanner
 * extensions use this as their default size. Each loadBanner adds a new AdView to the container
 * and loads it; once an ad arrives, it runs animChanges and shows the container.
 */
package ixvilia.complete.mod.minecraft.ads

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ixvilia.complete.mod.minecraft.ui.helpers.gone
import ixvilia.complete.mod.minecraft.ui.helpers.visible

object BannerAds {
    /**
     * Holds the screen width in pixels from the system resources, read once on first use.
     */
    internal val outMetrics by lazy { Resources.getSystem().displayMetrics.widthPixels.toFloat() }
    internal val density by lazy { Resources.getSystem().displayMetrics.density }

    /**
     * Global variable to handle ad width
     */
    val adWidth by lazy { (outMetrics / density).toInt() }

    /**
     * Each overload divides a pixel size by the system density and truncates, so 300 px at density
     * 2.0 gives 150.
     */
    fun getViewWidth(view: View) = (view.width / density).toInt()
    fun getViewWidth(viewWidth: Int) = (viewWidth / density).toInt()
    fun getViewWidth(viewWidth: Float) = (viewWidth / density).toInt()

    fun getViewHeight(view: View) = (view.height / density).toInt()
    fun getViewHeight(viewHeight: Int) = (viewHeight / density).toInt()
    fun getViewHeight(viewHeight: Float) = (viewHeight / density).toInt()
}

private fun getAdSize(activity: FragmentActivity): AdSize {
    val density: Float = activity.resources.displayMetrics.density

    // Uses the current window's width on Android 11 and later, and otherwise the display width
    // from the activity's resources.
    val adWidthPixels =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // WindowMetrics APIs are available since Android 11 (API level 30)
            activity.windowManager.currentWindowMetrics.bounds.width()
        } else {
            activity.resources.displayMetrics.widthPixels
        }
    // The adaptive banner call takes its width in dp rather than pixels.
    val adWidth = (adWidthPixels / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity , adWidth)

}

/**
 * The default size is read from the host activity, so the fragment must be attached; the Context
 * variant does the loading and clears the container first.
 */
fun Fragment.loadBanner(
    bannerContainer: ViewGroup,
    adSize: AdSize = getAdSize(requireActivity()),
    animChanges: () -> Unit = {}
) {
    requireContext().loadBanner(bannerContainer , adSize, animChanges)
}


fun FragmentActivity.loadBanner(
    bannerContainer: ViewGroup,
    adSize: AdSize = getAdSize(this),
    animChanges: () -> Unit = {}
) {
    val adView = AdView(this)
    // The container stays hidden until an ad has loaded, so an empty slot takes no space; any
    // views already in it are kept.
    bannerContainer.gone()
    bannerContainer.addView(adView)
    adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
    adView.setAdSize(adSize)
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // animChanges runs just before the container is made visible.
            animChanges()
            bannerContainer.visible()
        }
    }
}

fun Context.loadBanner(
    bannerContainer: ViewGroup,
    adSize: AdSize,
    animChanges: () -> Unit = {}
) {
    val adView = AdView(this)
    // Removes any earlier banner so that repeated calls do not stack AdViews; unlike the
    // FragmentActivity variant, this one does not hide the container while the ad loads.
    bannerContainer.removeAllViews()
    bannerContainer.addView(adView)
    adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
    adView.setAdSize(adSize)
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            animChanges()
            bannerContainer.visible()
        }
    }
}
