/*
 * Fills one list row with an item's title, shortened description and rounded-corner image, and
 * routes taps on the row and on its download button to the two callbacks given at bind time.
 */
package ixvilia.complete.mod.minecraft.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import ixvilia.complete.mod.minecraft.R
import ixvilia.complete.mod.minecraft.data.Item
import ixvilia.complete.mod.minecraft.databinding.ItemRowBinding

class ItemsHolder(private val binding: ItemRowBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): ItemsHolder{
            val view = ItemRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ItemsHolder(view)
        }
    }

    fun bind(item: Item, itemClick: (Item) -> Unit, downloadClick: (Item) -> Unit) {


        binding.txtTitle.text = item.name
        // Only the first 100 characters are shown; a null description sets null text, which
        // TextView displays as empty.
        binding.txtDescription.text = item.description?.take(100)

        binding.imageView.load(item.image) {
            crossfade(true)
            transformations(RoundedCornersTransformation(15.0f, 15.0f, 15.0f, 15.0f))
            placeholder(R.drawable.placeholder)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
        }


        // Listeners are replaced on every bind so that a recycled row reports the item it now
        // shows.
        binding.root.setOnClickListener {
            itemClick(item)
        }

        binding.btnDownload.setOnClickListener {
            downloadClick(item)
        }
    }
}
