/*
 * Builds a theme database row from a theme model and extra string lookups, then inserts it through
 * the repository's DAO and reports completion as a cold Flow. Nothing is written until the Flow is
 * collected, and each collection inserts again.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ArtiThemeModel
import com.mimeza.fromm.data.fan.repository.ArtiThemeRepositoryImpl
import com.microsoft.clarity.hh.n
import com.microsoft.clarity.ii.v1
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class SaveArtiThemeUseCase @Inject constructor(
    private val repository: n
) {
    /**
     * flatMapLatest over a one-element flowOf runs the transform once per collection.
     * ArtiThemeEntity takes its arguments by position, so their order must match its constructor.
     * A null iconId stores "ui.splash.SplashActivity", and a missing "icon" key stores an empty
     * string.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: v1): Flow<Unit> = flowOf(args.a).flatMapLatest { artiTheme: ArtiThemeModel ->
        (repository as ArtiThemeRepositoryImpl).themeDao.insertTheme(
            ArtiThemeEntity(
                artiTheme.id,
                args.b["icon"] ?: "",
                args.b["splash"],
                args.b["title_dark"],
                args.b["title_light"],
                artiTheme.iconId ?: "ui.splash.SplashActivity",
                artiTheme.adminName,
                artiTheme.colors?.profileBackground,
                artiTheme.colors?.profileText,
                artiTheme.colors?.splashBackground,
                artiTheme.recommendGroupOnly,
                artiTheme.colors?.messageBackground,
                artiTheme.colors?.messageText,
                artiTheme.titleOverseas,
                artiTheme.group.map { it.id },
                artiTheme.groupOnly,
                artiTheme.bestFriendOnly,
                artiTheme.colors?.timeText,
                artiTheme.colors?.dividerText,
                artiTheme.colors?.starNickText,
                artiTheme.colors?.dividerBackground,
                artiTheme.colors?.chatRoomBackground,
                artiTheme.colors?.receivedMessageText,
                artiTheme.colors?.receivedMessageBackground,
                artiTheme.nameOverseas,
                artiTheme.storeUrl,
                artiTheme.minVersion
            )
        )
        // Emitted only after insertTheme returns, so if the insert throws, the flow ends with that
        // error and emits no Unit.
        flow { emit(Unit) }
    }
}
