package ixvilia.complete.mod.minecraft

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ixvilia.complete.mod.minecraft.data.ItemsUiModel
import ixvilia.complete.mod.minecraft.ui.main.adapters.SectionsPageAdapter
import ixvilia.complete.mod.minecraft.ui.main.fragments.BaseFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Runs the main looper, while the app's background work goes on, until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Opens MainActivity on the given tab and waits for the tab's first answer from the catalogue. */
fun openTab(position: Int): BaseFragment =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().showTab(position)

/** Shows the given tab and waits for its first answer from the catalogue. */
fun MainActivity.showTab(position: Int): BaseFragment {
    val pager = findViewById<ViewPager2>(R.id.view_pager)
    pager.setCurrentItem(position, false)
    val tab = (pager.adapter as SectionsPageAdapter).fragmentList[position]
    waitUntil("the first page") { tab.view?.findViewById<View>(R.id.loading1)?.visibility == View.GONE }
    return tab
}

/** The row at the position among those that the list shows on screen. */
fun BaseFragment.rowOnScreen(position: Int): View {
    waitUntil("rows on screen") { shownTitles().isNotEmpty() }
    return requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(position)
}

/** The list's rows: each item's name, or "ad" for an ad slot. */
fun BaseFragment.rows(): List<String> =
    myNewAdapter.currentList.map { (it as? ItemsUiModel.OriginalItem)?.item?.name ?: "ad" }

/** The title of the last alert dialog shown, if any. */
fun lastDialogTitle(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

/** The titles of the rows that the list shows on screen. */
fun BaseFragment.shownTitles(): List<String> {
    val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString() }
}
