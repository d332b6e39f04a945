/*
 * Drives a RecyclerView list that mixes content rows with native ad rows, choosing the holder type
 * from the kind of ItemsUiModel at each position. Ad rows reuse an ad already stored on their list
 * entry, or load one and store it there. Content rows run an interstitial step before a download.
 * The shared ITEMS_COMPARATOR lets ListAdapter work out row changes when a new list is submitted.
 */
package ixvilia.complete.mod.minecraft.adapters

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ixvilia.complete.mod.minecraft.MyApplication
import ixvilia.complete.mod.minecraft.ads.AdmobInterstitialAd
import ixvilia.complete.mod.minecraft.data.Item
import ixvilia.complete.mod.minecraft.data.ItemsUiModel

class MyNewAdapter(
    private val mActivity: Activity,
    val context: Context,
    private val listener: (Item) -> Unit,
    ): ListAdapter<ItemsUiModel, RecyclerView.ViewHolder>(ITEMS_COMPARATOR) {

    companion object {
        const val LIST_ITEM = 0
        const val AD_ITEM = 1
        private const val TAG = "MyNew_Adapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == AD_ITEM) {
            ItemsAdHolder.create(parent)
        } else {
            ItemsHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = getItem(position)
        when(listItem) {
            is ItemsUiModel.AdItem -> {
                val adHolder = holder as ItemsAdHolder
                listItem.nativeAd?.let {
                    adHolder.bind(it)
                } ?:run {
                    adHolder.loadAd { nativeAd ->
                        // Save loaded ad into the list item so that we don't need to request again
                        listItem.nativeAd = nativeAd
                    }
                }
            }
            is ItemsUiModel.OriginalItem -> {
                val itemsHolder = holder as ItemsHolder
                itemsHolder.bind(listItem.item, listener, downloadClick = {
                    AdmobInterstitialAd.showAdIfAvailable(mActivity) {
                        MyApplication.sInstance.downloadFile(it, context)
                    }
                })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val uiModel = getItem(position)
        return when(uiModel) {
            is ItemsUiModel.AdItem ->  {
                AD_ITEM
            }
            is ItemsUiModel.OriginalItem -> {
                LIST_ITEM
            }
        }
    }
}

private val ITEMS_COMPARATOR = object : DiffUtil.ItemCallback<ItemsUiModel>() {
    override fun areItemsTheSame(
        oldItem: ItemsUiModel,
        newItem: ItemsUiModel
    ): Boolean {
        // Content entries match when id, filename and filepath all agree, so a change to any one
        // of them reads as a removal plus an insertion. Ad entries match on their nativeAd, and
        // entries of different kinds never match.
        return ((oldItem is ItemsUiModel.OriginalItem && newItem is ItemsUiModel.OriginalItem
                && oldItem.item.id == newItem.item.id && oldItem.item.filename == newItem.item.filename && oldItem.item.filepath == newItem.item.filepath)
                || (oldItem is ItemsUiModel.AdItem && newItem is ItemsUiModel.AdItem
                && oldItem.nativeAd == newItem.nativeAd))
    }

    override fun areContentsTheSame(
        oldItem: ItemsUiModel,
        newItem: ItemsUiModel
    ): Boolean {
        return (oldItem == newItem)
    }

}
