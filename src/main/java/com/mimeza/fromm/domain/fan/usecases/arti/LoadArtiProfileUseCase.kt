/*
 * Gathers the data one artist's profile screen needs into a GoodbyeNormalFriendResult. Five
 * repository calls run concurrently inside coroutineScope, so any uncaught failure cancels the
 * others and fails the whole call. The applied theme and the config are read only after all five
 * finish, and missing data there becomes null or false.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

import app.theme.ProfileTheme
import com.mimeza.fromm.domain.fan.exceptions.ChannelException
import repository.AppThemeRepository
import repository.ArtiRepository
import repository.ChannelRepository
import repository.CommonRepository
import repository.FanRepository
import repository.SubscriptionRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadArtiProfileUseCase(
  private val artiRepository: ArtiRepository,
  private val channelRepository: ChannelRepository,
  private val fanRepository: FanRepository,
  private val subscriptionRepository: SubscriptionRepository,
  private val appThemeRepository: AppThemeRepository,
  private val commonRepository: CommonRepository,
) {
  suspend operator fun invoke(args: ArtiIdParam): GoodbyeNormalFriendResult = coroutineScope {

    // 1. async로 5개 독립 호출 병렬 실행
    val friendDeferred = async { artiRepository.getFriend(args.artistId) }
    // A missing channel is an expected case here: ChannelNotFound becomes null, while any other
    // exception still fails the scope.
    val subscribedChannelDeferred = async {
      try {
        channelRepository.getChannelInfoByArti(args.artistId)
      } catch (e: ChannelException.ChannelNotFound) {
        null
      }
    }
    val fanDeferred = async { fanRepository.getFanProfile(false, false) }
    val friendsDeferred = async { artiRepository.getFriends() }
    val ticketDeferred = async { subscriptionRepository.getPurchaseTicket(false, false) }

    // 2. await
    val friend = friendDeferred.await()
    val subscribedChannel = subscribedChannelDeferred.await()
    val fan = fanDeferred.await()
    val friends = friendsDeferred.await()
    val ticket = ticketDeferred.await()

    // 3. theme (실패 시 null)
    val theme: ProfileTheme? = try {
      // Any exception from the theme lookup leaves the theme null instead of failing the result.
      appThemeRepository.getAppliedArtiTheme().profileTheme
    } catch (e: Exception) {
      null
    }

    // 4. BFF goodbye targets 여부 확인 (동기)
    val isBffGoodbyeEnabled = commonRepository.getConfig()
      ?.bffGoodbyeTargets?.ids
      ?.contains(friend.arti.id) == true

    // The BFF flag is true only when the config, its targets and a matching arti id all exist; for
    // example, a null config gives false. The friends count is just the size of normalFriends.
    GoodbyeNormalFriendResult(
      friend = friend,
      subscribedChannel = subscribedChannel,
      userNickname = fan.nickname,
      ticket = ticket,
      normalFriendsCount = friends.normalFriends.size,
      theme = theme,
      isBffGoodbyeEnabled = isBffGoodbyeEnabled,
    )
  }
}
