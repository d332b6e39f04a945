/*
 * Describes one listed entry as mutable, mostly nullable string fields plus a non-null list of
 * slider image strings.
 */
package ixvilia.complete.mod.minecraft.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every constructor property, including sliderimages,
 * must remain a parcelable type.
 */
@Parcelize
data class Item(
    var id: String?,
    var name: String?,
    var platform: String?,
    var app_id: String?,
    var description: String?,
    var facebooklink: String?,
    var instagramlink: String?,
    var youtubelink: String?,
    var createdby: String?,
    var filepath: String?,
    var filename: String?,
    var image: String?,
    var sliderimages: ArrayList<String>,
    var  created_at: String?,
    var  updated_at: String?,
    var  deleted_at: String?
):Parcelable
