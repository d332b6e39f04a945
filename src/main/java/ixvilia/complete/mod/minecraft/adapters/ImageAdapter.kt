/*
 * Feeds a ViewPager2 with images loaded from URL strings through Coil, each drawn with rounded
 * corners and a placeholder. When the last page is bound and there is more than one image, a
 * posted task appends the list to itself, so the pager finds more pages ahead.
 */
package ixvilia.complete.mod.minecraft.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import ixvilia.complete.mod.minecraft.R

class ImageAdapter(private val imageList: ArrayList<String>, private val viewPager2: ViewPager2) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    class ImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    // Appends a copy of the current images so the pager can keep scrolling
    private val runnable = Runnable {
        // The list passed in is grown in place, so the caller's list doubles too: three images
        // become six, then twelve.
        imageList.addAll(imageList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_container, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = holder.imageView
        image.load(imageList[position]) {
            crossfade(true)
            transformations(RoundedCornersTransformation(15.0f, 15.0f, 15.0f, 15.0f))
            placeholder(R.drawable.placeholder)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
        }

        // Posting defers the change until after the current bind, because RecyclerView rejects
        // data-change notifications while it is computing a layout.
        if (imageList.size > 1 && position == (imageList.size - 1)) {
            viewPager2.post(runnable)
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }
}
