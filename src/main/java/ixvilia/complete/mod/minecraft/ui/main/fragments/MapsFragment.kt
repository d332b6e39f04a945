/*
 * Shows a searchable, paged list of map items fetched from a remote endpoint, with ad entries
 * mixed in among them. onViewCreated wires up the views, the search button, the SearchView
 * listener and a scroll listener, then loads page 1. Each of these paths sets pageNumber and
 * termToSearchString and then calls getMainData. getMainData fetches one page, appends its items
 * to items and wrapped copies to myNewItems, inserts ad entries, and updates the shared paging
 * state. The scroll listener uses isLoading, pageNumber and lastPage to request later pages one at
 * a time.
 */
package ixvilia.complete.mod.minecraft.ui.main.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson

import java.net.URLEncoder

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ixvilia.complete.mod.minecraft.MyApplication
import ixvilia.complete.mod.minecraft.R
import ixvilia.complete.mod.minecraft.ads.loadBanner
import ixvilia.complete.mod.minecraft.config.Config
import ixvilia.complete.mod.minecraft.data.Item
import ixvilia.complete.mod.minecraft.data.ItemsUiModel
import ixvilia.complete.mod.minecraft.data.Page

import org.json.JSONObject

class MapsFragment : BaseFragment() {

    /**
     * The adapter's backing list holds each fetched item as an OriginalItem plus the AdItem
     * entries. items keeps only the fetched items, and it is what the empty check reads.
     */
    val myNewItems = ArrayList<ItemsUiModel>()

    var isLoading: Boolean = false
    var pastVisibleItems = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    /**
     * Taken from the server's last_page on each response. It stays 0 until a response parses, so
     * the scroll listener cannot ask for page 2 before then.
     */
    var lastPage = 0
    var pageNumber = 1
    private lateinit var searchView: SearchView
    lateinit var txtNoRecords: TextView
    lateinit var loadingIndicator: LinearProgressIndicator
    lateinit var recyclerView: RecyclerView
    /**
     * Sent URL-encoded as the search parameter. onQueryTextChange also reads it to tell whether a
     * search is currently applied.
     */
    var termToSearchString: String = ""
    lateinit var items: ArrayList<Item>
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var myContext : Context

    companion object {
        fun newInstance(): MapsFragment = MapsFragment()
    }

    override fun getPageName(): String {
        return "Maps"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so the clear() calls in the search handlers work even before the first
        // response arrives.
        items = arrayListOf()
        myContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val holder: FrameLayout = view.findViewById(R.id.bannerContainer)
        loadBanner(holder) {
            animate(holder)
        }

        searchView = view.findViewById(R.id.termToSearch)
        txtNoRecords = view.findViewById(R.id.txtNoRecords)
        loadingIndicator = view.findViewById(R.id.loading1)

        recyclerView = view.findViewById(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        // The adapter is given this list once here, because getMainData changes myNewItems in
        // place and then calls notifyDataSetChanged.
        myNewAdapter.submitList(myNewItems)
        recyclerView.adapter = myNewAdapter

        recyclerView.addOnScrollListener(onScrollListener)


        val btnSearch: AppCompatButton = view.findViewById(R.id.btnSearch)
        btnSearch.setOnClickListener {
            // The reset must come before getMainData, which builds its URL from pageNumber and
            // termToSearchString. Resetting initialAdStart makes ad insertion restart from the
            // first slot of the new result list.
            pageNumber = 1
            initialAdStart = Config.AD_PER_ITEMS
            items.clear()
            myNewItems.clear()
            recyclerView.removeAllViews()
            termToSearchString = searchView.query.toString()

            getMainData()

            // Hides the soft keyboard once the search has started.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        val queryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                pageNumber = 1
                initialAdStart = Config.AD_PER_ITEMS
                items.clear()
                myNewItems.clear()
                recyclerView.removeAllViews()
                termToSearchString = searchView.query.toString()

                getMainData()

                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                return true
            }

            override fun onQueryTextChange(cs: String): Boolean {
                // Reloads the unfiltered list only when the box is cleared after a search was
                // applied, and other typing does nothing until a submit. Returning false leaves
                // the SearchView's own handling in place.
                if (TextUtils.isEmpty(cs) && termToSearchString.isNotEmpty()) {
                    pageNumber = 1
                    initialAdStart = Config.AD_PER_ITEMS
                    items.clear()
                    myNewItems.clear()
                    recyclerView.removeAllViews()
                    termToSearchString = ""

                    txtNoRecords.visibility = View.GONE
                    loadingIndicator.visibility = View.VISIBLE
                    pastVisibleItems = 0
                    visibleItemCount = 0
                    totalItemCount = 0
                    lastPage = 0
                    pageNumber = 1
                    getMainData()

                    // Removes every scroll listener and adds back onScrollListener, leaving
                    // exactly one registered.
                    recyclerView.clearOnScrollListeners()
                    recyclerView.addOnScrollListener(onScrollListener)
                }
                return false
            }
        }

        view.findViewById<SearchView>(R.id.termToSearch).setOnQueryTextListener(queryTextListener)

        getMainData()
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isLoading) {
                val lastCompletelyVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // Asks for the next page, if the server has one, only when the last item is fully on
                // screen. isLoading is set first so further scroll events cannot start the same page twice.
                if (lastCompletelyVisibleItem == myNewItems.size-1 && pageNumber < lastPage) {
                    pageNumber++
                    isLoading = true
                    getMainData()
                }
            }
        }
    }

    private fun getMainData() {
        // The query part carries the page and the encoded term, so a term such as "red house" is
        // sent as red+house.
        val myURL = "https://api.example/api/v1/maps?app_id=YOUR_APP_ID&platform=android&page=${pageNumber}&search=${URLEncoder.encode(termToSearchString, "UTF-8")}"
        // The request runs on the IO dispatcher inside getRequest, and the lists change here on the
        // main thread. Every view change below is posted through MainScope because views may only
        // be touched on the main thread.
        lifecycleScope.launch {
            MainScope().launch {
                loadingIndicator.visibility = View.VISIBLE
            }
            // When result is null, parsing and the empty check are skipped and only the final
            // block below runs.
            val result : String? = MyApplication.sInstance.getRequest(myURL)
            if(result != null) {
                try {
                    // getJSONObject throws if "data" is absent, and the catch below takes it.
                    val json = JSONObject(result)
                    val data = json.getJSONObject("data")
                    // Gson maps the data object onto Page, whose last_page and data fields feed
                    // the paging state and both lists.
                    val page = Gson().fromJson(data.toString(), Page::class.java)
                    lastPage = page.last_page
                    items.addAll(page.data)

                    myNewItems.addAll(page.data.map { ItemsUiModel.OriginalItem(it) })

                    // insert an ad slot every 4 positions
                    var initialAdStart = initialAdStart
                    // Take an AD_PER_ITEMS of 4 and a first page of 10 items. An ad goes in at 4
                    // (size 11), at 8 (size 12) and at 12, the end (size 13). Then 16 exceeds 13
                    // and the loop stops.
                    while (initialAdStart <= myNewItems.size) {
                        myNewItems.add(initialAdStart, ItemsUiModel.AdItem())
                        initialAdStart += Config.AD_PER_ITEMS
                    }
                    // The next page's ad insertion begins at the index where that page's items
                    // will start.
                    this@MapsFragment.initialAdStart = myNewItems.size

                } catch (e: Exception) {
                    // A parse failure still reaches the empty check and the final block, so the
                    // loader is hidden and isLoading is cleared.
                    print("error when parsing JSON: ${e.localizedMessage}")
                }

                // Checks items rather than myNewItems so that ad entries alone never count as
                // results.
                if(items.size == 0) {
                    MainScope().launch {
                        // show txtNoRecords, hide recyclerView
                        txtNoRecords.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                } else {
                    MainScope().launch {
                        // hide txtNoRecords, show recyclerView
                        recyclerView.visibility = View.VISIBLE
                        // The whole list is redrawn because myNewItems was changed in place,
                        // possibly at several positions.
                        myNewAdapter.notifyDataSetChanged()
                        txtNoRecords.visibility = View.GONE
                    }
                }
            }
            // Runs alike after a success, a null result or a parse failure. Clearing isLoading
            // here is what lets the scroll listener request the next page.
            MainScope().launch {
                loadingIndicator.visibility = View.GONE
                isLoading = false
            }
        }
    }

}
