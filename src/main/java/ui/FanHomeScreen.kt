package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.ChatRoom
import app.chat.model.Text as TextMessage
import app.chat.model.Text2
import app.friends.ChatRoomDetail
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.home.FanHomeNavigateEvent
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel
import com.mimeza.fromm.feature.fan.home.screen.home.DismissMarketingAd
import com.mimeza.fromm.feature.fan.home.screen.home.MarketingAgree
import com.mimeza.fromm.feature.fan.home.screen.home.MarketingAgreeAd
import com.mimeza.fromm.feature.fan.home.screen.home.OngoingRequest
import com.mimeza.fromm.feature.fan.home.screen.home.NavigateToPhone
import com.mimeza.fromm.feature.fan.home.screen.home.NavigateToFavorite
import com.mimeza.fromm.feature.fan.home.screen.home.NavigateToSearch
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickSearchBar
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickEditFavorite
import com.mimeza.fromm.feature.fan.home.screen.home.OnRefreshFriends
import com.mimeza.fromm.feature.fan.home.screen.home.OnViewArtistList
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickPurchaseTicket
import com.mimeza.fromm.feature.fan.home.screen.home.OpenTicketStore
import com.mimeza.fromm.feature.fan.home.screen.home.FanChatRoomInitializer
import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity
import feature.SearchArtiFeature
import transitions.applyTransition
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickPhoneNumber
import com.mimeza.fromm.feature.fan.home.screen.home.PhoneNumberAd
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickBanner
import com.mimeza.fromm.feature.fan.home.screen.home.NavigateToMyProfile
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickFriendProfile
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickMyProfile
import com.mimeza.fromm.feature.fan.home.screen.home.ToArtiProfile
import com.mimeza.fromm.feature.fan.home.screen.home.ToChatRoom
import com.mimeza.fromm.feature.fan.home.screen.home.ToInAppBrowser
import com.mimeza.fromm.feature.fan.home.screen.home.ToOutLink
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import links.UrlManager
import settings.FanSettingsFeature

/**
 * The home screen: the fan's name, the friends (best, normal, reserved, favourite) and the chat
 * rooms that HomeViewModel loads. A friend opens its profile, a chat room opens the room, the name
 * opens the fan's own profile. A null view model is taken from the activity's view model factory.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FanHomeScreen(
    activity: FanHomeActivity,
    appFeature: ExternalLinkLauncher,
    inAppWebFeature: InAppWebFeature,
    settingsFeature: FanSettingsFeature,
    urlManager: UrlManager,
    homeViewModel: HomeViewModel?,
    modifier: Modifier?,
    onDismiss: (Any?) -> Unit,
    onMarketingAgree: (MarketingAgree) -> Unit,
    onNavigate: (FanHomeNavigateEvent) -> Unit,
) {
    val viewModel = homeViewModel ?: hiltViewModel<HomeViewModel>()
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val state = viewState as HomeState

    LaunchedEffect(viewModel) {
        viewModel.applyTheme()
        viewModel.prepareInitialUI()
        // The list is shown: its page view goes out and it is brought up to date (each room's latest
        // message and unread count, then the messages that come in). Sent only once the first load
        // has set the list, so that load cannot overwrite what the refresh brings.
        viewModel.action(OnViewArtistList)
        viewModel.action(OnRefreshFriends)
        // The ads, the banner and the launch guides follow the first frame.
        viewModel.handleMarketingContent()
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (val e: Any = effect) {
                is ToArtiProfile -> onNavigate(FanHomeNavigateEvent.Profile(e.id))
                is ToChatRoom -> activity.chatFeature.openChatRoom(activity, e.hostChatRoomId, e.chatRoomId)
                is ToInAppBrowser -> inAppWebFeature.open(activity, e.url)
                is ToOutLink -> appFeature.openUrl(e.url, activity)
                NavigateToMyProfile -> activity.mypageFeature.openMyProfile(activity, false)
                is MarketingAgree -> onMarketingAgree(e)
                // The phone number page (PhoneActivity) also takes the marketing consent.
                NavigateToPhone -> onNavigate(FanHomeNavigateEvent.MarketingAgree)
                // A fan with no friends yet is sent to choose favourite artists; both open with the
                // profile's opening animation.
                NavigateToFavorite -> {
                    activity.startActivity(android.content.Intent(activity, FavoriteActivity::class.java).putExtra("free_trial", false))
                    activity.applyTransition(com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
                }
                NavigateToSearch -> SearchArtiFeature().openSearch(activity)
                // The ticket purchase (HomeEffect.TicketPurchase, by region): the store's page, or the tickets.
                OpenTicketStore -> inAppWebFeature.open(activity, (viewModel.state.value as HomeState).storeUrl.orEmpty())
                FanChatRoomInitializer -> activity.ticketFeature.openTicket(activity)
            }
        }
    }

    val friends: List<ChatRoomDetail> = state.bestFriends + state.normalFriends + state.reservedBestFriends
    val friendRow: @Composable (ChatRoomDetail) -> Unit = { friend ->
        Text(
            text = friend.arti.name,
            modifier = Modifier.fillMaxWidth()
                .clickable { viewModel.action(OnClickFriendProfile(friend)) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
    // The marketing consent ad: agreeing sends the consent, closing only hides it.
    if (state.marketingAd == MarketingAgreeAd) {
        AlertDialog(
            onDismissRequest = { viewModel.action(DismissMarketingAd) },
            confirmButton = { TextButton(onClick = { viewModel.action(OngoingRequest) }) { Text(stringResource(R.string.btn_ok)) } },
            dismissButton = { TextButton(onClick = { viewModel.action(DismissMarketingAd) }) { Text(stringResource(R.string.btn_close)) } },
            text = { Text(stringResource(R.string.home_marketing_agree)) },
        )
    }
    // The phone number ad: its button opens the phone number page.
    if (state.marketingAd == PhoneNumberAd) {
        AlertDialog(
            onDismissRequest = { viewModel.action(DismissMarketingAd) },
            confirmButton = { TextButton(onClick = { viewModel.action(OnClickPhoneNumber) }) { Text(stringResource(R.string.btn_ok)) } },
            dismissButton = { TextButton(onClick = { viewModel.action(DismissMarketingAd) }) { Text(stringResource(R.string.btn_close)) } },
            text = { Text(stringResource(R.string.home_phone_number_ad)) },
        )
    }
    Column(modifier = (modifier ?: Modifier).fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = state.profile.nickname,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.clickable { viewModel.action(OnClickMyProfile) },
            )
            IconButton(onClick = { viewModel.action(OnClickSearchBar) }) {
                Icon(Icons.Filled.Search, contentDescription = null)
            }
            IconButton(onClick = { settingsFeature.openSettings(activity) }) {
                Icon(Icons.Filled.Settings, contentDescription = null)
            }
        }
        // The banner's image on top of the friend list (a plain placeholder until it loads, in the
        // placeholder's 4:1 shape) opens its link (OnClickBanner).
        state.marketingBanner?.let { banner ->
            DefaultImage(
                banner.imageUrl,
                Modifier.fillMaxWidth().aspectRatio(4f).clickable { viewModel.action(OnClickBanner.INSTANCE) },
                errorResource = R.drawable.home_banner_placeholder,
                placeHolderResource = R.drawable.home_banner_placeholder,
            )
        }
        // Pulling the list down refreshes it; its indicator shows while the list loads.
        PullToRefreshBox(
            isRefreshing = state.isLoading,
            onRefresh = { viewModel.action(OnRefreshFriends) },
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(friends) { friendRow(it) }
                // A fan without a ticket: adding a friend goes to the ticket purchase (OnClickPurchaseTicket).
                if (state.purchaseTicket == null) item {
                    TextButton(onClick = { viewModel.action(OnClickPurchaseTicket) }, modifier = Modifier.padding(horizontal = 8.dp)) {
                        Text(stringResource(R.string.chat_no_friend_add))
                    }
                }
                // The favourites' header: its edit control opens the favourites (OnClickEditFavorite).
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(text = stringResource(R.string.favorite_list_header), style = MaterialTheme.typography.titleSmall)
                        TextButton(onClick = { viewModel.action(OnClickEditFavorite) }) { Text(stringResource(R.string.btn_edit)) }
                    }
                }
                items(state.favoriteStars) { friendRow(it) }
                items(state.chatRooms) { room: ChatRoom ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { activity.chatFeature.openChatRoom(activity, room.hostChatRoomId, room.id) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The room's name over its latest message (a text message's words).
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = room.displayName)
                            when (val latest = room.latestMessage) {
                                is TextMessage -> Text(text = latest.content, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                                is Text2 -> Text(text = latest.content, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                                else -> Unit
                            }
                        }
                        if (room.unReadMessageCount > 0) {
                            Text(text = room.unReadMessageCount.toString(), color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
        }
    }
}
