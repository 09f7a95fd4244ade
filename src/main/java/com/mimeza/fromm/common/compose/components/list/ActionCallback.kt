/*
 * Zero-argument callback that binds a stored action to a stored parameter, with kind choosing what
 * invoke() does. Kinds 0 to 2 adapt a SimpleListItem, chat room or friend value, pass it to the
 * action and return Unit. Kind 3 and the fallback branch use the descriptor constructor and return
 * a built value.
 */
package com.mimeza.fromm.common.compose.components.list

import app.chat.model.ChatRoom
import app.friends.NormalFriend
import com.mimeza.fromm.data.repositories.chat.ThunkInvoker
import com.mimeza.fromm.feature.fan.home.screen.home.OnClickChatRoom
import Sd.i
import Yd.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.t_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.j
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.V_2
import kotlin.reflect.jvm.internal.impl.types.v_2
import java.util.Collections

class ActionCallback : () -> Any? {

    // Selects which of the callback bodies in invoke() runs.
    val kind: Int
    val action: Any?
    val param: Any?

    constructor(action: (Any?) -> Any?, param: Any?, kind: Int) {
        this.kind = kind
        this.action = action
        this.param = param
    }

    /**
     * Stores the descriptor as param, for kind 3 and the fallback branch.
     */
    constructor(descriptor: m_2, action: Any?, kind: Int) {
        this.kind = kind
        this.param = descriptor
        this.action = action
    }

    override fun invoke(): Any? {
        // A param or action that is not the type its branch casts to throws ClassCastException
        // when invoked.
        when (kind) {
            0 -> {
                (action as (Any?) -> Any?).invoke(param as SimpleListItem)
                return Unit
            }
            1 -> {
                val onClick = action as (Any?) -> Any?
                val chatRoom = param as ChatRoom
                // The chat room is reduced to its id and name before the action sees it.
                val id = chatRoom.id
                val name = chatRoom.name
                onClick.invoke(OnClickChatRoom(id, name))
                return Unit
            }
            2 -> {
                (action as (Any?) -> Any?).invoke((param as NormalFriend).arti.id)
                return Unit
            }
            3 -> {
                val attributes = G_2.c
                val type = (param as g_2).q()
                val arguments = Collections.EMPTY_LIST
                // The ThunkInvoker is given this callback itself, together with the value 1.
                val thunk = ThunkInvoker(this, 1)
                val storageManager = i.e
                return v_2.d(
                    arguments,
                    j(storageManager, thunk),
                    attributes,
                    type,
                    false
                )
            }
            else -> {
                // Collects c_3 applied with action to every element of param's g(); an empty
                // collection gives an empty result.
                val substituted = e_2<t_2>()
                for (descriptor in (param as kotlin.reflect.jvm.internal.impl.descriptors.impl.t_2).g() as Collection<t_2>) {
                    substituted.add(descriptor.c_3(action as V_2))
                }
                return substituted
            }
        }
    }
}
