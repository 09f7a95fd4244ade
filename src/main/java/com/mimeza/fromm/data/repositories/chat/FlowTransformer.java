/*
 * Wraps an upstream h_2 so that collecting it routes values through a collector chosen by kind.
 * Kind 0 uses ChatSyncStreamMapper with a ChatCoreRepositoryImpl, 1 uses FilteringFlowCollector
 * with a ChatPredicate, and any other number uses BestFriendRestartChecker with a DispatchHolder.
 * The transform object must match kind because it is cast on each collect, and a mismatch throws
 * ClassCastException only when collection starts.
 */
package com.mimeza.fromm.data.repositories.chat;

import ad.b_2;

import com.mimeza.fromm.domain.chat.usecases.BestFriendRestartChecker;
import com.mimeza.fromm.domain.chat.usecases.ChatPredicate;
import com.mimeza.fromm.domain.chat.usecases.FilteringFlowCollector;

import app.dispatch2.DispatchHolder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.t_2;

public final class FlowTransformer implements h_2 {
    public final int kind;
    public final h_2 upstream;
    public final Object transform;

    public FlowTransformer(h_2 upstream, Object transform, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override // kotlinx.coroutines.flow.h_2
    public final Object collect(i downstream, b_2 continuation) {
        // Each branch returns COROUTINE_SUSPENDED unchanged, so the caller knows collection paused
        // and will resume later; any other result is replaced with Wc.r_2.a.
        switch (this.kind) {
            case 0:
                // Only kind 0 casts upstream to t_2 before collecting, so this kind also requires
                // an upstream of that type.
                Object objCollect = ((t_2) this.upstream).collect(new ChatSyncStreamMapper(downstream, (ChatCoreRepositoryImpl) this.transform), continuation);
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Wc.r_2.a;
            case 1:
                Object objCollect2 = this.upstream.collect(new FilteringFlowCollector(downstream, (ChatPredicate) this.transform), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Wc.r_2.a;
            default:
                Object objCollect3 = this.upstream.collect(new BestFriendRestartChecker(downstream, (DispatchHolder) this.transform), continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Wc.r_2.a;
        }
    }
}
