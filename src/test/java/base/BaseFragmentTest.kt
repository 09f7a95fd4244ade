/*
 * Hosts a BaseFragment subclass in a Robolectric activity and records each hook as it is called.
 * Adding the fragment must inflate the binding and use its root as the fragment's view. The views,
 * listeners, data, state and effect hooks must then run in that order. Removing the fragment must
 * call onDestroyBinding while the binding is still readable, and clear it afterwards.
 */
package base

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens

/** The auth fragments' base: the binding's root is the view, and the hooks run in order around it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {
    /**
     * Activity controllers opened by a test, closed after each test by closeScreens.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)


    class Binding(private val view: View) : ViewBinding {
        override fun getRoot(): View = view
    }

    class Screen : BaseFragment<Binding>() {
        val calls = mutableListOf<String>()
        override fun inflateBinding() = Binding(FrameLayout(requireContext())).also { calls += "inflate" }
        override fun setupViews() { calls += "views" }
        override fun initListeners() { calls += "listeners" }
        override fun initData() { calls += "data" }
        override fun observeState() { calls += "state" }
        override fun observeEffect() { calls += "effect" }
        /**
         * Reading binding here fails the test if the base clears it before this hook runs.
         */
        override fun onDestroyBinding() { binding; calls += "destroy" }
    }

    @Test
    fun viewIsTheBindingRootAndHooksRunInOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        val screen = Screen()
        // commitNow brings the fragment to its view state synchronously, so the assertions below
        // already see every hook.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        assertSame(screen.binding.root, screen.view)
        assertEquals(listOf("inflate", "views", "listeners", "data", "state", "effect"), screen.calls)

        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        assertEquals("destroy", screen.calls.last())
        // After removal the binding getter throws.
        assertTrue(runCatching { screen.binding }.isFailure)
    }
}
