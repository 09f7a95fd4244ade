/*
 * Shows a welcome screen whose button calls the injected HomeLauncher. createViewBinding inflates
 * the layout and checks that four required child views exist before building the binding, and
 * throws if any is missing. initViews dispatches AuthRoute to the AuthViewModel shared with the
 * host activity and sets the click handler. onStart dispatches a signup_completed AuthEvent on
 * each start. The pause, resume and release hooks do nothing.
 */
package com.mimeza.fromm.feature.fan.auth.welcome

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.DefaultFragment
import com.airbnb.lottie.LottieAnimationView
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.feature.fan.auth.AuthEvent
import com.mimeza.fromm.feature.fan.auth.AuthRoute
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentWelcomeBinding
import javax.inject.Inject
import navigation.HomeLauncher

@AndroidEntryPoint
class WelcomeFragment : DefaultFragment<FragmentWelcomeBinding>() {

    @Inject
    lateinit var presenter: HomeLauncher

    private val viewModel: AuthViewModel by activityViewModels()

    override fun createViewBinding(): FragmentWelcomeBinding {
        // Inflated with no parent, so the root gets no layout params from a container.
        val view = layoutInflater.inflate(2131558438, null, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361939
        val button = ViewBindings.findChildViewById<DefaultButton>(view, 2131361939)
        if (button != null) {
            missingId = 2131362243
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362243) != null) {
                missingId = 2131362581
                if (ViewBindings.findChildViewById<TextView>(view, 2131362581) != null) {
                    missingId = 2131362586
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362586) != null) {
                        // Only the root and the button go into the binding; the other three views
                        // are checked but not kept.
                        return FragmentWelcomeBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form, so the message names the first view
        // that was absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        with(viewBinding) {
            viewModel.dispatch(AuthRoute)

            loginButton.setOnClickListener { presenter.launch() }
        }
    }

    override fun onPauseView() = Unit

    override fun onResumeView() = Unit

    override fun onReleaseView() = Unit

    /**
     * Runs on every start, so coming back to this screen dispatches the event again.
     */
    override fun onStart() {
        super.onStart()

        viewModel.dispatch(AuthEvent("signup_completed"))
    }
}
