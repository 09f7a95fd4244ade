/*
 * Emits one Unit to a flow collector after making sure the is-edited favorite-star flag is stored
 * as true. create keeps the collector in spilled. invokeSuspend reads the flag, writes true only
 * if the read gives false, and then emits. Labels 1, 2 and 3 mark a resumption after the read, the
 * write and the emit.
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
import kotlinx.coroutines.flow.FlowCollector

@DebugMetadata(
    c = "com.mimeza.fromm.domain.fanlegacy.usecase.UpdatedIsEditedFavoriteStarUseCase\$invoke\$1",
    f = "UpdatedIsEditedFavoriteStarUseCase.kt",
    l = [13, 14, 16],
    m = "invokeSuspend",
)
internal class UpdatedIsEditedFavoriteStarLambda(
    private val useCase: UpdatedIsEditedFavoriteStarUseCase,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Used as a reference of the FlowCollector instance that is in context when flow is collected.
    private var spilled: Any? = null

    // Used to indicate which branch to take next upon coroutine resumption.
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = UpdatedIsEditedFavoriteStarLambda(useCase, completion as Continuation<Any?>)
        // The first argument is the collector, and it must be kept here because the emit below
        // reads it back from spilled.
        lambda.spilled = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as UpdatedIsEditedFavoriteStarLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val singletons = COROUTINE_SUSPENDED
        // isEdited starts as the resumed outcome, so in state 1 it already holds the Boolean from
        // the read.
        var isEdited: Any? = result
        when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                isEdited = (useCase.repository as DataStoreRepositoryImpl).getIsEditedFavoriteStar(this)
                if (isEdited == singletons) {
                    return singletons
                }
            }
            // States 1 and 2 only rethrow a failure and continue below, where label separates a
            // resumption after the read from one after the write.
            1, 2 -> result.throwOnFailure()
            3 -> {
                result.throwOnFailure()
                return kotlin.Unit
            }
            else -> throw java.lang.IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        // Example: the read gives false in state 1, so the write runs with label 2. On resumption
        // in state 2 the label check short-circuits, so the edit's outcome is never cast to
        // Boolean. A read that gives true skips the write.
        @Suppress("UNCHECKED_CAST")
        val collector = spilled as FlowCollector<Unit>
        // In state 2 the flag has already been stored.
        if (label != 2 && !(isEdited as Boolean)) {
            label = 2
            val repository = useCase.repository as DataStoreRepositoryImpl
            // Stores the flag under its preference key.
            val transform: suspend (MutablePreferences) -> Unit = { preferences ->
                preferences[DataStoreRepositoryImpl.IS_EDITED_FAVORITE_STAR_KEY] = true
            }
            if (repository.dataStore.edit(transform, this) == singletons) {
                return singletons
            }
        }
        // Clearing spilled drops the reference to the collector before emitting. With label 3, a
        // resumption after the emit just returns Unit.
        spilled = null
        label = 3
        if (collector.emit(kotlin.Unit, this) == singletons) {
            return singletons
        }
        return kotlin.Unit
    }
}
