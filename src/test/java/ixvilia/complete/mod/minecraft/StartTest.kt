/*
 * Robolectric tests of the splash screen: on the looper's clock its bar is half full at 2.5 s and
 * full at 5 s, then it starts MainActivity with three tabs; a splash destroyed halfway starts
 * nothing.
 */
package ixvilia.complete.mod.minecraft

import android.os.Looper
import android.widget.ProgressBar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashFillsItsBarThenOpensTheThreeTabs() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val bar = splash.findViewById<ProgressBar>(R.id.trackProgress)

        // idleFor advances the paused main looper's clock and runs the tasks due by then, so the
        // timing is exact without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(50, bar.progress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(100, bar.progress)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // The titles come from each fragment's getPageName(), set by MainActivity's tab mediator.
        assertEquals(listOf("Addons", "Maps", "SKINS"), titles)
    }

    @Test
    fun splashLeftBeforeItsEndOpensNothing() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // Destroyed at 2.5 s; 5 s more, past the splash's end at 5 s, must start nothing.
        splash.pause().stop().destroy()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
