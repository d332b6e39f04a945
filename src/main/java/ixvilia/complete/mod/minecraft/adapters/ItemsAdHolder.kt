/*
 * Shows a native ad inside a row container, either binding an ad it is given or asking
 * AdmobNativeAd for one and then binding it. The container is emptied and refilled with a freshly
 * inflated ad layout on each bind, so a recycled holder never keeps an earlier ad's views.
 */
package ixvilia.complete.mod.minecraft.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import ixvilia.complete.mod.minecraft.ads.AdmobNativeAd
import ixvilia.complete.mod.minecraft.databinding.ItemAdRowContainerBinding
import ixvilia.complete.mod.minecraft.databinding.ItemRowAdBinding

class ItemsAdHolder(private val binding: ItemAdRowContainerBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ItemsAdHolder {
            val view = ItemAdRowContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemsAdHolder(view)
        }
    }

    fun bind(nativeAd: NativeAd) {
        binding.root.removeAllViews()
        val adView = ItemRowAdBinding.inflate(LayoutInflater.from(binding.root.context), binding.root, false)
        // The asset views are registered on the NativeAdView before setNativeAd is called, so the
        // ads library can attribute clicks and impressions to them.
        adView.nativeRoot.headlineView = adView.adHeadline
        adView.nativeRoot.mediaView = adView.adMedia
        adView.nativeRoot.bodyView = adView.adBody
        adView.nativeRoot.callToActionView = adView.callToAction
        adView.adHeadline.text = nativeAd.headline
        adView.adBody.text = nativeAd.body
        adView.callToAction.text = nativeAd.callToAction
        adView.adMedia.mediaContent = nativeAd.mediaContent
        adView.nativeRoot.setNativeAd(nativeAd)
        binding.root.addView(adView.nativeRoot)
    }
    fun loadAd(onAdLoaded: (NativeAd) -> Unit) {
        val context = binding.root.context
        // The ad is bound to this holder first, then handed to the caller so it can be kept for
        // later binds.
        AdmobNativeAd.loadAd(context) { nativeAd ->
            bind(nativeAd)
            onAdLoaded(nativeAd)
        }
    }
}
