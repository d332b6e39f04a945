/*
 * Shows a paged, searchable list of skins fetched from a remote API, with ad slots mixed into the
 * list and a banner on top. onViewCreated wires the views, search controls and scroll listener,
 * then loads page 1, and every load goes through getMainData, which appends a page to items and
 * myNewItems and refreshes myNewAdapter. Searching or clearing the query resets the page counter,
 * both lists and initialAdStart before reloading. The scroll listener asks for the next page once
 * the last row is fully visible, and isLoading, pageNumber and lastPage are shared between it and
 * getMainData.
 */
package ixvilia.complete.mod.minecraft.ui.main.fragments

import android.content.Context
import android.net.Uri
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

class SkinsFragment : BaseFragment() {
    private lateinit var myContext: Context

    /**
     * Set by the scroll listener before a page request and cleared by getMainData when the request
     * ends, whether or not data came back; while true, scrolling starts no new request.
     */
    var isLoading: Boolean = false
    /**
     * Raw items from every page loaded since the last reset, without ad slots; getMainData uses
     * its size to choose between the empty message and the list.
     */
    private lateinit var items: ArrayList<Item>
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    lateinit var txtNoRecords: TextView
    lateinit var loadingIndicator: LinearProgressIndicator
    private lateinit var searchView: SearchView
    /**
     * Backing list for myNewAdapter: loaded items wrapped as OriginalItem with AdItem entries
     * inserted among them; the same instance is submitted once and then changed in place.
     */
    private var myNewItems = ArrayList<ItemsUiModel>()
    /**
     * Page sent in the next request; each new search sets it back to 1 and the scroll listener
     * raises it by one.
     */
    var pageNumber = 1
    var termToSearchString = ""
    var pastVisibleItems = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    /**
     * last_page from the most recent parsed response; it starts at 0, so the scroll listener
     * requests no further page until a response has been parsed.
     */
    private var lastPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = ArrayList()
        myContext = requireContext()
    }

    override fun getPageName(): String {
        return "SKINS"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_skins, container, false)
    }

    companion object {
        fun newInstance(): SkinsFragment {
            return SkinsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val containerBanner = view.findViewById<FrameLayout>(R.id.bannerContainer)
        loadBanner(containerBanner) {
            animate(containerBanner)
        }

        // search stuff here
        searchView = view.findViewById(R.id.termToSearch)
        txtNoRecords = view.findViewById(R.id.txtNoRecords)
        loadingIndicator = view.findViewById(R.id.loading1)
        recyclerView = view.findViewById(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager

        // The list is handed over only once here; later loads change it in place and call
        // notifyDataSetChanged instead of submitting a new list.
        myNewAdapter.submitList(myNewItems)
        recyclerView.adapter = myNewAdapter

        recyclerView.addOnScrollListener(onScrollListener)

        // when the search button is clicked
        view.findViewById<AppCompatButton>(R.id.btnSearch).setOnClickListener {
            // A new search starts from page 1 with empty lists, and initialAdStart goes back to
            // its first value so ad slots are placed from the top again.
            pageNumber = 1
            initialAdStart = Config.AD_PER_ITEMS
            items.clear()
            myNewItems.clear()
            recyclerView.removeAllViews()
            termToSearchString = searchView.query.toString()
            getMainData()

            val inputMan = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMan.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // search handler
        val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(cs: String): Boolean {
                // The reset runs only when the box becomes empty while a term is still active,
                // which brings back the unfiltered list; typing text by itself starts no search.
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

                    // in here we're putting the main results
                    getMainData()

                    // Clearing before re-adding leaves exactly one onScrollListener attached.
                    recyclerView.clearOnScrollListeners()
                    recyclerView.addOnScrollListener(onScrollListener)
                }
                // Returning false leaves the SearchView's own handling of the change in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                pageNumber = 1
                initialAdStart = Config.AD_PER_ITEMS
                items.clear()
                myNewItems.clear()
                recyclerView.removeAllViews()
                termToSearchString = searchView.query.toString()
                getMainData()

                val inputMan = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMan.hideSoftInputFromWindow(view.windowToken, 0)
                // Returning true marks the submit as handled, so the SearchView does not run its
                // default action.
                return true
            }
        }
        view.findViewById<SearchView>(R.id.termToSearch).setOnQueryTextListener(queryTextListener)

        // in here we're putting the main results
        getMainData()
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isLoading) {
                val lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // A new page is requested once the last item is fully in view, while the server has one.
                if (lastVisiblePosition == myNewItems.size - 1 && pageNumber < lastPage) {
                    pageNumber++
                    isLoading = true

                    getMainData()
                }
            }
        }
    }

    private fun getMainData() {
        // The term is passed through Uri.encode so spaces and symbols keep their meaning inside
        // the query string.
        val url = "https://skins-api.example/api/v1/skins?app_id=YOUR_APP_ID&platform=android&page=" + pageNumber + "&search=" + Uri.encode(termToSearchString)

        // The request runs on the IO dispatcher inside getRequest, and the lists change here on the
        // main thread; every view change below is posted through MainScope, because views may only
        // be touched on the main thread.
        lifecycleScope.launch {
            MainScope().launch {
                loadingIndicator.visibility = View.VISIBLE
            }

            // A null result skips parsing and the list update; the indicator is still hidden and
            // isLoading cleared at the end.
            val result = MyApplication.sInstance.getRequest(url)

            if (result != null) {
                try {
                    // get the data from result
                    val jsonObject = JSONObject(result).getJSONObject("data")
                    val page = Gson().fromJson(jsonObject.toString(), Page::class.java)
                    // Updating lastPage here is what lets the scroll listener request later pages.
                    lastPage = page.last_page
                    items.addAll(page.data)

                    myNewItems.addAll(page.data.map { ItemsUiModel.OriginalItem(it) })
                    // an ad slot every 4 positions, starting after the previously filled part
                    for (i in initialAdStart..myNewItems.size step Config.AD_PER_ITEMS) {
                        myNewItems.add(i, ItemsUiModel.AdItem())
                    }
                    // The loop bound is taken once, from the size before any insert; e.g. with a
                    // step of 5, initialAdStart 5 and 12 new items, the range 5..12 gives inserts
                    // at 5 and 10, the size ends at 14, and the next page's slots start at index
                    // 14.
                    initialAdStart = myNewItems.size
                } catch (e: Exception) {
                    // Parsing errors are only printed; lastPage keeps its earlier value.
                    print("error when parsing JSON: ${e.localizedMessage}")
                }

                // Emptiness is judged on items, which holds no ad slots, so a page of ads alone
                // cannot count as results.
                if (items.size == 0) {
                    MainScope().launch {
                        txtNoRecords.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                } else {
                    MainScope().launch {
                        recyclerView.visibility = View.VISIBLE
                        // notifyDataSetChanged is needed because myNewItems was changed in place
                        // rather than replaced.
                        myNewAdapter.notifyDataSetChanged()
                        txtNoRecords.visibility = View.GONE
                    }
                }
            }

            // This runs after success, failure and a null result alike, so a failed request
            // neither leaves the indicator shown nor blocks further scrolling loads.
            MainScope().launch {
                loadingIndicator.visibility = View.GONE
                isLoading = false
            }
        }
    }
}
