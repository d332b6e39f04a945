/*
 * Shorthands that hide a view without keeping its space, or show it.
 */
package ixvilia.complete.mod.minecraft.ui.helpers

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
