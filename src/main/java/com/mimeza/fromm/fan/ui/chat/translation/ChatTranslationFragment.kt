/*
 * Shows the chat translation settings screen: a switch that turns translation on or off and a list
 * of languages that is visible only while the switch is on. The starting values come from the
 * activity-scoped ChatViewModel, and the screen's own ChatTranslationViewModel then owns the
 * settings while it is open. Three flows from that view model drive the UI: list state, switch
 * changes and back requests. State and switch changes are mirrored into the hosting ChatActivity's
 * room list straight away. The final language and enabled flag reach ChatViewModel only on a back
 * request, just before the screen navigates up.
 */
package com.mimeza.fromm.fan.ui.chat.translation

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import listadapter.ChatAdapter
import listdelegate.AdapterDelegates
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.mimeza.fromm.fan.ui.chat.translation.holder.ChatTranslationHeaderViewHolder
import com.mimeza.fromm.fan.ui.chat.translation.holder.ChatTranslationHeaderViewHolderCreator
import com.mimeza.fromm.fan.ui.chat.translation.holder.ChatTranslationLanguageViewHolder
import com.mimeza.fromm.fan.ui.chat.translation.holder.ChatTranslationLanguageViewHolderCreator
import com.mimeza.fromm.fan.databinding.ChatTranslationBinding
import translationevent.BackRequest
import translationevent.SwitchEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import event.HolderEvent
import translationitem.HeaderItem
import translationitem.LanguageItem
import translationstate.TranslationState

internal class ChatTranslationFragment: BaseViewBindingFragment<ChatTranslationBinding, ChatTranslationViewModel>() {

	@get:JvmName("translationViewModel") private val viewModel: ChatTranslationViewModel by viewModels()
	override fun getViewModel() = viewModel
	private val chatViewModel: ChatViewModel by activityViewModels()

	/**
	 * Lazy so the fragment-scoped view model is first touched after the fragment is attached, and
	 * both row types send their clicks to the same ChatTranslationViewModel.
	 */
	private val holderEvent by lazy { HolderEvent(viewModel) }

	/**
	 * Header and language rows each get their own creator and diff callback, so each item class
	 * maps to exactly one view holder type.
	 */
	private val adapter: ChatAdapter by lazy {
		val provider = AdapterDelegates(18)
		provider.add(HeaderItem::class, ChatTranslationHeaderViewHolderCreator, holderEvent, ChatTranslationHeaderViewHolder.diffCallback)
		provider.add(LanguageItem::class, ChatTranslationLanguageViewHolderCreator, holderEvent, ChatTranslationLanguageViewHolder.diffCallback)
		ChatAdapter(provider)
	}

	lateinit var callback: BackCallback

	override fun inflateBinding(): ChatTranslationBinding {
		// Inflated with no parent and not attached, so the root view is returned as is and later
		// cast to LinearLayout; a different root type throws ClassCastException.
		val view: View = layoutInflater.inflate(2131558512, null, false)
		// id of the first required child view that could not be found
		var missingId = 2131361855
		val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, 2131361855)
		if (toolbar != null) {
			missingId = 2131362480
			val recyclerLanguage = ViewBindings.findChildViewById<RecyclerView>(view, 2131362480)
			if (recyclerLanguage != null) {
				missingId = 2131362576
				val switchTranslation = ViewBindings.findChildViewById<SwitchCompat>(view, 2131362576)
				if (switchTranslation != null) {
					missingId = 2131362684
					// This TextView must exist for the binding to be built, but no reference to it
					// is kept.
					if (ViewBindings.findChildViewById<TextView>(view, 2131362684) != null) {
						return ChatTranslationBinding(view as LinearLayout, toolbar, recyclerLanguage, switchTranslation)
					}
				}
			}
		}
		// Reached whenever any lookup above returned null, so the message names the first view
		// that was missing.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initView() {
		binding.toolbar.setBackClickListener { viewModel.backButtonClicked() }

		with(binding.recyclerLanguage) {
			adapter = this@ChatTranslationFragment.adapter
			(this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
		}

		// A missing chat state counts as translation off, so the switch starts unchecked and the
		// list starts hidden.
		val isTranslationEnabled = chatViewModel.chatState.value?.isTranslationEnabled == true
		binding.switchTranslation.run {
			isChecked = isTranslationEnabled
			binding.recyclerLanguage.setVisible(isTranslationEnabled)
			// Attached after `isChecked` is set, so the initial value does not reach
			// `switchCheckedChanged`.
			setOnCheckedChangeListener { _, checked ->
				viewModel.switchCheckedChanged(checked)
			}
		}
	}

	override fun initData() {
		val languageCode = chatViewModel.chatState.value?.translationLanguageCode.orEmpty()
		val enabled = chatViewModel.chatState.value?.isTranslationEnabled == true
		viewModel.load(switchEnabled = enabled, selectedLanguageCode = languageCode)
	}

	override fun observeData() {
		with(chatViewModel) {
		}
	}

	override fun observeState() {
		val model = viewModel
		// The base class sets up its own observation before the three collectors below are
		// started.
		super.observeState()

		// Each collector runs only while the view is at least STARTED and restarts when it becomes
		// STARTED again.
		model.state
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.onEach {
				when (it) {
					is TranslationState -> {
						// The new list is diffed on a background thread against the current one
						// using the diff callbacks registered above.
						adapter.differ.submitList(it.items)

						// If the host is not a ChatActivity, the safe call skips the room list
						// update and only the adapter is refreshed.
						with(requireActivity() as? ChatActivity) {
							val translationState = it.selectedLanguageCode
							this?.updateChatRoomInList {
								it.copy(
									translationLanguageCode = translationState
								)
							}
						}
					}
					else -> {}
				}
			}
			.launchIn(viewLifecycleOwner.lifecycleScope)

		model.backRequestFlow
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.onEach {
				when (it) {
					is BackRequest -> {
						// Only here does the user's final choice reach the shared ChatViewModel,
						// just before this screen is left.
						chatViewModel.updateTranslation(
							languageCode = it.selectedLanguageCode,
							enabled = it.translationEnabled
						)
						navigateUp()
					}
					else -> {}
				}
			}
			.launchIn(viewLifecycleOwner.lifecycleScope)

		model.switchEventFlow
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.onEach {
				when (it) {
					is SwitchEvent -> {
						val checked = it.checked

						// The language list follows the switch, matching the visibility set once
						// in initView.
						binding.recyclerLanguage.setVisible(checked)

						with(requireActivity() as? ChatActivity) {
							val translationEnabled = checked
							this?.updateChatRoomInList {
								it.copy(isTranslationEnabled = translationEnabled)
							}
						}
					}
					else -> {}
				}
			}
			.launchIn(viewLifecycleOwner.lifecycleScope)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		callback = BackCallback(this)
		// Registered with this fragment as its lifecycle owner, so the dispatcher removes it
		// automatically when the fragment is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(this, callback)
	}

}
