/*
 * Maps each verify-email screen action to a side effect: closing, showing an exit dialog or a
 * rate-limit snackbar, going back, or opening the password screen. The dialog and snackbar are not
 * shown here but handed to the onSuccess and onSnackbar callbacks, so the caller owns their
 * display. The email and isMarketingAgree given at construction are carried into the password
 * route, so that screen continues the same flow.
 */
package auth

import android.content.Context
import app.dispatch.NavActionCallback
import app.text.replacePlaceholder
import compose.ComposeRuntime
import com.mimeza.fromm.common.compose.components.dialog.CustomDialogContent
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.Close
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.GoHome
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.ResetPasswordVerified
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.ShowExitDialog
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.ShowSnackbar
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.SignUpVerified
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailAction
import navigation.AppNavigator
import ui.text.ResourceText

class VerifyEmailEffectHandler(
    private val onSuccess: (e: CustomDialogContent) -> Unit,
    private val onSnackbar: (snackBar: SnackbarMessage) -> Unit,
    private val context: Context,
    private val navigator: AppNavigator,
    private val email: String,
    private val isMarketingAgree: Boolean,
) : ((VerifyEmailAction) -> Unit) {
    override fun invoke(effect: VerifyEmailAction) {
        // Both verified cases build the same password route. They differ only in direction, and in
        // that the reset flow always sends isMarketingAgree as false, ignoring the constructor
        // value.
        when (effect) {
            Close -> {
                ComposeRuntime.close(onSuccess)
            }
            ShowExitDialog -> {
                val title = ResourceText(R.string.auth_verify_exit_title)
                val body = ResourceText(R.string.auth_verify_exit_body)
                val confirmText =
                    ResourceText(R.string.global_no)
                // The confirm handler is built around the navigator. Only a confirm label is
                // supplied to the dialog here.
                val onConfirmClick = NavActionCallback(navigator, 9)

                // The dialog goes through onSuccess, the same callback that Close passes to
                // ComposeRuntime.close, so that one callback serves both cases.
                this@VerifyEmailEffectHandler.onSuccess(
                    CustomDialogContent(
                        title = title,
                        body = body,
                        confirmText = confirmText,
                        onConfirmClick = onConfirmClick,
                    ),
                )
            }
            ShowSnackbar -> {
                // The snackbar text is resolved immediately through context.getString. The dialog
                // texts, by contrast, stay as ResourceText values.
                val snack =
                    SnackbarMessage(context.getString(R.string.auth_verify_rate_exceeded_error))
                this@VerifyEmailEffectHandler.onSnackbar(snack)
            }
            GoHome -> {
                // Pops one entry off the back stack rather than navigating to a named route.
                navigator.popBackStack()
            }
            is SignUpVerified -> navigator.navigate(
                route = "password?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}&verifiedKey={verifiedKey}"
                    .replacePlaceholder("direction", Direction.SIGN_UP)
                    .replacePlaceholder("email", email)
                    .replacePlaceholder("isMarketingAgree", isMarketingAgree)
                    .replacePlaceholder("verifiedKey", effect.verifiedKey),
            )
            is ResetPasswordVerified -> navigator.navigate(
                route = "password?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}&verifiedKey={verifiedKey}"
                    .replacePlaceholder("direction", Direction.RESET_PASSWORD)
                    .replacePlaceholder("email", email)
                    .replacePlaceholder("isMarketingAgree", false)
                    .replacePlaceholder("verifiedKey", effect.verifiedKey),
            )
        }
    }
}
