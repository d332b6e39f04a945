/*
 * Holds a link's url, label and active flag, all as nullable strings.
 */
package ixvilia.complete.mod.minecraft.data

data class Link (
    var url : String?,
    var label: String?,
    var active: String?
)
