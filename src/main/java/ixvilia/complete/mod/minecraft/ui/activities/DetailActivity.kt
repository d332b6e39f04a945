/*
 * Fills a detail screen from one Item in the launching intent: a banner, an image slider and three
 * text fields. Its download button first goes through showAdIfAvailable, then hands the item to
 * the application's downloadFile.
 */
package ixvilia.complete.mod.minecraft.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import ixvilia.complete.mod.minecraft.MyApplication
import ixvilia.complete.mod.minecraft.R
import ixvilia.complete.mod.minecraft.adapters.ImageAdapter
import ixvilia.complete.mod.minecraft.ads.AdmobInterstitialAd
import ixvilia.complete.mod.minecraft.ads.loadBanner
import ixvilia.complete.mod.minecraft.data.Item

/**
 * Shows the item that a list passes under the "detail" extra.
 */
class DetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // The !! makes a missing extra throw here, before any view is filled.
        val item = intent.getParcelableExtra<Item>("detail")!!

        loadBanner(findViewById<FrameLayout>(R.id.bannerContainer))

        val viewPager2: ViewPager2 = findViewById(R.id.viewPager2)
        viewPager2.adapter = ImageAdapter(item.sliderimages, viewPager2)
        findViewById<TextView>(R.id.txtTitle).text = item.name
        findViewById<TextView>(R.id.txtDescription).text = item.description
        findViewById<TextView>(R.id.txtCreatedBy).text = item.createdby

        findViewById<View>(R.id.btnDownload).setOnClickListener {
            // The download starts inside the callback, so it runs only once showAdIfAvailable
            // calls back.
            AdmobInterstitialAd.showAdIfAvailable(this) {
                MyApplication.sInstance.downloadFile(item, this)
            }
        }
    }
}
