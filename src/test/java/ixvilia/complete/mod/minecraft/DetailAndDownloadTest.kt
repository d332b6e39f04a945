/*
 * Robolectric tests of the detail screen and the download: openDetail taps a row and builds the
 * DetailActivity that the tap asked for, and installGame registers a game package that can view
 * files. One test sees the saved file handed to the game through a content URI, another the dialog
 * that offers the store page when the game is absent.
 */
package ixvilia.complete.mod.minecraft

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ixvilia.complete.mod.minecraft.ui.activities.DetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailAndDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow afresh; nextStartedActivity takes the intent it
     * returns, peekNextStartedActivity leaves it queued.
     */
    private val started get() = shadowOf(app)

    /** Taps the list's row at the position and opens the detail screen that it asks for. */
    private fun openDetail(position: Int): DetailActivity {
        openTab(0).rowOnScreen(position).performClick()
        val intent = started.nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    private fun installGame() {
        val game = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = game.packageName })
        packageManager.addActivityIfNotPresent(game)
        // The filter lets an ACTION_VIEW intent for application/octet-stream resolve to the game's
        // activity.
        packageManager.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataType("application/octet-stream")
        })
    }

    @Test
    fun tappedRowOpensItsDetails() {
        val detail = openDetail(1)
        assertEquals("More Tools", detail.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Emerald, obsidian and copper tools with their own recipes.",
            detail.findViewById<TextView>(R.id.txtDescription).text.toString())
        assertEquals("Brook", detail.findViewById<TextView>(R.id.txtCreatedBy).text.toString())
        val slider = detail.findViewById<ViewPager2>(R.id.viewPager2)
        // The slider's first child is ViewPager2's inner RecyclerView, which gains children once
        // pages are laid out.
        waitUntil("the slider images") { (slider.getChildAt(0) as RecyclerView).childCount > 0 }
        assertEquals(true, slider.adapter!!.itemCount >= 2)
    }

    @Test
    fun downloadFromDetailsIsHandedToTheGame() {
        installGame()
        val detail = openDetail(0)
        detail.findViewById<TextView>(R.id.btnDownload).performClick()
        // Peeks rather than takes, so the intent is still there to inspect below.
        waitUntil("the game to be started") { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }

        val file = File(app.filesDir, "pack.mcaddon")
        // The served file, read relative to the working directory, must match the saved copy byte
        // for byte.
        val served = File("stubs/server/files/pack.mcaddon").readBytes()
        assertArrayEquals(served, file.readBytes())
        val open = started.nextStartedActivity
        assertEquals("com.mojang.minecraftpe", open.`package`)
        // The file goes out through the app's content provider rather than as a file path, with
        // read permission granted to the receiver.
        assertEquals(Uri.parse("content://ixvilia.complete.mod.minecraft.provider/files/pack.mcaddon"), open.data)
        assertEquals("application/octet-stream", open.type)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading through the content resolver shows that the URI really leads to the saved bytes.
        assertArrayEquals(served, app.contentResolver.openInputStream(open.data!!)!!.readBytes())
    }

    @Test
    fun withoutTheGameTheDialogOffersItsStorePage() {
        openTab(1).rowOnScreen(0).findViewById<TextView>(R.id.btnDownload).performClick()
        waitUntil("the no-Minecraft dialog") { lastDialogTitle() == app.getString(R.string.no_minecraft_title) }
        // The file is saved even though the game is absent.
        assertEquals(true, File(app.filesDir, "world.mcworld").exists())

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the click's work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val store = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe", store.dataString)
    }
}
