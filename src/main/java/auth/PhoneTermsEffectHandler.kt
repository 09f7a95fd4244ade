/*
 * Turns one-shot effects from the phone and terms auth screens into navigation calls or the
 * completion callback. An instance is itself a function, so it can be passed wherever an (Any?) ->
 * Unit handler is expected. Which screen's effects it accepts is fixed at construction by the
 * private mode, and the mode is chosen only by the order of the public constructor's parameters.
 */
package auth

import compose.ComposeRuntime
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.phone.Done
import com.mimeza.fromm.feature.fan.auth.screen.phone.GoToWelcome
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneEvent
import com.mimeza.fromm.feature.fan.auth.screen.terms.ToEmail
import com.mimeza.fromm.feature.fan.auth.screen.terms.ToPhone
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsAction
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsClose
import app.text.replacePlaceholder
import navigation.AppNavigator

// Mode 0 handles phone screen effects, mode 1 handles terms screen effects.
class PhoneTermsEffectHandler private constructor(
    private val mode: Int,
    private val navigator: AppNavigator,
    private val onComplete: (Any?) -> Unit,
) : ((Any?) -> Unit) {
    /**
     * Navigator first selects mode 1, the terms handler; the swapped parameter order is the only
     * thing that tells the two overloads apart.
     */
    constructor(navigator: AppNavigator, onComplete: (Any?) -> Unit) : this(1, navigator, onComplete)

    /**
     * Callback first selects mode 0, the phone handler.
     */
    constructor(onComplete: (Any?) -> Unit, navigator: AppNavigator) : this(0, navigator, onComplete)

    override fun invoke(effect: Any?) {
        // Only the two public constructors set mode, and they set only 0 or 1, so no effect falls
        // through unhandled.
        when (mode) {
            0 -> {
                // The cast throws if anything other than a PhoneEvent reaches a mode 0 instance,
                // so each instance must be wired to one screen's effects only.
                when (effect as PhoneEvent) {
                    Done -> ComposeRuntime.close(onComplete)
                    GoToWelcome -> navigator.navigate("welcome")
                }
            }
            1 -> {
                when (val termsAction = effect as TermsAction) {
                    TermsClose -> navigator.popBackStack()
                    is ToEmail -> {
                        val direction = Direction.SIGN_UP
                        val isMarketingAgree = termsAction.isMarketingAgree
                        // Only SIGN_UP is produced here; for example, isMarketingAgree true fills
                        // the route's direction slot from SIGN_UP and its isMarketingAgree slot
                        // with true.
                        val route = "email?direction={direction}&isMarketingAgree={isMarketingAgree}"
                            .replacePlaceholder("direction", direction)
                            .replacePlaceholder("isMarketingAgree", isMarketingAgree)
                        navigator.navigate(route)
                    }
                    is ToPhone -> onComplete(termsAction.phone)
                }
            }
        }
    }
}
