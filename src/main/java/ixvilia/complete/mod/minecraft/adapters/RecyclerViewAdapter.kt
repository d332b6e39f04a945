/*
 * Feeds a RecyclerView a mixed list in which Item entries are drawn as rows and AdView entries are
 * placed into ad cards. getItemViewType picks the layout from the position alone, and
 * onCreateViewHolder inflates the matching row. onBindViewHolder then checks the list entry's
 * actual class before binding it. A tap on a row goes to the listener, while the download button
 * first passes through AdmobInterstitialAd before MyApplication starts the download.
 */
package ixvilia.complete.mod.minecraft.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.google.android.gms.ads.AdView

import java.util.ArrayList

import ixvilia.complete.mod.minecraft.MyApplication
import ixvilia.complete.mod.minecraft.R
import ixvilia.complete.mod.minecraft.ads.AdmobInterstitialAd
import ixvilia.complete.mod.minecraft.config.Config
import ixvilia.complete.mod.minecraft.data.Item

/**
 * An entry is bound only when its class matches the type its position gets, so AdView objects
 * belong at ad positions and Item objects everywhere else.
 */
class RecyclerViewAdapter(
    var mItemList: ArrayList<Any>,
    val context: Context,
    private val mActivity: Activity,
    val listener: (Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD = 1


    /**
     * viewType comes from getItemViewType, and any value other than VIEW_TYPE_AD gets an item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_AD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.intermediate_ad_row, parent, false)
            viewHolder = IntermediateAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
            viewHolder = ItemViewHolder(view)
        }


        return viewHolder
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {


            VIEW_TYPE_AD -> {
                if (mItemList[position] is AdView) {
                    val adHolder: IntermediateAdViewHolder = viewHolder as IntermediateAdViewHolder

                    val adView = mItemList[position] as AdView
                    val adCardView = adHolder.itemView as ViewGroup

                    // A recycled ad holder may still contain the AdView from an earlier bind, so
                    // the card is emptied before the new one goes in.
                    if (adCardView.childCount > 0) {
                        adCardView.removeAllViews()
                    }
                    // An AdView can have only one parent, and addView throws if the child is still
                    // attached to another card, so it is detached first.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    adCardView.addView(adView)
                }

                return

            }

            VIEW_TYPE_ITEM -> {
                if (mItemList[position] is Item) {

                    val itemViewHolder: ItemViewHolder = viewHolder as ItemViewHolder
                    val item = mItemList[position] as Item

                    populateItemRows(itemViewHolder, item)

                }

                return

            }
        }

    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    /**
     * Position 0 is excluded because 0 is a multiple of every value. With AD_PER_ITEMS of 4,
     * positions 4, 8 and 12 are ads and positions 1–3 and 5–7 are items.
     */
    override fun getItemViewType(position: Int): Int {

        // Every fourth position after the first one holds an ad
        return if (position != 0 && position % Config.AD_PER_ITEMS  == 0) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_ITEM
        }
    }


    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        var txtDescription: TextView = itemView.findViewById(R.id.txtDescription)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var btnDownload: AppCompatButton = itemView.findViewById(R.id.btnDownload)

    }

    /**
     * Both click listeners are set again on every bind, so a recycled holder always acts on the
     * item it now shows.
     */
    private fun populateItemRows(
        viewHolder: ItemViewHolder,
        item: Item
    ) {
        Log.w("myLog", "RecyclerViewAdapter_populateItemRows: "+ item.filepath );

        viewHolder.txtTitle.text = item.name
        // Only the first 100 characters of the description are shown, and a null description
        // leaves the text empty.
        viewHolder.txtDescription.text = item.description?.take(100)

        val imageView: ImageView = viewHolder.imageView
        val imgLink = item.image
        val imageLoader = Coil.imageLoader(imageView.context)
        // Coil loads the image asynchronously into the view and shows the placeholder until it
        // arrives. It rounds each corner by 15 pixels, and the memory and disk caches let rows
        // scrolled back into view reuse the image.
        val request = ImageRequest.Builder(imageView.context)
            .data(imgLink)
            .target(imageView)
            .apply {
                crossfade(true)
                transformations(RoundedCornersTransformation(15f, 15f, 15f, 15f))
                placeholder(R.drawable.placeholder)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)

            }.build()
        imageLoader.enqueue(request)

        viewHolder.itemView.setOnClickListener {
            listener(item)
        }

        viewHolder.btnDownload.setOnClickListener {

            // The download runs in the completion callback. That callback fires after the
            // interstitial is dismissed or fails to show, or at once when no ad is ready.
            AdmobInterstitialAd.showAdIfAvailable(mActivity) {

                MyApplication.sInstance.downloadFile(item, context)
            }

        }

    }


    private inner class IntermediateAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Ids equal positions, so an entry's id changes whenever entries before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }




}
