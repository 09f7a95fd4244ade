/*
 * Renders one of six profile edit screens, chosen by routeId, from the navigation arguments of the
 * entry passed to invoke. Every branch follows the same sequence. It casts entry to NavArgs and
 * composerObject to n_2, then reads its string arguments by key through c_2.B. It then calls U
 * with a constant of its own, and either reuses the value from I() or builds a new
 * ProfileEditEffectHandler from viewModel, actions and the branch index, storing it with f0. Last,
 * it calls p(false) and then the screen function with that handler and onSubmit. A new branch
 * should keep U before I() and p(false) after the f0 step, as every branch here does.
 */
package app.dispatch

import androidx.compose.runtime.i
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import app.compose.utils.ComposeHelpers
import app.parcelhelpers.ParcelHelpers
import app.ui.common.UiHelpers as CommonUiHelpers
import app.ui2.UiHelpers
import app.util2.AppUtils
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import functions.ComposeScreen
import functions.Function1
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import nav.NavArgs
import nav.NavBackStackEntry

// Each route id shows one profile edit screen, filled from the navigation arguments.
class ProfileFieldRoute(
    val viewModel: MyProfileViewModel,
    val actions: NavBackStackEntry,
    val onSubmit: Function1,
    val routeId: Int,
) : ComposeScreen {
    /**
     * routeId is fixed at construction, so one instance always renders the same screen: 0 reads
     * phone, 1 country, 2 gender, 3 birthday, 4 nick, and any other value, 5 or not, reaches the
     * status branch. scope and changedFlags are never read, and every branch returns Unit.
     */
    override fun invoke(scope: Any?, entry: Any?, composerObject: Any?, changedFlags: Any?): Any? = when (routeId) {
        0 -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            // The three strings go to EditPhoneScreen unconverted and in this order; the null and
            // trailing 0 are fixed arguments in every branch, but their positions differ from one
            // screen function to the next, so check each call's order when editing.
            val phone = com.bumptech.glide.c_2.B(it, "phone")
            val phoneCountryCode = com.bumptech.glide.c_2.B(it, "phoneCountryCode")
            val phoneCountryCodeNumber = com.bumptech.glide.c_2.B(it, "phoneCountryCodeNumber")
            val composerImpl = composer as n_2
            composerImpl.U(153706755)
            // The effect handler is remembered until the view model or the navigation target changes.
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            // A new handler is built when changed is true or when I() returned the very object
            // i.a; otherwise the earlier handler is reused and cast to Function1 below.
            if (changed || rememberedValue === i.a) {
                // The third argument matches the branch: 0 here, 1 to 4 in the next four branches,
                // and 5 in the else branch, whatever routeId reached it.
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 0)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            ParcelHelpers.EditPhoneScreen(
                phone,
                phoneCountryCode,
                phoneCountryCodeNumber,
                null,
                effectHandler,
                onSubmit,
                composerImpl,
                0
            )
            Unit
        }
        1 -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            val country = com.bumptech.glide.c_2.B(it, "country")
            val composerImpl = composer as n_2
            composerImpl.U(153734045)
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            if (changed || rememberedValue === i.a) {
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 1)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            // Unlike the phone screen, this call takes the handler second, onSubmit third and null
            // fourth.
            com.bumptech.glide.c_2.b(
                country,
                effectHandler,
                onSubmit,
                null,
                composerImpl,
                0
            )
            Unit
        }
        2 -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            // toInt throws NumberFormatException when the argument is not a decimal integer: "1"
            // becomes 1, but "male" or an empty string fails before any composer call in this
            // branch.
            val gender = com.bumptech.glide.c_2.B(it, "gender").toInt()
            val composerImpl = composer as n_2
            composerImpl.U(153760046)
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            if (changed || rememberedValue === i.a) {
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 2)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            ComposeHelpers.EditGenderScreen(
                gender,
                effectHandler,
                onSubmit,
                null,
                composerImpl,
                0
            )
            Unit
        }
        3 -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            // The birthday string is passed on unparsed; any format check is left to
            // EditBirthdayScreen.
            val birthday = com.bumptech.glide.c_2.B(it, "birthday")
            val composerImpl = composer as n_2
            composerImpl.U(153785780)
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            if (changed || rememberedValue === i.a) {
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 3)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            CommonUiHelpers.EditBirthdayScreen(
                birthday,
                effectHandler,
                onSubmit,
                null,
                composerImpl,
                0
            )
            Unit
        }
        4 -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            // URLDecoder turns percent escapes and plus signs back into characters as UTF-8, so
            // "caf%C3%A9+au" becomes "café au"; a malformed escape such as "%zz" throws
            // IllegalArgumentException.
            val nickname = URLDecoder.decode(
                com.bumptech.glide.c_2.B(it, "nick"),
                StandardCharsets.UTF_8.toString()
            )
            val composerImpl = composer as n_2
            composerImpl.U(153643854)
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            if (changed || rememberedValue === i.a) {
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 4)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            // The nickname and status screens take null second, ahead of the handler and onSubmit.
            AppUtils.EditNicknameScreen(
                nickname,
                null,
                effectHandler,
                onSubmit,
                composerImpl,
                0
            )
            Unit
        }
        else -> {
            val it = entry as NavArgs
            val composer = composerObject as j

            // Decoded like the nickname, so a "+" in the argument arrives as a space and "%2B" as
            // a literal plus sign.
            val status = URLDecoder.decode(
                com.bumptech.glide.c_2.B(it, "status"),
                StandardCharsets.UTF_8.toString()
            )
            val composerImpl = composer as n_2
            composerImpl.U(153670862)
            val changed = composerImpl.i(viewModel) or composerImpl.i(actions)
            var rememberedValue = composerImpl.I()
            if (changed || rememberedValue === i.a) {
                rememberedValue = ProfileEditEffectHandler(viewModel, actions, 5)
                composerImpl.f0(rememberedValue)
            }
            val effectHandler = rememberedValue as Function1
            composerImpl.p(false)
            UiHelpers.EditStatusScreen(
                status,
                null,
                effectHandler,
                onSubmit,
                composerImpl,
                0
            )
            Unit
        }
    }
}
