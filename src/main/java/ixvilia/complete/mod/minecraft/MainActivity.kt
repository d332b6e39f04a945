/*
 * Builds the main screen: a ViewPager2 pages through SectionsPageAdapter's fragments and
 * TabLayoutMediator ties the tab strip to it, titling each tab from the fragment at that position.
 */
package ixvilia.complete.mod.minecraft

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ixvilia.complete.mod.minecraft.ui.main.adapters.SectionsPageAdapter

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val sectionsPageAdapter = SectionsPageAdapter(this)
        val viewPager: ViewPager2 = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPageAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        // attach() needs the adapter already set, as above; tab order follows fragmentList.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.text = sectionsPageAdapter.fragmentList[position].getPageName()
        }.attach()
    }
}
