/*
 * Robolectric tests of the app's ads: an app-open ad ahead of MainActivity, an interstitial ahead
 * of a download, and a native ad kept across a rebind. Each test drives the main looper by hand,
 * so the order of posted tasks decides what each assertion sees.
 */
package ixvilia.complete.mod.minecraft

import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ixvilia.complete.mod.minecraft.data.ItemsUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The cast holds only while the manifest names MyApplication as the application class.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun appOpenAdShowsBeforeMainActivityAndTheSplashLeaves() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Stops 100 ms before the splash ends at 5 s (see StartTest), then runs one task at a
        // time, at most 1000, until the app-open ad is showing.
        looper.idleFor(Duration.ofMillis(4900))
        repeat(1000) { if (!app.appOpenAdManager.isShowingAd) looper.runOneTask() }

        assertTrue(app.appOpenAdManager.isShowingAd)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // Once the queue drains the ad must be closed, and only then is MainActivity started.
        looper.idle()
        assertFalse(app.appOpenAdManager.isShowingAd)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loadedInterstitialShowsBeforeTheDownload() {
        val download = openTab(0).rowOnScreen(0).findViewById<TextView>(R.id.btnDownload)
        val noGame = app.getString(R.string.no_minecraft_title)

        download.performClick()
        waitUntil("the first download") { lastDialogTitle() == noGame }

        // The first tap ended at the missing-game dialog; clearing the recorded dialogs lets the
        // checks below see only new ones.
        ShadowDialog.reset()
        ShadowAlertDialog.reset()
        download.performClick()
        // Right after the second tap nothing is shown: the progress dialog appears only once the
        // looper runs.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        looper.idle()
        val progress = ShadowDialog.getShownDialogs().first() as AlertDialog
        assertEquals(app.getString(R.string.txtDownloadingTitle), shadowOf(progress).title.toString())
        waitUntil("the second download") { lastDialogTitle() == noGame }
    }

    @Test
    fun adSlotBindsANativeAdAndARebindReusesIt() {
        val addons = openTab(0)
        val list = addons.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(4, 0)
        val slot = addons.myNewAdapter.currentList[4] as ItemsUiModel.AdItem
        waitUntil("the native ad") { slot.nativeAd != null }
        val ad = slot.nativeAd

        // Rebinding the same position must keep the same NativeAd and leave exactly one ad view in
        // the row.
        addons.myNewAdapter.notifyItemChanged(4)
        looper.idle()
        assertSame(ad, slot.nativeAd)
        val row = list.findViewHolderForAdapterPosition(4)!!.itemView as ViewGroup
        assertEquals(1, row.childCount)
        assertEquals(ad!!.headline, row.findViewById<TextView>(R.id.adHeadline).text.toString())
    }
}
