/*
 * Runs the real SettingsActivity and reaches its artist theme view model through
 * ViewModelProvider, so the tests act on the view model the screen holds. Two themes are added to
 * the backend replacement once for the class. One of them declares a minVersion far above the app
 * version the tests pass to LoadThemes. The first test opens the theme list by tapping visible
 * texts. It then downloads, applies and clears a theme through actions, checking both the stored
 * theme id and the package manager's states of the launcher-icon components. The second test
 * collects effects to check the refused and failing cases.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.AppTest
import testsupport.idleUntil
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.theme.SettingsArtiThemeItem.DownloadableType
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeAction
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ShowError
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ShowThemeNotice
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ShowUnavailableTheme
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AppThemeRepository
import testsupport.closeScreens
import testsupport.composeRoot

/**
 * The artist theme screen of the settings (display options -> artist theme) with the view model SettingsActivity's
 * factory builds: the themes come from the backend, a downloaded theme is applied (stored, its launcher icon
 * switched on) and picking the default theme clears it again.
 */
@RunWith(RobolectricTestRunner::class)
class ArtiThemeSettingsTest : AppTest() {
    companion object {
        @BeforeClass @JvmStatic
        fun addThemes() {
            server.artiThemes += server.artiTheme("aurora", "Aurora", "icon_1")
            // minVersion 99.0.0 is above the 1.25.1 given to LoadThemes, which makes Later the
            // NEED_UPDATE entry.
            server.artiThemes += server.artiTheme("later", "Later", "icon_2") + ("minVersion" to "99.0.0")
        }
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Depth-first flattening of a node and all its descendants, parent first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Uses the merged tree, so a clickable row carries its children's texts on itself; this lets
     * tap find the text and OnClick on the same node.
     */
    private fun texts(activity: SettingsActivity): List<String> =
        nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * A matching node must hold both the text and OnClick itself; no match throws
     * NoSuchElementException.
     */
    private fun tap(activity: SettingsActivity, text: String) {
        nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling the main looper runs the work the click posted, such as the navigation to the
        // next route.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Icons are components in the com.mimeza.fromm.fan package named after the theme's icon id,
     * e.g. icon_1 gives com.mimeza.fromm.fan.icon_1; a component never changed reports
     * COMPONENT_ENABLED_STATE_DEFAULT.
     */
    private fun iconState(id: String) = RuntimeEnvironment.getApplication().packageManager
        .getComponentEnabledSetting(ComponentName("com.mimeza.fromm.fan", "com.mimeza.fromm.fan.$id"))

    @Test
    fun themesLoadFromTheBackendAndApplyingOneSwitchesTheIconUntilTheDefaultIsPicked() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }.get()
        // The display options row opens the route, which lists the backend's themes and the default.
        idleUntil { "Display options" in texts(activity) }
        tap(activity, "Display options")
        idleUntil { "Artist theme" in texts(activity) }
        tap(activity, "Artist theme")
        idleUntil { "Aurora" in texts(activity) }
        // fromm is the default theme, listed after the backend's themes.
        assertTrue(texts(activity).toString(), "Aurora" in texts(activity) && "fromm" in texts(activity))

        // ViewModelProvider(activity) returns the instance the activity already holds for this
        // class; if none exists, the activity's default factory creates one.
        val viewModel = ViewModelProvider(activity)[ArtiThemeViewModel::class.java]
        // Sent again with an explicit app version so that the comparison is fixed: 1.25.1 against
        // Later's 99.0.0.
        viewModel.handleAction(ArtiThemeAction.LoadThemes("1.25.1"))
        // Three entries: the two backend themes plus the default.
        idleUntil { viewModel.state.value.themes.size == 3 && !viewModel.state.value.isLoading }
        val themes = viewModel.state.value.themes
        assertEquals(listOf("Aurora", "Later", "fromm"), themes.map { it.artiThemeInfo.metaData.name })
        // A theme needing a newer app is not offered for download; nothing applied selects the default.
        assertEquals(listOf(DownloadableType.DOWNLOADABLE, DownloadableType.NEED_UPDATE, DownloadableType.ALREADY_DOWNLOADED),
            themes.map { it.downloadableType })
        // With nothing applied yet, the default at index 2 is the selected theme.
        assertEquals(themes[2], viewModel.state.value.selectedTheme)

        viewModel.handleAction(ArtiThemeAction.DownloadTheme(themes[0]))
        // The download counts as done once the first theme reports ALREADY_DOWNLOADED and no
        // dialog is visible.
        idleUntil { viewModel.state.value.themes[0].downloadableType == DownloadableType.ALREADY_DOWNLOADED && !viewModel.state.value.isDialogVisible }
        assertEquals(DownloadableType.ALREADY_DOWNLOADED, viewModel.state.value.themes[0].downloadableType)

        // The repository comes from the component, so it reads back what the view model stored.
        val repository = component.bindAppThemeRepositoryImplProvider.get() as AppThemeRepository
        viewModel.handleAction(ArtiThemeAction.ThemeSelected(viewModel.state.value.themes[0]))
        // Waits for both the stored id and the icon state, since the two may change at different
        // moments.
        idleUntil { runBlocking { repository.getAppliedArtiThemeId() } == "aurora" && iconState("icon_1") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
        assertEquals("aurora", runBlocking { repository.getAppliedArtiThemeId() })
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState("icon_1"))
        // Applying a theme also turns the default icon off, so only one of the two is enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconState("default"))

        // The default theme goes through ClearThemeUseCase: nothing applied, the default icon back.
        viewModel.handleAction(ArtiThemeAction.ThemeSelected(themes[2]))
        // After the default is picked, the stored id is read back as empty and the default icon is
        // enabled again.
        idleUntil { runBlocking { repository.getAppliedArtiThemeId() }.isEmpty() && iconState("default") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
        assertEquals("", runBlocking { repository.getAppliedArtiThemeId() })
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState("default"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconState("icon_1"))
    }

    @Test
    fun aThemeNeedingANewerAppOrNotDownloadedIsNotApplied() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }.get()
        val viewModel = ViewModelProvider(activity)[ArtiThemeViewModel::class.java]
        val effects = mutableListOf<MviEffect>()
        // Unconfined runs the collector on the calling thread right away, so effects from the
        // actions that follow are captured.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        viewModel.handleAction(ArtiThemeAction.LoadThemes("1.25.1"))
        idleUntil { viewModel.state.value.themes.size == 3 && !viewModel.state.value.isLoading }
        // Destructuring takes the first two themes in backend order: Aurora, then Later.
        val (aurora, later) = viewModel.state.value.themes

        // A theme for a newer app asks for the update instead of downloading, and picking it is refused.
        viewModel.handleAction(ArtiThemeAction.DownloadTheme(later))
        viewModel.handleAction(ArtiThemeAction.ThemeClicked(later))
        idleUntil { effects.size == 2 }
        // Compared as a set because the two effects come from separate actions and their order is
        // not part of the check.
        assertEquals(setOf(ShowThemeNotice(later), ShowUnavailableTheme(later)), effects.toSet())

        // Applying a theme whose images were never downloaded fails: nothing is stored, the icon stays.
        viewModel.handleAction(ArtiThemeAction.ThemeSelected(aurora))
        idleUntil { effects.size == 3 }
        // The failed apply adds ShowError as the third effect.
        assertEquals(ShowError, effects[2])
        val repository = component.bindAppThemeRepositoryImplProvider.get() as AppThemeRepository
        assertEquals("", runBlocking { repository.getAppliedArtiThemeId() })
        // assertFalse rather than an equality with DISABLED, since an icon that was never touched
        // reports DEFAULT.
        assertFalse(iconState("icon_1") == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }
}
