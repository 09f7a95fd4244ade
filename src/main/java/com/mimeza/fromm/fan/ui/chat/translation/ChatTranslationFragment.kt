package com.mimeza.fromm.fan.ui.chat.translation

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import adapter.ChatAdapter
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
import com.mimeza.fromm.common.ui.extension.popBack
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import com.mimeza.fromm.fan.ui.chat.translation.holder.ArtistListViewHolder
import com.mimeza.fromm.fan.ui.chat.translation.holder.LoadingViewHolder
import com.mimeza.fromm.fan.databinding.ChatTranslationBinding
import event.BackRequest
import event.SwitchEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.HolderEvent
import model.LoadingItem
import model.ShowArtistList
import provider.ChatAdapterProvider
import state.TranslationState

internal class ChatTranslationFragment: BaseViewBindingFragment<ChatTranslationBinding, ChatTranslationViewModel>() {

	private val viewModel: ChatTranslationViewModel by viewModels()
	override fun getViewModel() = viewModel
	private val chatViewModel: ChatViewModel by activityViewModels()

	private val holderEvent by lazy { HolderEvent(viewModel) }

	private val adapter: ChatAdapter by lazy {
		val provider = ChatAdapterProvider(18)
		provider.register(LoadingItem::class, LoadingViewHolder.createItem, holderEvent, LoadingViewHolder::bind)
		provider.register(ShowArtistList::class, ArtistListViewHolder.createItem, holderEvent, ArtistListViewHolder::bind)
		ChatAdapter(provider)
	}

	lateinit var callback: BackCallback

	override fun inflateBinding(): ChatTranslationBinding {
		// Inflated with no parent, so the binding's root is this standalone view.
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
					// This view is not kept in the binding, but its absence still fails creation.
					if (ViewBindings.findChildViewById<TextView>(view, 2131362684) != null) {
						return ChatTranslationBinding(view as LinearLayout, toolbar, recyclerLanguage, switchTranslation)
					}
				}
			}
		}
		// Reports the first required view that was missing, by resource name.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initView() {
		binding.toolbar.setBackClickListener { viewModel.backButtonClicked() }

		with(binding.recyclerLanguage) {
			adapter = this@ChatTranslationFragment.adapter
			(this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
		}

		val isTranslationEnabled = chatViewModel.chatState.state.value.isTranslationEnabled
		binding.switchTranslation.run {
			isChecked = isTranslationEnabled
			binding.recyclerLanguage.setVisible(isTranslationEnabled)
			// Attached after `isChecked` is set, so the initial value does not reach
			// `onLanguageClicked`.
			setOnCheckedChangeListener { _, checked ->
				viewModel.onLanguageClicked(checked)
			}
		}
	}

	override fun initData() {
		// Both values come from the activity-scoped chat state shared with the chat screen.
		val languageCode = chatViewModel.chatState.state.value.translationLanguageCode
		val enabled = chatViewModel.chatState.state.value.isTranslationEnabled
		viewModel.load(enabled = enabled, code = languageCode)
	}

	override fun observeData() {
		with(chatViewModel) {
		}
	}

	override fun observeState() {
		val model = viewModel
		super.observeState()

		// Collects only while the view is started and resumes when it starts again.
		model.state
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.onEach {
				when (it) {
					is TranslationState -> {
						adapter.differ.submitList(it.messages)

						// The cast yields null under another host activity, and the list update is
						// then skipped.
						with(requireActivity() as? ChatActivity) {
							// Captured before the lambda because the inner `it` is the chat-room
							// item and shadows this state.
							val translationState = it.translationState
							this?.updateChatRoomInList {
								it.copy(
									translationState = translationState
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
						// Stored in the activity-scoped model before `popBack()`, so the choice
						// outlives this fragment.
						chatViewModel.updateTranslation(
							languageCode = it.languageCode,
							enabled = it.enabled
						)
						popBack()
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

						binding.recyclerLanguage.setVisible(checked)

						with(requireActivity() as? ChatActivity) {
							// The chat list is updated before `load` is called again, so it
							// reflects the switch at once.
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
		// Bound to this fragment's lifecycle: enabled only while it is started and removed when it
		// is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(this, callback)
	}

}
