package com.mimeza.fromm.fan.ui.artitheme

import testsupport.AppTest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.AppThemeRepository
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.composeRoot

/**
 * The older artist theme screen (fan/ui/artitheme) through the program's Application and activity component over
 * the backend replacement: it lists the backend's themes; a theme is downloaded from its row's download button and
 * applied after the fan confirms (stored as applied, its launcher icon switched on). A theme for a newer app asks
 * for the update instead of downloading, and a best-friends-only theme is refused to a fan without best friends.
 */
@RunWith(RobolectricTestRunner::class)
class ArtiThemeActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    companion object {
        @BeforeClass @JvmStatic
        fun addThemes() {
            server.artiThemes += server.artiTheme("aurora", "Aurora", "icon_1")
            server.artiThemes += server.artiTheme("later", "Later", "icon_2") + ("minVersion" to "99.0.0")
            server.artiThemes += server.artiTheme("bff", "Bff", "icon_2") + ("bestFriendOnly" to true)
        }
    }

    @Before
    fun signIn() = signUpFan("oldtheme-${UUID.randomUUID()}@example.com")

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The screen's clickable nodes with their merged content, in layout order. */
    private fun buttons(activity: ArtiThemeActivity, description: String): List<SemanticsNode> =
        nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }

    private fun iconState(id: String) = app.packageManager
        .getComponentEnabledSetting(ComponentName("com.mimeza.fromm.fan", "com.mimeza.fromm.fan.$id"))

    private fun launch(): Pair<ArtiThemeActivity, ArtiThemeViewModel> {
        val activity = Robolectric.buildActivity(ArtiThemeActivity::class.java).setup().also { screens += it }.get()
        val viewModel = activity.viewModel()
        idleUntil { viewModel.themesState.value.themes.size == 3 }
        return activity to viewModel
    }

    @Test
    fun theThemesAreListedAndADownloadedOneIsAppliedOnConfirm() {
        val (activity, viewModel) = launch()
        assertEquals(listOf("aurora", "later", "bff"), viewModel.themesState.value.themes.map { it.id })
        idleUntil { buttons(activity, "Radio button").size == 3 }
        assertEquals(3, buttons(activity, "Radio button").size)
        assertFalse(viewModel.themesState.value.themes.any { it.isDownloaded || it.isSelected })

        // The first row's download button downloads the theme in the download dialog.
        buttons(activity, "download")[0].config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { viewModel.themesState.value.themes[0].isDownloaded && viewModel.uiEventsFlow.value == ArtiThemeUiEvent.Idle }
        assertTrue(viewModel.themesState.value.themes[0].isDownloaded)

        // Picking it asks first; confirming applies it through SetThemeUseCase.
        buttons(activity, "Radio button")[0].config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { viewModel.uiEventsFlow.value is ArtiThemeUiEvent.SelectTheme }
        viewModel.onApplyClicked((viewModel.uiEventsFlow.value as ArtiThemeUiEvent.SelectTheme).theme)
        val repository = component.bindAppThemeRepositoryImplProvider.get() as AppThemeRepository
        idleUntil { viewModel.themesState.value.themes[0].isSelected }
        assertEquals("aurora", runBlocking { repository.getAppliedArtiThemeId() })
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState("icon_1"))
        assertEquals(ArtiThemeUiEvent.Idle, viewModel.uiEventsFlow.value)
    }

    @Test
    fun aThemeForANewerAppOrForBestFriendsIsNotOffered() {
        val (activity, viewModel) = launch()
        val (_, later, bff) = viewModel.themesState.value.themes

        // A theme for a newer app asks for the update: nothing is downloaded.
        viewModel.downloadButtonClicked(later)
        idleUntil { viewModel.uiEventsFlow.value is ArtiThemeUiEvent.NeedUpdate }
        assertEquals(ArtiThemeUiEvent.NeedUpdate(later), viewModel.uiEventsFlow.value)
        viewModel.onDialogCancelClicked()
        idleUntil { viewModel.uiEventsFlow.value == ArtiThemeUiEvent.Idle }
        assertFalse(runBlocking { (component.bindAppThemeRepositoryImplProvider.get() as AppThemeRepository).isArtiThemeSaved("later") })

        // A fan without best friends can neither download nor pick a best-friends-only theme; confirming opens
        // the store page outside the app.
        viewModel.downloadButtonClicked(bff)
        idleUntil { viewModel.uiEventsFlow.value is ArtiThemeUiEvent.BestFriendRequired }
        assertEquals(ArtiThemeUiEvent.BestFriendRequired(bff), viewModel.uiEventsFlow.value)
        viewModel.onClickFriendErrorConfirm(bff.storeUrl)
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(server.url().removeSuffix("/"), opened!!.dataString!!.removeSuffix("/"))
    }
}
