/*
 * Builds a theme entity from a fetched theme model plus asset values carried in the request, saves
 * it through the repository, then emits one Unit. The method extends FlowCollector, so it must run
 * inside a flow builder, and the Unit is emitted only after saveArtiTheme returns.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.ArtiThemeModel
import com.mimeza.fromm.data.fan.repository.ArtiThemeRepository
import com.mimeza.fromm.data.fan.source.local.db.entity.ArtiThemeEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class SaveArtiThemeUseCaseFlatMapLatest(
    private val repository: ArtiThemeRepository,
    private val args: SaveArtiThemeRequest
) {
    /**
     * The model supplies the id, flags, groups and colours, while the request's values map
     * supplies the icon, splash and both titles.
     */
    suspend fun FlowCollector<Unit>.emitSaved(it: ArtiThemeModel) {
        // A missing "icon" key falls back to a default, whereas splash and both titles pass
        // through as possibly null.
        val icon = (args.values["icon"] ?: "")

        // groups keeps only each group's id, iconId takes a fixed fallback when the model has
        // none, and every colour uses a safe call, so a null colors leaves all colour fields null.
        val entity = ArtiThemeEntity(
            id = it.id,
            icon = icon,
            splash = args.values["splash"],
            titleDark = args.values["title_dark"],
            titleLight = args.values["title_light"],
            iconId = it.iconId ?: "ui.splash.SplashActivity",
            profileBackground = it.colors?.profileBackground,
            profileText = it.colors?.profileText,
            splashBackground = it.colors?.splashBackground,
            recommendOnAuth = it.recommendGroupOnly,
            messageBackground = it.colors?.messageBackground,
            messageText = it.colors?.messageText,
            titleOverseas = it.titleOverseas,
            groups = it.group.map { group -> group.id },
            bestFriend = it.bestFriendOnly,
            timeText = it.colors?.timeText,
            dividerText = it.colors?.dividerText,
            starNickText = it.colors?.starNickText,
            dividerBackground = it.colors?.dividerBackground,
            chatRoomBackground = it.colors?.chatRoomBackground,
            receivedMessageText = it.colors?.receivedMessageText,
            receivedMessageBackground = it.colors?.receivedMessageBackground
        )

        repository.saveArtiTheme(entity)

        // Emits a single Unit to the outer collector as the completion signal.
        emitAll(flow {
            emit(Unit)
        })
    }
}
