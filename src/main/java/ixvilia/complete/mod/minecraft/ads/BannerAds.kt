package ixvilia.complete.mod.minecraft.ads

import android.content.res.Resources
import android.view.View

object BannerAds {
    /**
     * Read from the system resources, so this is the full display width in pixels and ignores
     * window size or multi-window mode.
     */
    internal val outMetrics by lazy { Resources.getSystem().displayMetrics.widthPixels.toFloat() }
    internal val density by lazy { Resources.getSystem().displayMetrics.density }

    /**
     * Global variable to handle ad width
     */
    val adWidth by lazy { (outMetrics / density).toInt() }

    /**
     * These convert pixels to dp by truncation, e.g. 500 px at density 3.0 gives 166.
     */
    fun getViewWidth(view: View) = (view.width / density).toInt()
    fun getViewWidth(viewWidth: Int) = (viewWidth / density).toInt()
    fun getViewWidth(viewWidth: Float) = (viewWidth / density).toInt()

    fun getViewHeight(view: View) = (view.height / density).toInt()
    fun getViewHeight(viewHeight: Int) = (viewHeight / density).toInt()
    fun getViewHeight(viewHeight: Float) = (viewHeight / density).toInt()
}
