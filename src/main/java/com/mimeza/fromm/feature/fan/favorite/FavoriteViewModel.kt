/*
 * Holds the logic behind a favorites screen, with a state of type w that starts from two empty
 * lists, false, u and true. Each action goes first to d, then to a coroutine on viewModelScope
 * that branches on its type. Depending on the action, it loads data through
 * FavoriteArtiSceneUseCase, sends an update through FavoriteArtiUpdateUseCase, or passes p, q, o
 * or l values to f and e.
 */
package com.mimeza.fromm.feature.fan.favorite

import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteArtiSceneUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteArtiUpdateUseCase
import com.microsoft.clarity.rm.a
import com.microsoft.clarity.rm.b
import com.microsoft.clarity.rm.c
import com.microsoft.clarity.rm.f
import com.microsoft.clarity.rm.g
import com.microsoft.clarity.rm.h
import com.microsoft.clarity.rm.i
import com.microsoft.clarity.rm.k
import com.microsoft.clarity.rm.l
import com.microsoft.clarity.rm.o
import com.microsoft.clarity.rm.p
import com.microsoft.clarity.rm.q
import com.microsoft.clarity.rm.s
import com.microsoft.clarity.rm.t
import com.microsoft.clarity.rm.u
import com.microsoft.clarity.rm.w
import com.microsoft.clarity.bi.x
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FavoriteViewModel(
    val favoriteArtiSceneUseCase: FavoriteArtiSceneUseCase,
    val favoriteArtiUpdateUseCase: FavoriteArtiUpdateUseCase,
) : com.microsoft.clarity.ah.b<w>(w(emptyList(), emptyList(), false, u, true)) {
    /**
     * Authorization failures go to e(k); every other throwable falls through to f(p(s)).
     */
    override suspend fun h(throwable: Throwable) {
        when (throwable) {
            is AppException.AuthorizationFailed -> e(k)
            else -> f(p(s))
        }
    }

    fun dispatchAction(action: i) {
        d(action)
        viewModelScope.launch(d) {
            when (action) {
                is a -> {
                    f(q(action.a))
                }
                // Object actions are matched by equality; only a is matched by type, so that its a
                // field can be read.
                f -> {
                    // The cast throws ClassCastException if e.value is not a w, and e(l) runs only
                    // after the update use case returns.
                    val state = e.value as w
                    favoriteArtiUpdateUseCase(x(state.b))
                    e(l)
                }
                h -> {
                    loadFavoriteArtiScene()
                }
                com.microsoft.clarity.rm.d -> {
                    f(p(u))
                }
                c -> {
                    f(p(u))
                }
                // Both b and g read state.c, and that flag alone picks the branch in
                // updateFavoriteSelection.
                b -> {
                    val state = e.value as w
                    updateFavoriteSelection(state.c)
                }
                g -> {
                    val state = e.value as w
                    updateFavoriteSelection(state.c)
                }
                com.microsoft.clarity.rm.e -> {
                    e(l)
                }
                else -> Unit
            }
        }
    }

    private suspend fun loadFavoriteArtiScene() {
        // If the use case throws, f is skipped and the exception leaves the launched coroutine.
        val response = favoriteArtiSceneUseCase.invoke()
        f(o(response.a, response.b))
    }

    private suspend fun updateFavoriteSelection(isSelected: Boolean) {
        if (isSelected) {
            // 선택된 경우
            f(p(t))
        } else {
            // 해제된 경우
            e(l)
        }
    }
}
