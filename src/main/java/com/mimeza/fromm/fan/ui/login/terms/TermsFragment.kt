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

import com.bumptech.glide.c_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.login.LoginViewModel

import adapter.TermsRecyclerAdapter
import adapter.TermsAdapterBuilder
import com.mimeza.fromm.fan.databinding.TermsCheckboxBinding
import o2.q_2
import com.mimeza.fromm.fan.databinding.FragmentTermsBinding
import event.OpenUrlEvent
import event.TermsAgreementEvent
import event.TermsEventHandler
import model.TermsAdapterPlugin
import state.TermsCheckState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.k_2

class TermsFragment : BaseViewBindingFragment<FragmentTermsBinding, TermsViewModel>() {
    private val viewModel: TermsViewModel by viewModels()
    override fun getViewModel() = viewModel

    override fun inflateBinding(): FragmentTermsBinding {
        // With a null parent and attachToParent false, the view stays detached and its root layout
        // params are not applied.
        val view = layoutInflater.inflate(R.layout.login_terms, null, false)
        // id of the required view that is looked up next, reported if it is missing
        var missingId = R.id.action_bar
        val toolbar = c_2.L(view, R.id.action_bar) as ActionToolbar?
        if (toolbar != null) {
            missingId = R.id.btn_ok
            val button = c_2.L(view, R.id.btn_ok) as DefaultButton?
            if (button != null) {
                missingId = R.id.checkbox_all
                val checkboxAllView = c_2.L(view, R.id.checkbox_all) as View?
                if (checkboxAllView != null) {
                    // Children of checkbox_all get their own missing-id tracker, reported with
                    // checkboxAllView's resources at the inner throw.
                    var missingChildId = R.id.checkbox
                    val checkbox = c_2.L(checkboxAllView, R.id.checkbox) as AppCompatCheckBox?
                    if (checkbox != null) {
                        missingChildId = R.id.tv_term_title
                        val termTitle = c_2.L(checkboxAllView, R.id.tv_term_title) as TextView?
                        if (termTitle != null) {
                            val checkboxAll = TermsCheckboxBinding(checkboxAllView as ConstraintLayout, checkbox, termTitle)
                            missingId = R.id.guide_end
                            // The guidelines and tv_title are only required to exist; the binding
                            // does not keep them.
                            if ((c_2.L(view, R.id.guide_end) as Guideline?) != null) {
                                missingId = R.id.guide_start
                                if ((c_2.L(view, R.id.guide_start) as Guideline?) != null) {
                                    missingId = R.id.recycler_view
                                    val recyclerView = c_2.L(view, R.id.recycler_view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.tv_title
                                        if ((c_2.L(view, R.id.tv_title) as TextView?) != null) {
                                            // The root must be a ConstraintLayout, otherwise the
                                            // cast throws.
                                            return FragmentTermsBinding(view as ConstraintLayout, toolbar, button, checkboxAll, recyclerView)
                                        }
                                    }
                                }
                            }
                            // Reached when guide_end, guide_start, recycler_view or tv_title is
                            // null; each id is stored before its check, so the first absent one is
                            // reported.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                    val resourceName = checkboxAllView.resources.getResourceName(missingChildId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when the toolbar, button or checkbox_all is null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The activity-scoped model outlives this fragment, so signupInfo set here is still there for
     * the next signup step.
     */
    private val loginViewModelDelegate: Lazy<LoginViewModel> = activityViewModels()
    private val loginViewModel: LoginViewModel by loginViewModelDelegate

    /**
     * Deferred so the view model is first read when the adapter is built, not while the fragment
     * is being constructed.
     */
    private val eventHandler = lazy { TermsEventHandler(viewModel) }

    /**
     * Built once per fragment instance and reused if the view is recreated.
     */
    private val termsAdapter: Lazy<TermsRecyclerAdapter> = lazy {
        val builder = TermsAdapterBuilder(1)
        builder.add(
            TermsAdapterPlugin::class,
            TermsViewHolder.getLayoutId(),
            binder = eventHandler.value,
            TermsViewHolder.getFactory()
        )
        TermsRecyclerAdapter(builder)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.let { binding ->
            e_2.C(this, "signup_tos", "TermsFragment")

            binding.button.setOnClickListener {
                Firebase.analytics.logEvent("btn_term_ok", null)
                viewModel.okButtonClicked()
            }

            binding.toolbar.setBackClickListener {
                Firebase.analytics.logEvent("btn_term_back", null)
                k_2.e0(this@TermsFragment)
            }

            with(binding.recyclerView) {
                (itemAnimator as? q_2)?.run { g = false }
                adapter = termsAdapter.value

                layoutManager = LinearLayoutManager(requireContext())
            }

            binding.checkboxAll.checkbox.setOnClickListener { viewModel.toggleAllChecked() }
        }
    }

    override fun observeState() {
        super.observeState()
        // Collection runs only while the view is at least STARTED and ends with the view's
        // lifecycle.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            when (it) {
                is TermsAgreementEvent -> {
                    // copy replaces only termsAgreed and keeps the other signup fields.
                    loginViewModel.signupInfo = loginViewModel.signupInfo.copy(termsAgreed = it.isAgreed)

                    // every case leads to the e-mail step
                    val directions = when (TermsNavigationSwitch.on) {
                        21 -> ActionOnlyNavDirections(R.id.action_to_email)
                        else -> ActionOnlyNavDirections(R.id.action_to_email)
                    }
                    k_2.d0(this@TermsFragment, directions)
                }
                is OpenUrlEvent -> k_2.i0(this@TermsFragment, it.url)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.termsAlias.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { list ->
            termsAdapter.value.setItems(list)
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
