/*
 * Shows a settings screen with one switch that turns the alarm preview on or off, and shares the
 * switch's confirmed state with the activity-wide HomeViewModel. The layout is bound by hand, and
 * inflation fails at once if a required view is missing. The switch starts from the navigation
 * argument. Each toggle goes to SettingsAlarmViewModel, which runs the use case. A successful
 * result comes back as an AlarmPreviewChanged event, and this fragment passes it to
 * HomeViewModel.updateAlarm.
 */
package com.mimeza.fromm.fan.ui.settings.alarm

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.base.extensions.navigateBack
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.FragmentSettingsAlarmBinding
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsAlarmFragment : BaseViewBindingFragment<FragmentSettingsAlarmBinding, SettingsAlarmViewModel>() {

    private val settingViewModel: HomeViewModel by activityViewModels()

    private val navArgs: SettingsAlarmFragmentArgs by navArgs()

    /**
     * The ViewModel is scoped to this fragment, but it is built by the activity's default factory,
     * which must supply the use case its constructor takes.
     */
    private val viewModel: SettingsAlarmViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getViewModel(): BaseViewModel = viewModel

    override fun inflateBinding(): FragmentSettingsAlarmBinding {
        val view = layoutInflater.inflate(R.layout.fragment_settings_alarm, null, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = R.id.action_bar
        val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, R.id.action_bar)
        if (toolbar != null) {
            missingId = R.id.switch_alarm
            val switchAlarm = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_alarm)
            if (switchAlarm != null) {
                missingId = R.id.tv_description
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_description) != null) {
                    missingId = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        // The description and title views are checked for presence only; the
                        // binding keeps just the root, toolbar and switch.
                        return FragmentSettingsAlarmBinding(view as ConstraintLayout, toolbar, switchAlarm)
                    }
                }
            }
        }
        // For example, if the toolbar and switch exist but tv_description does not, missingId is
        // still R.id.tv_description, so that resource name appears in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initView() {
        binding.actionBar.setBackClickListener {
            navigateBack()
        }

        binding.switchAlarm.apply {
            // The checked state is set before the listener is attached, so the initial value does
            // not call onSwitchChange or start a request.
            isChecked = navArgs.isPreviewed
            setOnCheckedChangeListener { _, checked ->
                viewModel.onSwitchChange(checked)
            }
        }
    }

    override fun initData() {}

    override fun observeState() {
        super.observeState()

        // Events are collected only while the view is at least STARTED; the shared flow has no
        // replay, so an event emitted outside that window is lost.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is AlarmPreviewChanged -> {
                        // HomeViewModel is activity-scoped, so the confirmed state outlives this
                        // fragment.
                        settingViewModel.updateAlarm(event.isPreviewed)
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
