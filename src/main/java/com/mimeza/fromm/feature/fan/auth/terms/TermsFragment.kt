/*
 * Hosts the terms Compose screen inside a view binding and turns its effects into back navigation,
 * an error message, a browser launch or a route handed to the activity-scoped AuthViewModel.
 * Screen actions go to the fragment-scoped TermsViewModel. Its effects are collected only while
 * the view is at least STARTED. The system back press is sent to that view model as
 * TermsAction.Back, so the screen's Back handling decides whether the stack is popped.
 */
package com.mimeza.fromm.feature.fan.auth.terms

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.feature.fan.auth.AuthAction
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import base.BaseFragment
import com.mimeza.fromm.fan.databinding.TermsBinding
import helper.MessageHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class TermsFragment : BaseFragment<TermsBinding>() {
    private val sharedViewModel: AuthViewModel by activityViewModels()
    private val viewModel: TermsViewModel by viewModels()

    override fun inflateBinding(): TermsBinding = TermsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.composeView.apply {
            // Disposing with the view tree's lifecycle ties the composition to the fragment's
            // view, which can be destroyed and rebuilt while the fragment itself stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TermsScreen(
                    viewModel = viewModel,
                    onAction = viewModel::onAction,
                )
            }
        }
    }

    override fun initListeners() = Unit

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs another screen view.
        sharedViewModel.onAction(AuthAction.LogScreenView("signup_terms_of_service_agreement"))
    }

    override fun onBackPressed() {
        viewModel.onAction(TermsAction.Back)
    }

    override fun observeEffect() {
        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes on the
        // next start; launching in the view's scope cancels collection when the view is destroyed.
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    TermsEffect.NavigateBack -> findNavController().popBackStack()
                    TermsEffect.ShowError -> MessageHelper.navigate(this, ActionOnlyNavDirections(2131361873))
                    is TermsEffect.OpenUrl -> {
                        // A malformed URL or a device with no app for ACTION_VIEW raises here; the
                        // exception is recorded to Crashlytics instead of crashing the screen.
                        try {
                            Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)).also(::startActivity)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    is TermsEffect.Forward -> sharedViewModel.onAction(AuthAction.Navigate(route = effect.route))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
