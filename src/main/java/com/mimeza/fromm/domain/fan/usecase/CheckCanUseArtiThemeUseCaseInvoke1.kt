/*
 * Decides whether an arti theme can be used by matching the theme's group member ids against ids
 * taken, through the wrapped use case's idSet, from the enjoy list (plus friends for group-only
 * themes), and wraps that with the enabled flag, best-friend restriction and localized name.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.ArtiThemeModel
import com.mimeza.fromm.data.fan.model.FriendsModel
import java.util.Locale

internal class CheckCanUseArtiThemeUseCaseInvoke1(
    private val useCase: CheckCanUseArtiThemeUseCase,
) {

    suspend operator fun invoke(configData: ArtiThemeModel, favoritList: FriendsModel, enjoyList: List<EnjoyModel>): CheckCanUseArtiThemeResult {
        // A null bestFriendOnly counts as false.
        val isBestFriend = configData.bestFriendOnly == true
        val isGroup: Boolean

        val needGpayCharge = if (isBestFriend) {
            val enjoyIdSet = useCase.idSet(enjoyList)
            val groupIdList = configData.group.map { it.id }
            isGroup = false
            // Purchase is needed when any enjoy id is outside the group, e.g. enjoy ids {1,2}
            // minus group {1} leaves {2}, so needBuy is true.
            enjoyIdSet.minus(groupIdList.toSet()).isNotEmpty()
        } else {
            if (configData.groupOnly) {
                val enjoyFriendList = enjoyList + favoritList.friends
                val enjoyIdSet = useCase.idSet(enjoyFriendList)
                // A group member id found among the enjoy or friend ids is enough.
                isGroup = configData.group.any { member -> enjoyIdSet.contains(member.id) }
            } else {
                isGroup = true
            }

            false
        }

        return CheckCanUseArtiThemeResult(
            needBuy = needGpayCharge,
            needGroup = isGroup,
            isEnabled = configData.enabled,
            isOnlyBest = isBestFriend,
            // Localized name for the device language, falling back to Korean, then to an empty string
            message = configData.nameOverseas?.let { nameOverseas ->
                val languageCode = Locale.getDefault().language
                nameOverseas.getOrDefault(languageCode, nameOverseas["ko"] ?: "")
            } ?: ""
        )
    }
}
