/*
 * Runs the sign-up terms screen: it builds its view binding by hand from the login_terms layout,
 * shows the terms in a RecyclerView and forwards clicks to TermsViewModel. Three flows are then
 * collected while the view is at least started: one-off events, the terms list and the check
 * state. When a TermsAgreementEvent arrives, its isAgreed flag is copied into the marketing field
 * of the activity-scoped LoginViewModel's signUp, and the screen moves to the e-mail step.
 * initView must run before observeState, because the state handler writes to the same binding that
 * initView sets up.
 */
package com.mimeza.fromm.fan.ui.login.terms

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings

import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.base.extensions.openUrl
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.fan.ui.ticket.navigate
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.login.LoginViewModel

import listadapter.ChatAdapter as TermsRecyclerAdapter
import listdelegate.AdapterDelegates as TermsAdapterBuilder
import com.mimeza.fromm.fan.databinding.TermsCheckboxBinding
import com.mimeza.fromm.fan.databinding.FragmentTermsBinding
import event.UrlClickEvent as OpenUrlEvent
import event.TermsAgreementEvent
import event.HolderEvent as TermsEventHandler
import model.TermsAdapterPlugin
import state.TermsCheckState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach


class TermsFragment : BaseViewBindingFragment<FragmentTermsBinding, TermsViewModel>() {
    /**
     * The ViewModel belongs to this fragment but is created with the activity's default factory.
     * The JvmName keeps the generated property getter from clashing with the getViewModel()
     * override.
     */
    @get:JvmName("termsViewModel") private val viewModel: TermsViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    override fun inflateBinding(): FragmentTermsBinding {
        val view = layoutInflater.inflate(R.layout.login_terms, null, false)
        // id of the required view that is looked up next, reported if it is missing
        var missingId = R.id.action_bar
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            missingId = R.id.btn_ok
            val button = ViewBindings.findChildViewById<View>(view, R.id.btn_ok) as DefaultButton?
            if (button != null) {
                missingId = R.id.checkbox_all
                val checkboxAllView = ViewBindings.findChildViewById<View>(view, R.id.checkbox_all) as View?
                if (checkboxAllView != null) {
                    // This tracks a missing view inside the checkbox_all row, so its name is
                    // resolved from that row. For example, if the row has a checkbox but no
                    // tv_term_title, the exception names tv_term_title.
                    var missingChildId = R.id.checkbox
                    val checkbox = ViewBindings.findChildViewById<View>(checkboxAllView, R.id.checkbox) as AppCompatCheckBox?
                    if (checkbox != null) {
                        missingChildId = R.id.tv_term_title
                        val termTitle = ViewBindings.findChildViewById<View>(checkboxAllView, R.id.tv_term_title) as TextView?
                        if (termTitle != null) {
                            val checkboxAll = TermsCheckboxBinding(checkboxAllView as ConstraintLayout, checkbox, termTitle)
                            missingId = R.id.guide_end
                            // The two guidelines and tv_title are only checked for presence; they
                            // are not passed into the binding.
                            if ((ViewBindings.findChildViewById<View>(view, R.id.guide_end) as Guideline?) != null) {
                                missingId = R.id.guide_start
                                if ((ViewBindings.findChildViewById<View>(view, R.id.guide_start) as Guideline?) != null) {
                                    missingId = R.id.recycler_view
                                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.tv_title
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {
                                            return FragmentTermsBinding(view as ConstraintLayout, toolbar, button, checkboxAll, recyclerView)
                                        }
                                    }
                                }
                            }
                            // Reached when a view after the checkbox row is missing; missingId
                            // holds the last id assigned before the failed lookup.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                    val resourceName = checkboxAllView.resources.getResourceName(missingChildId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when the toolbar, the button or the checkbox_all row is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This ViewModel is shared at activity scope, so the signUp value written below outlives this
     * fragment.
     */
    private val loginViewModelDelegate: Lazy<LoginViewModel> = activityViewModels()
    private val loginViewModel: LoginViewModel by loginViewModelDelegate

    /**
     * The handler wraps viewModel and is created only when the adapter is first built.
     */
    private val eventHandler = lazy { TermsEventHandler(viewModel) }

    /**
     * The adapter is built on first access in initView and renders TermsAdapterPlugin items with
     * TermsViewHolder, whose diffCallback compares the submitted lists.
     */
    private val termsAdapter: Lazy<TermsRecyclerAdapter> = lazy {
        val builder = TermsAdapterBuilder(1)
        builder.add(
            TermsAdapterPlugin::class,
            TermsViewHolder.factory,
            eventHolder = eventHandler.value,
            TermsViewHolder.diffCallback
        )
        TermsRecyclerAdapter(builder)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.let { binding ->
            logScreenViewEvent("signup_tos", "TermsFragment")

            // Pressing OK only logs and notifies the ViewModel; navigation waits for the
            // TermsAgreementEvent handled in observeState.
            binding.button.setOnClickListener {
                viewModel.logEvent("btn_term_ok", null)
                viewModel.okButtonClicked()
            }

            binding.toolbar.setBackClickListener {
                viewModel.logEvent("btn_term_back", null)
                navigateUp()
            }

            with(binding.recyclerView) {
                (itemAnimator as? SimpleItemAnimator)?.run { supportsChangeAnimations = false }
                adapter = termsAdapter.value

                layoutManager = LinearLayoutManager(requireContext())
            }

            // This box only forwards clicks; its checked state is overwritten from TermsCheckState
            // below.
            binding.checkboxAll.checkbox.setOnClickListener { viewModel.toggleAllChecked() }
        }
    }

    override fun observeState() {
        super.observeState()
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is TermsAgreementEvent -> {
                    // copy keeps every other signUp field and replaces only marketing.
                    loginViewModel.signUp = loginViewModel.signUp.copy(marketing = it.isAgreed)

                    // every case leads to the e-mail step
                    val directions = ActionOnlyNavDirections(R.id.action_to_email)
                    navigate(directions)
                }
                is OpenUrlEvent -> openUrl(it.url)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted list is diffed against the shown one, so only changed rows are rebound.
        viewModel.terms.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { list ->
            termsAdapter.value.submitList(list)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is TermsCheckState -> {
                    binding.let { binding ->
                        binding.button.isEnabled = it.isMandatory
                        binding.checkboxAll.checkbox.isChecked = it.isCheckAll
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
