package com.mimeza.fromm.fan.ui.leave

import testsupport.AppTest
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import repository.AuthRepository
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts
import java.util.UUID

/** The older home's settings leave row opens the older leave screen, whose agreed leave withdraws the fan. */
@RunWith(RobolectricTestRunner::class)
class LeaveActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private val auth get() = component.authRepositoryImplProvider.get() as AuthRepository

    @Test
    fun theLeaveRowOpensTheLeaveScreenWhoseAgreedLeaveWithdrawsAndOpensSignIn() {
        val email = "oldleave-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        // The friends tab's own row fetched the fan's profile into the process's cache.
        idleUntil { ApiCacheDataSource().fanProfileDataModel != null }
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .navController.navigate(R.id.navigation_settings_main)
        idleUntil { home.window.decorView.texts(R.id.tv_settings_title).isNotEmpty() }
        val settings = home.requireViewById<RecyclerView>(R.id.rv_settings)
        // The leave row is the list's last; rows below the screen are laid out once it scrolls to them.
        settings.scrollToPosition(settings.adapter!!.itemCount - 1)
        fun leaveRow() = (0 until settings.childCount).map { settings.getChildAt(it) }
            .firstOrNull { it.texts(R.id.tv_settings_title) == listOf(home.getString(R.string.settings_row_leave)) }
        idleUntil { leaveRow() != null }
        leaveRow()!!.performClick()
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(LeaveActivity::class.java.name, opened.component?.className)

        val leave = Robolectric.buildActivity(LeaveActivity::class.java, opened).setup().also { screens += it }.get()
        agreeAndLeave(leave)

        // The backend replacement deleted the account, and sign-in opens on a new task.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == AuthActivity::class.java.name }
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The session's cached answers went with it: the next fan reads their own.
        assertEquals(null, ApiCacheDataSource().fanProfileDataModel)
        assertTrue(runCatching { runBlocking { auth.signIn(email, "secret-1", UUID.randomUUID().toString(), false) } }.isFailure)
    }

    /** Agrees on the leave screen, presses leave and confirms it in the dialog. */
    private fun agreeAndLeave(leave: LeaveActivity) {
        val root = leave.window.decorView
        val list = root.requireViewById<RecyclerView>(R.id.recycler_leave)
        // The screen's rows: what leaving does, then the agreement at the bottom.
        idleUntil { leave.getString(R.string.leave_info_title1) in root.texts(R.id.tv_title) }
        assertTrue(leave.getString(R.string.leave_info_title1) in root.texts(R.id.tv_title))
        list.scrollToPosition(4)
        idleUntil { root.findViewById<View>(R.id.btn_ok) != null }
        val button = root.requireViewById<Button>(R.id.btn_ok)
        // Not agreed yet: the button takes no press.
        assertFalse(button.isEnabled)
        root.requireViewById<CheckBox>(R.id.checkbox).performClick()
        assertTrue(button.isEnabled)
        button.performClick()

        val screen: Fragment = (leave.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.first()
        idleUntil { screen.parentFragmentManager.findFragmentByTag("LeaveDialog") != null }
        val confirm = screen.parentFragmentManager.findFragmentByTag("LeaveDialog") as DefaultDialog
        confirm.onClickConfirm(confirm)
    }

    @Test
    fun aRunningBestFriendTicketBlocksTheLeaveWithTheErrorDialog() {
        val email = "oldleave-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship("star-1", "Star", true, 0L, null))
        val leave = Robolectric.buildActivity(LeaveActivity::class.java).setup().also { screens += it }.get()

        agreeAndLeave(leave)

        // The refusal shows the error dialog (as the newer settings' withdrawal does).
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // The fan stays signed in: no sign-in screen opens.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
