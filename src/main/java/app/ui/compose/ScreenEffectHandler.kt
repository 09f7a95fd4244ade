/*
 * Bundles four one-argument callbacks, and each secondary constructor fixes a kind. Kind 0 fills a
 * lazy list, kind 1 registers a navigation listener, kind 2 sends an add-artist action to the
 * profile view model, and kind 3 navigates according to email screen states. first and second hold
 * the kind's two captured objects, and flag holds its boolean.
 */
package app.ui.compose

import androidx.compose.animation.core.D_2
import callbacks.invokeCallback
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState
import com.mimeza.fromm.feature.fan.auth.screen.email.ToPassword
import com.mimeza.fromm.feature.fan.auth.screen.email.ToVerifyEmail
import com.mimeza.fromm.feature.fan.profile.ArtiProfileActivity
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel.AddArtiAction
import h2.y_2
import routes.replaceArgument

class ScreenEffectHandler private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    constructor(artiProfileActivity: ArtiProfileActivity, s: String, b: Boolean) : this(
        2, b, artiProfileActivity, s
    )

    /**
     * Builds the list content (kind 0); b decides whether a footer is added.
     */
    constructor(list: List<*>, k: (Any?) -> Any?, b: Boolean) : this(0, b, list, k)

    constructor(
        e2: h2.i,
        list: List<*>,
        b: Boolean,
    ) : this(1, b, list, e2)

    constructor(k: (Any?) -> Any?, m2: y_2, isMarketingAgree: Boolean) : this(3, isMarketingAgree, m2, k)

    override fun invoke(p1: Any?): Any? {
        val unit = Unit

        when (kind) {
            0 -> {

                val disclaimerMessage = first as List<*>

                @Suppress("UNCHECKED_CAST")
                val createActionHandler = second as (Any?) -> Any?

                val listScope = p1 as androidx.compose.foundation.lazy.g_2

                val size = disclaimerMessage.size
                // Each row is keyed by its entry id through ListItemSelector kind 0 and drawn by
                // LazyItemRenderer kind 0, which wires the click handler into DisclaimerMessage.
                val key = ListItemSelector(0, disclaimerMessage)
                val renderer = LazyItemRenderer(
                    0,
                    disclaimerMessage,
                    createActionHandler
                )

                androidx.compose.foundation.lazy.g_2.u(
                    listScope,
                    size,
                    key,
                    androidx.compose.runtime.internal.a_2(renderer, true, -336148669),
                    4
                )

                // A footer item is appended after all rows only when flag is set.
                if (flag) {
                    androidx.compose.foundation.lazy.g_2.s(listScope, ListFooterItem)
                }

                return unit
            }

            1 -> {

                val route = second as h2.i

                val startDestination = first as List<*>

                // Builds a listener from the route, the list and flag, and adds it through
                // route.C.j.a before returning it wrapped in D_2 with kind 8 together with the
                // route.
                val listener = androidx.navigation.compose.k_2(route, startDestination, flag)

                route.C.j.a(
                    listener
                )

                return D_2(8, route, listener)
            }


            2 -> {

                val artiProfileActivity = first as ArtiProfileActivity
                val artiId = second as String

                // Passes the artist id and flag to the view model as a single AddArtiAction.
                artiProfileActivity.viewModel.onAction(AddArtiAction(artiId, flag))

                return unit
            }


            else -> {

                @Suppress("UNCHECKED_CAST")
                val moveToBack = second as (Any?) -> Any?

                val navigator = first as y_2

                val emailState = p1 as EmailState

                // Empty calls the back callback, and Back calls the navigator's d(). The two
                // destination states build a route string by replacing each placeholder in turn
                // and pass it to y_2.c.
                when (emailState) {
                    EmailState.Empty -> invokeCallback(moveToBack)
                    EmailState.Back -> navigator.d()
                    is ToPassword -> {

                        // The password route always uses SIGN_IN, isMarketingAgree false and a
                        // null verifiedKey, whatever flag holds; only the email comes from the
                        // state.
                        val email = emailState.email
                        y_2.c(
                            navigator,
                            replaceArgument(
                                replaceArgument(
                                    replaceArgument(
                                        replaceArgument(
                                            "password?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}&verifiedKey={verifiedKey}",
                                            "direction", Direction.SIGN_IN
                                        ),
                                        "email", email
                                    ),
                                    "isMarketingAgree", false
                                ),
                                "verifiedKey", null
                            )
                        )

                    }

                    is ToVerifyEmail -> {

                        // The verify-email route uses SIGN_UP and the stored flag as
                        // isMarketingAgree, filling direction, then isMarketingAgree, then email.
                        val email = emailState.email
                        y_2.c(
                            navigator,
                            replaceArgument(
                                replaceArgument(
                                    replaceArgument(
                                        "verify-email?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}",
                                        "direction", Direction.SIGN_UP
                                    ),
                                    "isMarketingAgree", flag
                                ),
                                "email", email
                            )
                        )
                    }
                }

                return unit
            }

        }

    }
}
