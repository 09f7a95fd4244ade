/*
 * Exercises the settings screens that HomeActivity hosts. openSettings signs a fan up, navigates
 * the nav host to the settings list and waits for row titles. row then finds a row by its title,
 * scrolling to the end when that row is not yet laid out. The tests cover four screens: the
 * version screen reading the backend's latest version, the restore-purchase dialogs, the theme
 * list storing a picked mode, and the alarm switch storing isPreviewed, which the list shows again
 * after going back. The theme test puts the process-wide default night mode back in a finally
 * block.
 */
package com.mimeza.fromm.fan.ui.home

import testsupport.AppTest
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts

/**
 * The older home's settings (home_graph's navigation_settings_main and its sub-screens) as the
 * program hosts them in HomeActivity, over the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest : AppTest() {
    /**
     * Every activity controller a test builds is collected here for closeScreens after the test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** Signs a new fan up and opens the home's settings list. */
    private fun openSettings(): HomeActivity {
        // The UUID gives each test its own fan.
        signUpFan("oldsettings-${UUID.randomUUID()}@example.com")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .navController.navigate(R.id.navigation_settings_main)
        // Waiting for at least one title also means the RecyclerView has laid out children that
        // row can search.
        idleUntil { activity.window.decorView.texts(R.id.tv_settings_title).isNotEmpty() }
        return activity
    }

    /**
     * Searches only the currently laid-out children. If none matches, it jumps to the last
     * position and waits; scrollToPosition does not lay anything out until the next pass. The !!
     * on adapter relies on the list being filled, which openSettings already waited for.
     */
    private fun HomeActivity.row(title: String): View {
        val list = requireViewById<RecyclerView>(R.id.rv_settings)
        // Comparing against a one-element list requires exactly one text under tv_settings_title,
        // equal to the title.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.texts(R.id.tv_settings_title) == listOf(title) }
        // Rows below the screen are laid out once the list scrolls to them.
        if (shown() == null) list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { shown() != null }
        return shown()!!
    }

    @Test
    fun theVersionScreenShowsTheLatestVersionTheBackendNamesAndOffersTheUpdate() {
        // Set before the settings open, so the version screen's request is answered with "9.0.0".
        server.latestVersion["fan"] = "9.0.0"
        val activity = openSettings()
        val root = activity.window.decorView

        activity.row(activity.getString(R.string.settings_row_version)).performClick()
        // The firstOrNull and orEmpty calls keep the wait false while the version screen has not
        // inflated yet or the answer has not arrived.
        idleUntil { root.texts(R.id.tv_latest_version).firstOrNull().orEmpty().isNotEmpty() }

        assertEquals(listOf("9.0.0"), root.texts(R.id.tv_latest_version))
        // The installed version is not set by this test; here 9.0.0 is newer than 1.40.1.
        assertEquals(listOf("1.40.1"), root.texts(R.id.tv_current_version))
        // With a newer latest version, the screen shows the first version title and a visible
        // update button.
        assertEquals(activity.getString(R.string.settings_version_title1), root.texts(R.id.tv_title).single())
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.btn_update).visibility)
    }

    @Test
    fun restoringWithoutAStorePurchaseShowsTheFailureDialog() {
        val activity = openSettings()
        // The settings fragments show their dialogs in the home's nav host.
        val dialogs = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).childFragmentManager

        activity.row(activity.getString(R.string.settings_row_restore_purchase)).performClick()
        // The dialog is committed after the click, so the test waits for its tag in the nav host's
        // child manager.
        idleUntil { dialogs.findFragmentByTag("RestorePurchaseDialog") != null }
        val ask = dialogs.findFragmentByTag("RestorePurchaseDialog") as DefaultDialog
        // Calls the dialog's confirm handler directly, with the dialog as its argument, rather
        // than clicking a button in its window.
        ask.onClickConfirm(ask)
        idleUntil { dialogs.findFragmentByTag("RestoreFailDialog") != null }

        // The store stand-in holds no purchase, so there is nothing to restore.
        val fail = dialogs.findFragmentByTag("RestoreFailDialog") as DefaultDialog
        // The failure dialog is identified by its tag, and its message field is checked against
        // the restore-failure string.
        assertEquals(activity.getString(R.string.settings_purchase_restore_fail_message), fail.message)
    }

    @Test
    fun theThemeScreenSavesThePickedScreenMode() {
        val activity = openSettings()
        val root = activity.window.decorView
        // The cast to the fan data source gives access to getAppTheme and isPreviewed. It throws
        // if the component provides another type.
        val prefs = component.sessionPreferenceDataSourceProvider.get() as com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource

        activity.row(activity.getString(R.string.settings_row_theme)).performClick()
        // The theme list has three rows; waiting for all three ensures the dark row is among the
        // laid-out children.
        idleUntil { root.texts(R.id.tv_theme_title).size == 3 }
        val list = root.requireViewById<RecyclerView>(R.id.recycler_theme)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.texts(R.id.tv_theme_title) == listOf(activity.getString(R.string.settings_theme_dark)) }.performClick()
        // The mode is stored, then the app is put in it.
        idleUntil { androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES }

        // AppCompatDelegate's default night mode is global to the process, so the finally block
        // resets it to follow-system even when an assertion fails.
        try {
            // runBlocking is needed because getAppTheme suspends; the dark pick is stored as
            // "dark".
            assertEquals("dark", runBlocking { prefs.getAppTheme() })
            assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode())
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun theAlarmRowOpensTheAlarmScreenWhoseSwitchStoresTheMessagePreview() {
        val activity = openSettings()
        val root = activity.window.decorView
        val prefs = component.sessionPreferenceDataSourceProvider.get() as com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
        // The nav controller is used both to check the current destination and to go back up.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

        activity.row(activity.getString(R.string.settings_row_alarm)).performClick()
        idleUntil { root.findViewById<View>(R.id.switch_alarm) != null }
        // The switch appearing is not enough on its own; this also confirms the navigation reached
        // the alarm destination.
        assertEquals(R.id.navigation_settings_alarm, nav.currentDestination?.id)
        // Nothing stored yet: push alarms show the message preview.
        val switch = root.requireViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_alarm)
        assertEquals(true, switch.isChecked)

        // The click turns the switch off.
        switch.performClick()
        // Stored where the chat notifications read it.
        idleUntil { !prefs.isPreviewed }
        assertEquals(false, prefs.isPreviewed)

        // Back on the list, the alarm row opens the screen with the stored setting.
        nav.navigateUp()
        // The list reloads its rows when it shows again.
        idleUntil {
            (root.findViewById<RecyclerView>(R.id.rv_settings)?.adapter as? listadapter.ChatAdapter)
                ?.differ?.currentList?.contains(item.SettingsAlarmItem(false)) == true
        }
        // row scrolls again if the alarm row is not laid out after the list reloads.
        activity.row(activity.getString(R.string.settings_row_alarm)).performClick()
        // Both conditions must hold before the switch state is read on the reopened screen.
        idleUntil { nav.currentDestination?.id == R.id.navigation_settings_alarm && root.findViewById<View>(R.id.switch_alarm) != null }
        assertEquals(false, root.requireViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_alarm).isChecked)
    }
}
