/*
 * Lets one list mix wrapped Items with ad slots whose native ad may be set later.
 */
package ixvilia.complete.mod.minecraft.data

import com.google.android.gms.ads.nativead.NativeAd

sealed class ItemsUiModel {
    data class OriginalItem(val item:Item): ItemsUiModel()
    data class AdItem(var nativeAd: NativeAd? = null): ItemsUiModel()
}
