/*
 * Opens SettingsActivity under AppTest, fetches its view models through
 * ViewModelProvider(activity), drives them with actions and checks both the stored results and the
 * composed screen. The helpers flatten the activity's Compose semantics tree to read every visible
 * text and to tap a clickable node by its text. Effects are gathered with an unconfined collector
 * started before each action. Every activity controller is added to `screens`, and the @After
 * method closes them.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.AppTest
import testsupport.idleUntil
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.chat.model.EmoticonPack
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OnAutoRenewalClick
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OnEmoticonStoreDialogConfirmClick
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OnLoad
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OpenStoreUrl
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.ShowActivateAutoRenewalSuccess
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.ShowEmoticonStore
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel
import com.mimeza.fromm.feature.fan.settings.screen.global.OnClickToggle
import com.mimeza.fromm.feature.fan.settings.screen.main.GlobalSettingDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainScreenAction
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testsupport.closeScreens
import testsupport.composeRoot

/**
 * The settings screens the main list and the display options link to, in SettingsActivity with the
 * view models its factory builds: global settings (the China optimization switch, stored and read
 * back when the main list opens it) and my emoticons (the fan's packs; a bought pack renews through
 * the app's pay, otherwise the store is offered).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsSubScreensTest : AppTest() {
    /**
     * Every activity built in a test is added here so that close() can shut it down after the
     * test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = closeScreens(screens)

    /**
     * Collects on Dispatchers.Unconfined, so collection starts immediately in the calling thread,
     * and each effect is appended as soon as it is emitted. The list is returned at once and fills
     * as effects arrive.
     */
    private fun effectsOf(flow: kotlinx.coroutines.flow.Flow<MviEffect>): MutableList<MviEffect> =
        mutableListOf<MviEffect>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } } }

    /**
     * Pre-order flatten: each node comes before its children, so the order follows the tree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Collects every Text value of every node, in tree order. composeRoot must find a Compose root
     * in the decor view, or `!!` throws.
     */
    private fun texts(activity: SettingsActivity): List<String> =
        nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the row that shows [text], as the fan does. */
    private fun tap(activity: SettingsActivity, text: String) {
        // Picks the first node that shows exactly this text and also has a click action. first
        // throws if there is none, which fails the test.
        val row = nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Runs the node's click action directly, as a tap on that row would.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the navigation and recomposition that follow the click run before the caller
        // checks the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Turns the switch on, checks that the value is stored, that the main list's effect carries
     * it, and that the row opens the switch screen.
     */
    @Test
    fun theGlobalSettingIsStoredAndTheMainListOpensItOnTheStoredSwitch() {
        // setup() drives the activity to resumed, so its content is composed.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }.get()
        // The activity's global settings view model.
        val global = ViewModelProvider(activity)[GlobalSettingViewModel::class.java]
        // Turns the switch on, which saves it asynchronously.
        global.handleAction(OnClickToggle(true))
        // Waits until state reports the switch on.
        idleUntil { global.state.value.isChinaOptimizationOn }
        // The component's provider is cast to the concrete class because
        // isChinaOptimizationEnabled is called on that type.
        val persistent = component.persistentPreferenceDataSourceProvider.get() as FanPersistentPreferenceDataSource
        // Confirms the value reached storage, not just the view model's state.
        assertTrue(runBlocking { persistent.isChinaOptimizationEnabled() })

        val main = ViewModelProvider(activity)[SettingsMainViewModel::class.java]
        // Collection starts before the action, so the destination effect is captured.
        val effects = effectsOf(main.effects)
        // Expected to read the stored switch and emit a destination carrying it.
        main.handleAction(SettingsMainScreenAction.OpenGlobalSetting)
        idleUntil { effects.isNotEmpty() }
        // The destination carries true, the value stored above.
        assertEquals(listOf(GlobalSettingDestination(true)), effects)

        // The row opens the route; the screen shows the switch.
        idleUntil { "Global settings" in texts(activity) }
        // Taps the main list's row, which navigates within the activity.
        tap(activity, "Global settings")
        // The switch screen is shown once its label appears.
        idleUntil { "China optimization" in texts(activity) }
        // The message lists every text on screen, so a failure shows what was displayed.
        assertTrue(texts(activity).toString(), "China optimization" in texts(activity))
    }

    /**
     * Three packs granted on the server are listed in order. The pack bought elsewhere offers the
     * store, and the pack paid through the app's pay turns on renewal, which the list then shows.
     */
    @Test
    fun myEmoticonsListTheFansPacksAndRenewOnlyThoseBoughtThroughTheAppsPay() {
        // The fan these packs are granted to.
        val email = "emoticons@example.com"
        // Registers the fan on the server as "Mina".
        signUpFan(email, "Mina")
        // A pack granted with type "free".
        server.grantPack(email, BackendServer.OwnedPack("free-1", "Free", "free", null, false))
        // A pack with type "purchase_common" and no app-pay flag, so renewal is expected to fall
        // back to the store.
        server.grantPack(email, BackendServer.OwnedPack("store-1", "Bought once", "purchase_common", null, false))
        // The only pack with paidWithAppPay set, so it is the one expected to renew.
        server.grantPack(email, BackendServer.OwnedPack("pay-1", "Bought with pay", "purchase_group", null, false, paidWithAppPay = true))

        // The activity opens after the grants, so its first load already sees all three packs.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { screens += it }.get()
        // The activity's view model for the fan's emoticon packs.
        val viewModel = ViewModelProvider(activity)[MyEmoticonViewModel::class.java]
        // Collection starts before any action, so the effects list is complete and in emission
        // order.
        val effects = effectsOf(viewModel.effects)
        // Casts the state on each call, so every check sees the current value.
        fun state() = viewModel.state.value as EmoticonSettingsState

        // Starts loading the fan's packs from the server.
        viewModel.action(OnLoad)
        // Waits until the packs are present and loading has ended, so the checks below see the
        // final list.
        idleUntil { state().emoticonPacks != null && !state().isLoading }
        // The list keeps the order in which the packs were granted.
        assertEquals(listOf("free-1", "store-1", "pay-1"), state().emoticonPacks!!.map { it.emoticonPack.id })
        // The first pack, the free one, is in the DOWNLOADABLE purchase state.
        assertEquals(EmoticonPack.PurchaseState.DOWNLOADABLE, state().emoticonPacks!![0].emoticonPack.purchaseState)
        // Set because the fan holds packs that were bought.
        assertTrue(state().hasPurchasedEmoticonPacks)

        // Not bought through the app's pay: the store is offered, and confirming opens the pack's store page.
        viewModel.action(OnAutoRenewalClick("store-1"))
        // The renewal click is handled asynchronously.
        idleUntil { effects.isNotEmpty() }
        // No renewal for store-1; the view model asks to show the store for that pack.
        assertEquals(listOf<MviEffect>(ShowEmoticonStore("store-1")), effects)
        // Confirming the store dialog for the same pack.
        viewModel.action(OnEmoticonStoreDialogConfirmClick("store-1"))
        // The second effect is the one that opens the store page.
        idleUntil { effects.size == 2 }
        // The store effect carries a null URL for this pack.
        assertEquals(OpenStoreUrl(null), effects[1])

        // Bought through the app's pay: the renewal is turned on and the list shows it.
        viewModel.action(OnAutoRenewalClick("pay-1"))
        // The third effect confirms the renewal.
        idleUntil { effects.size == 3 }
        // ShowActivateAutoRenewalSuccess is compared by its INSTANCE, a single object.
        assertEquals(ShowActivateAutoRenewalSuccess.INSTANCE, effects[2])
        // Only the third pack, pay-1, has renewal on afterwards; the other two stay off.
        assertEquals(listOf(false, false, true), state().emoticonPacks!!.map { it.autoRenewal })
        // The renewal leaves the screen out of its loading state.
        assertFalse(state().isLoading)

        // The main list's row opens the route, which lists the packs.
        idleUntil { "My emoticons" in texts(activity) }
        // Opens the emoticon route from the main list.
        tap(activity, "My emoticons")
        // The pack's name appears once the route has listed the packs.
        idleUntil { "Bought with pay" in texts(activity) }
        // The message lists every text on screen, so a failure shows what was displayed.
        assertTrue(texts(activity).toString(), "Bought with pay" in texts(activity))
    }
}
