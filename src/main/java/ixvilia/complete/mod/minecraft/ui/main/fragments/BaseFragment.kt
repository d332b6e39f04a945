/*
 * Gives each section page a shared list adapter and a short layout animation. onCreate builds the
 * adapter with a click callback that opens DetailActivity carrying the tapped item, so subclasses
 * can use myNewAdapter only from onCreate onward.
 */
package ixvilia.complete.mod.minecraft.ui.main.fragments

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import ixvilia.complete.mod.minecraft.adapters.MyNewAdapter
import ixvilia.complete.mod.minecraft.config.Config
import ixvilia.complete.mod.minecraft.data.Item
import ixvilia.complete.mod.minecraft.ui.activities.DetailActivity

abstract class BaseFragment : Fragment() {
    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var myNewAdapter: MyNewAdapter
    abstract fun getPageName(): String

    private val autoTransition: AutoTransition by lazy {
        AutoTransition().apply { duration = 200 }
    }

    var initialAdStart = Config.AD_PER_ITEMS

    /**
     * Animates the next layout changes under parent over 200 ms, so call it just before changing
     * those views.
     */
    fun animate(parent: ViewGroup) {
        TransitionManager.beginDelayedTransition(parent, autoTransition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clicking an item opens its detail screen
        myNewAdapter = MyNewAdapter(requireActivity(), requireContext(), { item: Item ->
            val intent = Intent(requireActivity(), DetailActivity::class.java)
            intent.putExtra("detail", item)
            startActivity(intent)
        })
    }

}
