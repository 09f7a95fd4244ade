/*
 * Shows the home screen's friend-list tab. An adapter with eight item kinds draws the item list
 * from the activity-scoped HomeViewModel, and clicks from rows, the profile view and the popup
 * menu go back to that view model as HomeUiEvent values. observeState collects friendState and
 * uiEvent only while the view is at least STARTED, and turns each event into an activity launch
 * through the injected features. onAttach has to fill the injected fields first, because initView
 * and the event handlers read them. initView can replace the text title with a themed logo, and
 * each onStart sends a page-view event built from the first content state.
 */
package com.mimeza.fromm.fan.ui.home.friend

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.databinding.FriendMainBinding
import listitem.Friend
import listitem.HideLoading
import listitem.ProfileMoreAction
import listitem.ShowBffNotice
import listitem.ShowConfirm
import listitem.ShowPurchaseInfo
import listitem.ShowPurchaseSheet
import listitem.StartPurchase
import listdelegate.AdapterDelegates
import listadapter.ChatAdapter
import event.HolderEvent
import state.FriendState
import apptheme.AppThemeHandler
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import feature.SearchArtiFeature
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import utils.ImageUtils
import utils.baseActivity
import android.content.Context
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.ixvotor.l_2
import com.ixvotor.j
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.common.ui.extension.isDarkMode
import com.mimeza.fromm.fan.model.Friend.FriendType
import com.mimeza.fromm.fan.ui.home.FanProfileEvent
import com.mimeza.fromm.fan.ui.home.FavoriteEvent
import com.mimeza.fromm.fan.ui.home.FriendProfileEvent
import com.mimeza.fromm.fan.ui.home.HomeUiEvent
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.InAppWebEvent
import com.mimeza.fromm.fan.ui.home.SlotClicked
import com.mimeza.fromm.fan.ui.home.friend.holder.FrommFriendViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.TicketEmptyViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.FriendsHeaderViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.MyProfileViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.FavoriteStarViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.FavoriteHeaderViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.TicketSlotViewHolder
import com.mimeza.fromm.fan.ui.home.friend.holder.MarketingBannerViewHolder
import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity
import com.mimeza.fromm.feature.favorite.FavoriteFeature
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.PopupMenu
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class FriendMainFragment : BaseViewBindingFragment<FriendMainBinding, FriendMainViewModel>() {

	@Inject
	lateinit var inAppWebFeature: InAppWebFeature

	@Inject
	lateinit var favoriteFeature: FavoriteFeature

	@Inject
	lateinit var fanProfileFeature: ProfileNavigator

	@Inject
	lateinit var searchArtiFeature: SearchArtiFeature

	@Inject
	lateinit var ticketFeature: TicketFeatureImpl

	@Inject
	lateinit var friendDetailFeature: FriendDetailFeature

	@Inject
	lateinit var appThemeHandler: AppThemeHandler

	/**
	 * Shared with the host activity, so friendState, uiEvent, navigate and trackEvent here all
	 * reach the same instance that the other home tabs use.
	 */
	private val homeViewModel: HomeViewModel by activityViewModels()
	private val friendMainViewModel: FriendMainViewModel by viewModels()
	/**
	 * Holders get only this wrapper around homeViewModel, so row clicks come back to this fragment
	 * as uiEvent emissions.
	 */
	private val holderEvent by lazy { HolderEvent(homeViewModel) }
	/**
	 * Lazy and held by the fragment rather than the view, so one adapter outlives a view rebuild
	 * and is attached again to the new recycler in initView. Each registration maps one item class
	 * to its holder factory and diff callback, eight in all, matching the AdapterDelegates(8)
	 * capacity.
	 */
	private val adapter by lazy {
		ChatAdapter(
			AdapterDelegates(8)
				.apply { add(Friend::class, FrommFriendViewHolder.factory, holderEvent, FrommFriendViewHolder.diffCallback) }
				.apply { add(HideLoading::class, FriendsHeaderViewHolder.factory, holderEvent, FriendsHeaderViewHolder.diffCallback) }
				.apply { add(ShowPurchaseSheet::class, TicketEmptyViewHolder.factory, holderEvent, TicketEmptyViewHolder.diffCallback) }
				.apply { add(ShowConfirm::class, FavoriteHeaderViewHolder.factory, holderEvent, FavoriteHeaderViewHolder.diffCallback) }
				.apply { add(ProfileMoreAction::class, MyProfileViewHolder.factory, holderEvent, MyProfileViewHolder.diffCallback) }
				.apply { add(ShowPurchaseInfo::class, TicketSlotViewHolder.factory, holderEvent, TicketSlotViewHolder.diffCallback) }
				.apply { add(ShowBffNotice::class, FavoriteStarViewHolder.factory, holderEvent, FavoriteStarViewHolder.diffCallback) }
			    .apply { add(StartPurchase::class, MarketingBannerViewHolder.factory, holderEvent, MarketingBannerViewHolder.diffCallback) }
		)

	}

	/**
	 * Hands the base class the fragment-scoped model, not the shared HomeViewModel that the rest
	 * of this class reads.
	 */
	override fun getViewModel(): FriendMainViewModel = friendMainViewModel

	override fun inflateBinding() = FriendMainBinding.inflate(layoutInflater)

	override fun observeState() {
		with(homeViewModel) {
			super.observeState()
			friendState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.onEach { state ->
					if (state is FriendState.Content) {
						// Any state other than Content is ignored, so the recycler keeps the last
						// list it was given.
						adapter.submitList(state.items)
					}
				}.launchIn(viewLifecycleOwner.lifecycleScope)

			uiEvent.flowWithLifecycle(
				viewLifecycleOwner.lifecycle,
				Lifecycle.State.STARTED
			).onEach {
				when (it) {
					HomeUiEvent.OpenSearchArti -> searchArtiFeature.openSearch(requireActivity())
					HomeUiEvent.OpenFriendDetail -> {
						// reading the injected feature fails fast when injection is missing
						friendDetailFeature
						// requireActivity throws instead of returning null, so the safe calls
						// below always reach the activity.
						val activity: Activity? = requireActivity()
						Intent(activity, FriendDetailActivity::class.java).run {
							activity?.startActivity(this)
							activity?.overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_open_enter, com.mimeza.fromm.fan.R.anim.anim_profile_open_exit)
						}
					}

					// The false argument is passed as it stands; its meaning lies in
					// ProfileNavigator.
					HomeUiEvent.OpenFanProfile -> fanProfileFeature.openMyProfile(requireActivity(), false)
					// The ticket slot and, for a fan without a ticket, its add-friend button (SlotClicked) open the tickets too.
					HomeUiEvent.OpenTicket, SlotClicked -> ticketFeature.openTicket(requireActivity())
					is FriendProfileEvent ->
						fanProfileFeature.openArtiProfile(
							requireActivity(), it.id,
							fromChat = false,
							launcher = null
						)

					is FanProfileEvent ->
						fanProfileFeature.openArtiProfile(
							requireActivity(), it.id,
							fromChat = false,
							launcher = null
						)

					is FavoriteEvent -> {
						// reading the injected feature fails fast when injection is missing
						favoriteFeature
						// The event's isFreeTrial flag travels to FavoriteActivity as the
						// "free_trial" extra.
						requireActivity().let { activity ->
							Intent(activity, FavoriteActivity::class.java).apply {
								putExtra("free_trial", it.isFreeTrial)
								activity.startActivity(this)
							}
							// API 34 and newer take the transition through
							// overrideActivityTransition with OVERRIDE_TRANSITION_OPEN; older
							// versions use overridePendingTransition with the same two animations.
							if (Build.VERSION.SDK_INT >= 34) {
								activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, com.mimeza.fromm.fan.R.anim.anim_chat_close_exit, com.mimeza.fromm.fan.R.anim.anim_profile_open_exit)
							} else {
								activity.overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_chat_close_exit, com.mimeza.fromm.fan.R.anim.anim_profile_open_exit)
							}
						}
					}
				    is InAppWebEvent -> {
					    // The url is passed through unchanged; an event with no usable url is left
					    // to InAppWebFeature.
					    inAppWebFeature.open(requireActivity(), it.url)

				    }

					else -> Unit
				}
			}.launchIn(viewLifecycleOwner.lifecycleScope)
		}
	}

	/**
	 * setupPopupMenu runs first because it needs binding.viewMore to anchor the menu and take its
	 * click listener.
	 */
	override fun initView() {
		setupPopupMenu()

		binding.viewProfile.setOnClickListener {
			homeViewModel.navigate(HomeUiEvent.OpenFanProfile)
		}

		binding.recycler.adapter = adapter

		// Casts the injected handler. This throws if the bound implementation is not an
		// AppThemeHandlerImpl. A null applied theme or home theme skips the logo and keeps the text
		// title.
		val themeConfig = (appThemeHandler as AppThemeHandlerImpl).themeInfo
		themeConfig?.homeTheme?.let { logoInfo ->
			val (primaryLogo, secondaryLogo) = logoInfo.let {
				// Pairs the light file name first and the dark one second, before the dark-mode
				// swap below.
				val (_primaryLogo, _secondaryLogo) = it.titleImageLightFileName to it.titleImageDarkFileName

				// In dark mode the two title images swap, so the dark one is tried
				// first.
				if (baseActivity()?.isDarkMode() == true) _secondaryLogo to _primaryLogo
				else _primaryLogo to _secondaryLogo
			}
			// Falls back to the other image when the first fails to load. If both return null,
			// nothing below runs and the text title stays visible.
			ImageUtils.loadBitmap(context, primaryLogo).let { bitmap ->
				bitmap ?: ImageUtils.loadBitmap(context, secondaryLogo)
			}?.let { bitmap ->
				fun computeTargetWidth(bitmap: Bitmap): Double {
					// Scales the width to keep the bitmap's aspect ratio at a fixed height. For
					// example, a 300×100 bitmap with a 72 px target height gives 3.0 × 72 = 216
					// px.
					val targetHeight = resources.getDimensionPixelSize(R.dimen.dimen_m24)
					return (bitmap.width.toDouble() / bitmap.height) * targetHeight
				}

				binding.imgMainLogo.apply {
					updateLayoutParams { width = computeTargetWidth(bitmap).roundToInt() }
					setImageBitmap(bitmap)
				}

				// The two views swap only after a bitmap has been set, so the screen never shows
				// an empty logo slot.
				binding.tvMainTitle.setVisible(false)
				binding.imgMainLogo.setVisible(true)
			}
		}
	}

	/**
	 * One PopupMenu is built per view, and every tap on viewMore shows that same instance again.
	 */
	private fun setupPopupMenu() {
		PopupMenu(
			ContextThemeWrapper(context, R.style.PopupMenuTheme),
			binding.viewMore,
			Gravity.END,
			0,
			R.style.PopupMenuTheme
		).also { popup ->
			popup.inflate(R.menu.menu_profile)
			popup.setOnMenuItemClickListener { item ->
				return@setOnMenuItemClickListener when (item.itemId) {
					// The notice item opens the ticket screen through the same OpenTicket event
					// that the ticket slot uses.
					R.id.menu_notice -> {
						homeViewModel.navigate(HomeUiEvent.OpenTicket)
						true
					}

					else -> false
				}
			}

			if (Build.VERSION.SDK_INT >= 29) {// Android 10 이상
				popup.setForceShowIcon(true) // 아이콘 보이게
			}
		}.run {
			binding.viewMore.setOnClickListener {
				show()
			}
		}
	}

	override fun initListener() {
	}

	/** When the fan last came to this tab (sent with its page view). */
	private var enterTime = 0L

	/** Member injection through the host activity's component, as Hilt's fragment base does it. */
	override fun onAttach(context: Context) {
		// The cast chain throws ClassCastException if the host activity is not a
		// GeneratedComponentManagerHolder or its component does not implement
		// FriendMainFragmentInjector.
		super.onAttach(context)
		((requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as FriendMainFragmentInjector).injectFriendMainFragment(this)
	}

	override fun onStart() {
		super.onStart()
		// Reset on every start, so each return to the tab is logged with a new time.
		enterTime = System.currentTimeMillis()
		// Uses the fragment's lifecycleScope, not the view's, so the wait for content continues
		// after onStop and ends only when the fragment is destroyed.
		lifecycleScope.launch {
			// Suspends until the shared state first holds Content, and then only once. The cast
			// cannot fail because the predicate has already checked the type.
			val state = homeViewModel.friendState.first { it is FriendState.Content } as FriendState.Content
			val bffEventParams = JSONObject().apply {
				val items = state.items
				// General and best friend areas count as active only if at least one Friend row of
				// that type is present.
				val isActiveGeneralFriendArea = items.any { it is Friend && it.friendType == FriendType.GENERAL }
				val isActiveBestFriendArea = items.any { it is Friend && it.friendType == FriendType.BEST }
				val isActiveFavoriteArtistArea = items.any { it is ShowBffNotice }
				val isActiveBanner = items.any { it is StartPurchase }
				// Gathers the click URLs of all banner items in list order. Two banners give a
				// two-entry array.
				val bannerUrl = JSONArray().apply {
					state.items.filterIsInstance<StartPurchase>().forEach {
						put(it.clickUrl)
					}
				}
				put("is_active_general_friend_area", isActiveGeneralFriendArea)
				put("is_active_best_friend_area", isActiveBestFriendArea)
				put("is_active_favorite_artist_area", isActiveFavoriteArtistArea)
				put("Time", enterTime)
				put("is_active_banner", isActiveBanner)
				// With no banner the key is left out entirely instead of being sent as an empty
				// array.
				if (isActiveBanner) {
					put("banner_url", bannerUrl)
				}
			}
			// The event name comes from VIEW_PAGE with the "artist_list" page, and the JSON above
			// is its payload.
			homeViewModel.trackEvent(
				EventAction.VIEW_PAGE.toEventName("artist_list"),
				bffEventParams
			)
		}

		l_2.d.a(j(requireContext()))

	}
}
