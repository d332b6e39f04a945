/*
 * Supplies a ViewPager2 with three section pages from one lazily built list: Addons at position 0,
 * Maps at 1 and Skins at 2. The item count and each created page both read that list, and
 * fragmentList returns the same list object.
 */
package ixvilia.complete.mod.minecraft.ui.main.adapters

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ixvilia.complete.mod.minecraft.ui.main.fragments.AddonsFragment
import ixvilia.complete.mod.minecraft.ui.main.fragments.BaseFragment
import ixvilia.complete.mod.minecraft.ui.main.fragments.MapsFragment
import ixvilia.complete.mod.minecraft.ui.main.fragments.SkinsFragment

class SectionsPageAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val _fragmentsList: ArrayList<BaseFragment> by lazy { arrayListOf(AddonsFragment(), MapsFragment(), SkinsFragment()) }
    val fragmentList: ArrayList<BaseFragment>
        get() = _fragmentsList

    override fun getItemCount(): Int {
        return _fragmentsList.size
    }

    /**
     * Returns the stored instance for the position, and a position outside 0..2 throws.
     */
    override fun createFragment(position: Int): BaseFragment {
        return _fragmentsList[position]
    }
}
