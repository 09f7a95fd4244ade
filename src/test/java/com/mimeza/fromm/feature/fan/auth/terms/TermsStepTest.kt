package com.mimeza.fromm.feature.fan.auth.terms

import testsupport.idleUntil
import testsupport.AppTest
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import authgraph.AuthNavGraph
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.auth.intro.IntroAction
import com.mimeza.fromm.feature.fan.auth.intro.IntroViewModel
import com.mimeza.fromm.feature.fan.auth.screen.terms.OnClickTermsCheckAll
import com.mimeza.fromm.feature.fan.auth.screen.terms.ToEmail
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.ErrorMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.awaitText
import testsupport.closeScreens
import testsupport.holdFcmToken
import testsupport.screenTexts
import testsupport.semanticsNodes
import testsupport.tap
import testsupport.typeText

/**
 * Sign-up's first steps in the sign-in activity under FanApplication: intro leads to the terms, whose
 * view model (built by the activity's component) lets the fan on to the email only once the
 * required terms are ticked, carrying the optional marketing choice; a new email signs up by taps
 * (terms, email, the mailed code, a password) and lands on the home; an address the backend won't
 * mail gets a message on the code step.
 */
@RunWith(RobolectricTestRunner::class)
class TermsStepTest : AppTest() {
    @Before
    fun holdToken() = holdFcmToken(RuntimeEnvironment.getApplication())

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun introLeadsThroughTheTermsToTheSignUpEmailOnceTheRequiredTermsAreTicked() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().also { screens += it }.get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
        activity.setContent { AuthNavGraph({}, {}, {}, {}, null, nav) }
        idleUntil { nav.currentDestination?.route == "intro" }

        ViewModelProvider(nav.currentBackStackEntry!!)[IntroViewModel::class.java].handleAction(IntroAction.SignUpAction)
        idleUntil { nav.currentDestination?.route == "terms" }
        assertEquals("terms", nav.currentDestination?.route)

        // The same view model the terms screen shows (the activity's component built it there).
        val terms = ViewModelProvider(nav.currentBackStackEntry!!)[TermsViewModel::class.java]
        terms.handleAction(Accept)
        terms.handleAction(Toggle(TermsType.SERVICE))
        terms.handleAction(Accept)
        idleUntil(500) { nav.currentDestination?.route != "terms" }
        assertEquals("terms", nav.currentDestination?.route)

        // Both required terms ticked, marketing left unticked: on to the sign-up email.
        terms.handleAction(Toggle(TermsType.PRIVACY))
        terms.handleAction(Accept)
        idleUntil { nav.currentDestination?.route?.startsWith("email") == true }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertTrue(nav.currentDestination?.route.orEmpty().startsWith("email"))
        assertEquals("SIGN_UP", args.getString("direction"))
        assertEquals(false, args.getBoolean("isMarketingAgree", true))
    }

    /** Intro, Sign up and the terms (all ticked), up to the sign-up email step. */
    private fun toSignUpEmail(): AuthActivity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().also { screens += it }.get()
        activity.awaitText("Sign up")
        activity.tap("Sign up")
        activity.awaitText("Agree to all")
        // The first box is "Agree to all".
        activity.semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        activity.tap("Next")
        activity.awaitText("Email", gone = "Agree to all")
        return activity
    }

    @Test
    fun aNewEmailSignsUpByTapsThroughTermsEmailMailedCodeAndPasswordAndLandsHome() {
        val activity = toSignUpEmail()
        val email = "fan.one@example.com"
        activity.typeText(email)
        activity.tap("Next")
        // The code step mails a code to the new address.
        testsupport.idleUntil { server.mailedCode(email) != null && "Email" !in activity.screenTexts() }
        activity.typeText(server.mailedCode(email)!!)
        activity.awaitText("Password", gone = "Code")
        activity.typeText("pass-word-1")
        activity.tap("Confirm")
        testsupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FanHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAddressTheBackendWontMailGetsAMessageOnTheCodeStep() {
        val activity = toSignUpEmail()
        activity.typeText("not-an-email")
        activity.tap("Next")
        activity.awaitText(ErrorMessages.unexpectedError, gone = "Email")
        assertTrue(activity.screenTexts().containsAll(listOf(ErrorMessages.unexpectedError, "Send again")))
    }

    @Test
    fun theMarketingChoiceIsCarriedOnAndBackLeavesTheStep() {
        val viewModel = TermsViewModel(TermsState.Initial)
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }

        // Marketing alone is not enough; ticking all carries the consent on.
        viewModel.handleAction(Toggle(TermsType.MARKETING))
        viewModel.handleAction(Accept)
        viewModel.handleAction(OnClickTermsCheckAll(true))
        viewModel.handleAction(Accept)
        // Unticking all and then one required term again blocks the next step.
        viewModel.handleAction(OnClickTermsCheckAll(false))
        viewModel.handleAction(Toggle(TermsType.PRIVACY))
        viewModel.handleAction(Accept)
        viewModel.handleAction(Dismiss)
        idleUntil { TermsEffect.NavigateBack in effects }
        assertEquals(listOf(ToEmail(true), TermsEffect.NavigateBack), effects)
    }
}
