/*
 * Stores the Boolean willShow in the repository's DataStore preferences as a two-argument suspend
 * lambda. invoke gets a fresh instance from create and runs invokeSuspend, which starts the edit
 * in state 0. If the edit suspends, the lambda finishes in state 1 when it is resumed with the
 * edit's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.SetWillShowRecommendStarUseCase\$invoke\$1",
    f = "SetWillShowRecommendStarUseCase.kt",
    l = [13],
    m = "invokeSuspend",
)
internal class SetWillShowRecommendStarLambda(
    private val useCase: SetWillShowRecommendStarUseCase,
    private val willShow: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Used to indicate which branch to take next upon coroutine resumption.
    var label: Int = 0

    /**
     * The first argument is ignored. Each call returns a new instance with label 0 that shares
     * useCase and willShow, so runs never share state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SetWillShowRecommendStarLambda(useCase, willShow, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SetWillShowRecommendStarLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label becomes 1 before the edit starts, so a resumption after suspension takes
                // the branch that only rethrows a failure.
                label = 1
                val repository = useCase.repository as DataStoreRepositoryImpl
                // Stores the flag under its preference key.
                val transform: suspend (MutablePreferences) -> Unit = { preferences ->
                    preferences[DataStoreRepositoryImpl.WILL_SHOW_RECOMMEND_STAR_KEY] = willShow
                }
                // If edit suspends, COROUTINE_SUSPENDED goes up the call chain and this object
                // resumes later. Otherwise control falls through and returns Unit.
                if (repository.dataStore.edit(transform, this) == singletons) {
                    return singletons
                }
            }
            1 -> result.throwOnFailure()
            else -> throw java.lang.IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        return kotlin.Unit
    }
}
