/*
 * Turns an event emitted by a screen into an action on the controller, with the caseId fixed at
 * construction choosing which event type is expected. Each branch casts the incoming Any to its
 * type, so an event of another type throws ClassCastException. Most branches either call y_2.c
 * with a route string or call d on the controller. Case 6 instead writes fields of the options
 * object it receives, cases 8 and 9 store a true flag under is_messages_restored, and case 7 can
 * finish the hosting Activity. NavComposableBuilder creates instances and keeps them across
 * recompositions.
 */
package app.navigation.graph

import android.app.Activity
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.RestoreMessages
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ToBack
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.ChatRestored
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.ChatRestoredAlt
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainSideEffect
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroEmailClick
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroEvent
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroTermsClick
import com.mimeza.fromm.feature.fan.settings.screen.alarm.Back
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsIntent
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoBack
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoToChatFontSize
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.GoToScreenMode
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.OpenArtiTheme
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.GoToBack
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeEffect
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeClose
import com.mimeza.fromm.feature.mediabox.screen.audioslider.Exit
import com.mimeza.fromm.feature.ticket.screen.main.TicketBenefit
import com.mimeza.fromm.feature.ticket.screen.main.TicketDetail
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainClose
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainEffect
import h2.B_2
import h2.y_2
import app.text.TextFormats

/** Handles the events emitted by screens; [caseId] selects which screen's events are handled. */
class NavEventHandler(
    private val navController: y_2,
    private val caseId: Int
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        // Values 0 to 10 have their own branches; any other value, such as the 11 that
        // NavComposableBuilder passes for the intro screen, is read as an IntroEvent.
        when (caseId) {
            // GoToChatFontSize puts the size's name into the query, so a size named LARGE gives
            // chat-font-size?font=LARGE, which NavComposableBuilder case 2 reads back under the
            // font key.
            0 -> when (val nav = event as DisplayOptionsIntent) {
                OpenArtiTheme -> y_2.c(navController, "arti-theme")
                is GoToChatFontSize -> y_2.c(navController, "chat-font-size?font=${nav.fontSize.name}")
                is GoToScreenMode -> y_2.c(navController, "screen-mode")
                GoBack -> navController.d()
            }

            1 -> when (event as ScreenModeEffect) {
                ScreenModeEffect -> navController.d()
            }

            2 -> when (event as GoToBack) {
                GoToBack -> navController.d()
            }

            3 -> when (event as Back) {
                Back -> navController.d()
            }

            4 -> when (event as GoodbyeClose) {
                GoodbyeClose -> navController.d()
            }

            5 -> when (event as Exit) {
                Exit -> navController.d()
            }

            6 -> {
                // Fills the navigate options from the controller's current graph
                val builder = event as B_2
                // All four fields are assigned on the received object itself, so the caller sees
                // them once this lambda returns.
                builder.d = navController.b.g().f.b
                builder.e = true
                builder.b = true
                builder.c = true
            }

            7 -> when (val nav = event as TicketMainEffect) {
                // Closing goes through the Activity, not the controller, so this assumes field a
                // holds an Activity; anything else makes the cast throw. TicketDetail builds its
                // route from the ticket's id, for example detail?ticketId=42.
                TicketMainClose -> (navController.a as Activity).finish()
                TicketBenefit -> y_2.c(navController, "benefit")
                is TicketDetail -> y_2.c(navController, "detail?ticketId=${nav.ticket.id}")
            }

            8 -> when (event as RestoreMessages) {
                // The safe calls turn this into a no-op when b() or a() returns null; otherwise
                // true is stored under is_messages_restored.
                RestoreMessages -> navController.b()?.a()?.b(true, "is_messages_restored")
            }

            9 -> when (event as MainSideEffect) {
                // Both restore effects share one outcome, identical to case 8.
                ChatRestored, ChatRestoredAlt -> navController.b()?.a()?.b(true, "is_messages_restored")
            }

            10 -> when (event as ToBack) {
                ToBack -> navController.d()
            }

            else -> when (event as IntroEvent) {
                IntroTermsClick -> y_2.c(navController, "terms")
                // The nested calls fill the direction placeholder first, with SIGN_IN, and then
                // isMarketingAgree, with false, before the finished route goes to y_2.c.
                IntroEmailClick -> y_2.c(
                    navController,
                    TextFormats.replacePlaceholder(
                        TextFormats.replacePlaceholder(
                            "email?direction={direction}&isMarketingAgree={isMarketingAgree}",
                            "direction", Direction.SIGN_IN
                        ), "isMarketingAgree", false
                    )
                )
            }
        }
    }
}
