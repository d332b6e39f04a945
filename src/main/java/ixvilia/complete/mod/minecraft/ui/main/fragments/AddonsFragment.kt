/*
 * Shows a paged, searchable catalog of addons in a RecyclerView, with ad placeholders mixed
 * between the results and a banner at the top. getMainData fetches one page for the current
 * pageNumber and termToSearchString. It appends the parsed Item objects to items, adds their UI
 * wrappers plus ad slots to myNewItems, and refreshes myNewAdapter. When the end of the list is
 * reached, the scroll listener advances pageNumber and calls getMainData again. Search submit, the
 * search button and clearing the query reset the paging state and both lists before fetching page
 * 1.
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
import java.net.URLEncoder

class AddonsFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    var termToSearchString: String = ""
    /**
     * Raw results of every loaded page. Its emptiness, not that of myNewItems, decides whether the
     * no-records text is shown.
     */
    lateinit var items: ArrayList<Item>
    lateinit var txtNoRecords: TextView
    lateinit var loadingIndicator: LinearProgressIndicator
    private lateinit var searchView: SearchView
    var pastVisibleItems: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    /**
     * last_page reported by the server for the current query. It stays 0 until the first response
     * arrives, which keeps the scroll listener from paging before then.
     */
    var lastPage: Int = 0
    /**
     * One-based page that getMainData requests next. It is set back to 1 whenever the query
     * changes.
     */
    var pageNumber: Int = 1

    /**
     * Set by the scroll listener just before a page fetch and cleared once getMainData has
     * finished its attempt.
     */
    var isLoading: Boolean = false
    private lateinit var myContext: Context
    /**
     * List shown by myNewAdapter: results wrapped as OriginalItem, with AdItem entries inserted
     * between them. The adapter was given this same instance, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    var myNewItems = ArrayList<ItemsUiModel>()

    override fun getPageName(): String {
        return "Addons"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = arrayListOf()
        myContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_addons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bannerContainer = view.findViewById<FrameLayout>(R.id.bannerContainer)
        loadBanner(bannerContainer) {
            animate(bannerContainer)
        }

        searchView = view.findViewById(R.id.termToSearch)

        txtNoRecords = view.findViewById(R.id.txtNoRecords)
        loadingIndicator = view.findViewById(R.id.loading1)
        recyclerView = view.findViewById(R.id.recyclerView)

        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        myNewAdapter.submitList(myNewItems)
        recyclerView.adapter = myNewAdapter
        recyclerView.addOnScrollListener(onScrollListener)

        val mBtnSearch = view.findViewById(R.id.btnSearch) as AppCompatButton
        // Starts a fresh search. Paging and the ad offset go back to their initial values and both
        // lists are emptied before page 1 of the new term is fetched; otherwise the new results
        // would be appended after the old ones.
        mBtnSearch.setOnClickListener {
            pageNumber = 1
            initialAdStart = Config.AD_PER_ITEMS
            items.clear()
            myNewItems.clear()
            recyclerView.removeAllViews()
            termToSearchString = searchView.query.toString()
            getMainData()
            val imm = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        val mSearchView = view.findViewById<SearchView>(R.id.termToSearch)
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Same reset as the search button. Returning true tells SearchView the submit was
            // handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                pageNumber = 1
                initialAdStart = Config.AD_PER_ITEMS
                myNewItems.clear()
                items.clear()
                recyclerView.removeAllViews()
                termToSearchString = searchView.query.toString()
                getMainData()
                val imm = requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only a cleared query triggers work here; typing alone does not search. If no
                // search term was active, the list already shows unfiltered results, so nothing is
                // reloaded.
                if (TextUtils.isEmpty(newText)) {
                    if (termToSearchString.isEmpty()) return false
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
                    // Clearing all listeners and adding one back leaves exactly one
                    // onScrollListener attached.
                    recyclerView.clearOnScrollListeners()
                    recyclerView.addOnScrollListener(onScrollListener)
                }
                // Returning false leaves the change to SearchView's default handling.
                return false
            }
        })
        // First load: page 1 with an empty search term.
        getMainData()
    }

    private fun getMainData() {
        // The term is URL-encoded as UTF-8, so spaces and symbols reach the server as a single
        // search value.
        val url = "https://catalog-api.example/api/v1/mods?app_id=YOUR_APP_ID&platform=android&page=${pageNumber}&search=${URLEncoder.encode(termToSearchString, "UTF-8")}"
        // The request runs on the IO dispatcher inside getRequest, the lists change here on the main
        // thread, and every view change is posted through MainScope.
        lifecycleScope.launch {
            MainScope().launch {
                loadingIndicator.visibility = View.VISIBLE
            }

            val response = MyApplication.sInstance.getRequest(url)
            if (response != null) {
                try {
                    val json = JSONObject(response)
                    val data = json.getJSONObject("data")

                    val gson = Gson()
                    val pageObj = gson.fromJson(data.toString() , Page::class.java)
                    // This value bounds how far the scroll listener may page.
                    lastPage = pageObj.last_page

                    items.addAll(pageObj.data)
                    myNewItems.addAll(
                        pageObj.data.map { ItemsUiModel.OriginalItem(it) }
                    )
                    // Insert an ad placeholder every 4 positions
                    for (i in initialAdStart..myNewItems.size step Config.AD_PER_ITEMS) {
                        // The range is fixed when the loop starts, while each insert shifts later
                        // entries one place right. Take a step of 4, initialAdStart 4 and a first
                        // page of 10 results: the range is 4..10, ads go in at 4 and 8, and the
                        // list grows to 12. initialAdStart then becomes 12, so the next page's
                        // first ad lands at index 12, right after the entries already shown.
                        myNewItems.add(i, ItemsUiModel.AdItem())
                    }
                    initialAdStart = myNewItems.size
                } catch (e: Exception) {
                    // A parse failure is only printed. The lists keep their earlier contents and
                    // the empty check below still runs.
                    print("error when parsing JSON: ${e.localizedMessage}")
                }

                // With no results loaded at all, the no-records text replaces the list.
                if (items.size == 0) {
                    MainScope().launch {
                        txtNoRecords.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }else{
                    MainScope().launch {
                        recyclerView.visibility = View.VISIBLE
                        myNewAdapter.notifyDataSetChanged()
                        txtNoRecords.visibility = View.GONE
                    }
                }
            }

            // This also runs when getRequest returns null. The indicator is hidden and isLoading
            // cleared after every attempt, successful or not.
            MainScope().launch {
                loadingIndicator.visibility = View.GONE
                isLoading = false
            }
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isLoading) {
                // Positions include ad entries, which is why this is compared with myNewItems
                // rather than items.
                val lastPos = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // The next page is requested only when the last position is fully visible, no
                // load is flagged and the server has a later page. isLoading is set before the fetch
                // so further scroll events do not request the same page again.
                if (lastPos == myNewItems.size - 1 && pageNumber < lastPage) {
                    pageNumber++
                    isLoading = true
                    getMainData()
                }
            }
        }
    }
}
