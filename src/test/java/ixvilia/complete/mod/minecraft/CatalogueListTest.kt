/*
 * Robolectric tests of the catalogue tabs as a user meets them: each opens MainActivity afresh
 * through openTab, acts on the list or its search box, and polls with waitUntil, since Volley
 * answers on its own threads and reaches the list only when the main looper runs.
 */
package ixvilia.complete.mod.minecraft

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Cache
import com.android.volley.NetworkDispatcher
import com.android.volley.toolbox.DiskBasedCache
import ixvilia.complete.mod.minecraft.ui.main.fragments.AddonsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CatalogueListTest {

    @Test
    fun firstPageShowsRowsWithAnAdSlotEveryFourPositions() {
        val addons = openTab(0)
        // Four items, then an ad slot, repeated: the slots sit at positions 4 and 8 of the first
        // ten rows.
        assertEquals(
            listOf("Dragon Mounts", "More Tools", "Furniture Pack", "Dragon Armor", "ad",
                "Guns and Bows", "Backpacks", "Better Villagers", "ad", "Pets Plus"),
            addons.rows()
        )
        waitUntil("rows on screen") { addons.shownTitles().isNotEmpty() }
        assertEquals("Dragon Mounts", addons.shownTitles().first())
    }

    @Test
    fun searchButtonFindsMatchesAndClearingBringsBackTheList() {
        val maps = openTab(1)
        val box = maps.requireView().findViewById<SearchView>(R.id.termToSearch)
        box.setQuery("castle", false)
        maps.requireView().findViewById<View>(R.id.btnSearch).performClick()
        // Lower-case "castle" finds titles with "Castle"; rows() sees the data at once, while
        // shownTitles() waits for the list to lay it out.
        waitUntil("the matches") { maps.rows() == listOf("Sky Castle", "Castle Siege", "Castle Ruins") }
        waitUntil("matches on screen") { maps.shownTitles().take(2) == listOf("Sky Castle", "Castle Siege") }

        box.setQuery("", false)
        // Clearing the query without submitting brings back all eight items, counted without ad
        // slots.
        waitUntil("the whole list") { maps.rows().count { it != "ad" } == 8 }
        waitUntil("the whole list on screen") { maps.shownTitles().take(2) == listOf("Sky Castle", "Parkour Tower") }
    }

    @Test
    fun submittedSearchWithNoMatchShowsTheNoRecordsText() {
        val skins = openTab(2)
        // Passing true submits the query, so the search runs without the button.
        skins.requireView().findViewById<SearchView>(R.id.termToSearch).setQuery("unicorn", true)
        val noRecords = skins.requireView().findViewById<View>(R.id.txtNoRecords)
        waitUntil("the no-records text") { noRecords.visibility == View.VISIBLE }
        assertEquals(View.GONE, skins.requireView().findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPages() {
        val addons = openTab(0)
        val list = addons.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // For pages 2 and 3, scrolls 40 px per poll until the row count passes its earlier count,
        // so each page is appended rather than replacing the list.
        for (page in 2..3) {
            val before = addons.rows().size
            waitUntil("page $page") {
                list.scrollBy(0, 40)
                addons.rows().size > before
            }
        }
        waitUntil("page 3's rows") { addons.rows().contains("Elevators") }
        val items = addons.rows().filter { it != "ad" }
        // Three pages give 20 items, ad slots left out, and distinct() equal to the list means no
        // item appears twice.
        assertEquals(20, items.size)
        assertEquals(items.distinct(), items)
    }

    @Test
    fun reachingTheEndOfTheLastPageAddsNoRows() {
        val addons = openTab(0) as AddonsFragment
        addons.requireView().findViewById<SearchView>(R.id.termToSearch).setQuery("trains", true)
        waitUntil("the match") { addons.rows().firstOrNull() == "Trains" }
        val list = addons.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each scroll to the end must settle, with isLoading false, before the next, and the
        // single match stays the only row.
        repeat(3) {
            list.scrollBy(0, 40)
            waitUntil("the list settled") { !addons.isLoading }
        }
        assertEquals(listOf("Trains"), addons.rows())
    }

    @Test
    fun failedRequestHidesTheLoadingIndicator() {
        // Every HTTPS request goes through a proxy that nothing answers on.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        try {
            val addons = openTab(0)
            // showTab already waited for the loading indicator to go; the list stays empty and the
            // no-records text stays hidden.
            assertTrue(addons.rows().isEmpty())
            assertEquals(View.GONE, addons.requireView().findViewById<View>(R.id.txtNoRecords).visibility)
        } finally {
            // Cleared in finally so later tests in the same JVM reach the network directly.
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    @Test
    fun answerWithoutItsDataLeavesEachListEmpty() {
        // Volley answers these first pages from its cache, as the server had sent them.
        val cache = DiskBasedCache(File(RuntimeEnvironment.getApplication().cacheDir, "volley")).apply { initialize() }
        for (url in listOf(
            "https://catalog-api.example/api/v1/mods", "https://api.example/api/v1/maps",
            "https://skins-api.example/api/v1/skins"
        )) {
            // The key must match the first-page request with an empty search for Volley to use the
            // entry; both TTLs at Long.MAX_VALUE keep it fresh, so no network call replaces it.
            cache.put("$url?app_id=YOUR_APP_ID&platform=android&page=1&search=", Cache.Entry().apply {
                // A body with only a message and no item data.
                data = "{\"message\":\"Server Error\"}".toByteArray()
                ttl = Long.MAX_VALUE
                softTtl = Long.MAX_VALUE
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (tab in 0..2) {
            // Each tab must still finish loading and show no rows.
            assertTrue(main.showTab(tab).rows().isEmpty())
        }
    }

    @Test
    fun laterRequestsStartNoMoreWorkerThreads() {
        val addons = openTab(0)
        fun workers() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher }
        val before = workers()
        addons.requireView().findViewById<SearchView>(R.id.termToSearch).setQuery("dragon", true)
        waitUntil("the matches") { addons.rows().isNotEmpty() }
        // A later search must reuse the running dispatcher threads rather than start new ones.
        assertEquals(before, workers())
    }
}
