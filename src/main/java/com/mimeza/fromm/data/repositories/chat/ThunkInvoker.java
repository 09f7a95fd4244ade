/*
 * Holds a value and a kind so that a single invoke() can run one of four deferred actions. Kind 0
 * completes the value through AsyncChannels.complete, 1 passes a string and upper bounds taken
 * from an ActionCallback to m_2.r, 2 gathers lookups over a name set, and any other kind returns
 * the value cast to List. The value's type must suit kind, because each branch casts it.
 */
package com.mimeza.fromm.data.repositories.chat;

import com.mimeza.fromm.common.compose.components.list.ActionCallback;
import com.mimeza.fromm.core.async.AsyncChannels;

import D6.m_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kd.a_2;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.g_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import kotlinx.coroutines.k_2;

public final class ThunkInvoker implements a_2 {
    public final int kind;
    public final Object value;

    public ThunkInvoker(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kd.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AsyncChannels.complete((k_2) this.value);
                return Wc.r_2.a;
            case 1:
                ActionCallback actionCallback = (ActionCallback) this.value;
                // The string is built from the callback's target cast to Kd.f_2, and the bounds
                // come from its argument cast to g_2; both casts run on every invoke.
                return m_2.r("Scope for type parameter " + ((Kd.f_2) actionCallback.target).b(), ((g_2) actionCallback.argument).getUpperBounds());
            case 2:
                p_2 memberScope = (p_2) this.value;
                // A HashSet merges the results, so an entry returned by both lookups, or for
                // several names, appears only once.
                Collection hashSet = new HashSet();
                // The name set is obtained by invoking memberScope.e.D each time this branch runs;
                // an empty set yields an empty result.
                Iterator it = ((Set) memberScope.e.D.invoke()).iterator();
                while (it.hasNext()) {
                    Kd.f_2 name = (Kd.f_2) it.next();
                    // Both lookups for every name use FOR_NON_TRACKED_SCOPE.
                    NoLookupLocation noLookupLocation = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                    hashSet.addAll(memberScope.c(name, noLookupLocation));
                    hashSet.addAll(memberScope.e(name, noLookupLocation));
                }
                return hashSet;
            default:
                return (List) this.value;
        }
    }
}
