/*
 * Emits one ServiceCheckPopupData, built from the remote config's "service_check_popup" entry,
 * into the collector the lambda is started with. invoke builds a fresh instance through create,
 * which stores the collector in L_0, then runs invokeSuspend, which parses the entry as JSON and
 * passes the object, or null, to emit with this instance as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.FanRemoteConfigRepository
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** [GetServiceCheckPopupUseCase]의 Flow collector suspend lambda. */
@Suppress("UNCHECKED_CAST", "unused")
@kotlin.coroutines.jvm.internal.DebugMetadata(sourceFile = "GetServiceCheckPopupUseCase.kt", lineNumbers = [16], indexToLabel = [], spilled = [], localNames = [], methodName = "invokeSuspend", className = "com.mimeza.fromm.domain.fan.usecase.GetServiceCheckPopupUseCase\$invoke\$1")
internal class GetServiceCheckPopupSuspendLambda(
    private val outer: GetServiceCheckPopupUseCase,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    kotlin.jvm.functions.Function2<FlowCollector<ServiceCheckPopupData?>, Continuation<Unit>, Any?> {
    /**
     * Set only on instances made by create; invokeSuspend reads it with !!, so it must be filled
     * before running.
     */
    private var L_0: FlowCollector<ServiceCheckPopupData?>? = null

    override fun invoke(p1: FlowCollector<ServiceCheckPopupData?>, p2: Continuation<Unit>): Any? =
        (this.create(p1, p2) as GetServiceCheckPopupSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = GetServiceCheckPopupSuspendLambda(outer, completion as Continuation<Any?>)
        instance.L_0 = value as FlowCollector<ServiceCheckPopupData?>
        return instance
    }

    // suspend 함수 emit을 이 continuation을 직접 넘겨 호출
    override fun invokeSuspend(o: Result<Any?>): Any? = ((L_0!!)::emit as Function2<ServiceCheckPopupData?, Continuation<Unit>, Any?>).invoke(ServiceCheckPopupData(
                    run {
                        // This cast sits outside the try, so a repository of another type throws
                        // instead of yielding null.
                        val d = (outer.repository as FanRemoteConfigRepository).remoteConfig
                        try {
                            val obj = JSONObject(d.getString("service_check_popup"))
                            val content = obj.getString("content")
                            // Blank content such as "  " gives null, the same as a missing or
                            // malformed entry.
                            if (content.isBlank()) null else obj
                        } catch (_: Exception) {
                            // Any parse failure, such as a missing "content" key, becomes null
                            // rather than failing the flow.
                            null
                        }
                    }
                ), this)
}
