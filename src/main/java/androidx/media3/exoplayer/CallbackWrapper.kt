/*
 * Serves several unrelated callback interfaces from one class. kind and arg choose what each call
 * does, and target is cast to whatever that call expects. invoke forwards player events to a
 * listener, and apply rebuilds an ArtiProfileState from a friend status. get and then pass target
 * and arg to static helpers, and applyState moves a SideSheetBehavior to the state in arg. A
 * target of the wrong type for the called method fails with ClassCastException.
 */
package androidx.media3.exoplayer

import accessibility.StateApplier
import android.view.View
import androidx.compose.foundation.text.input.internal.c_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.Supplier
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.NicknameInput
import app.friends.NormalFriend
import app.friends.NotFriend
import mediaevents.MediaListenerEvent
import mediaplayer.MediaEntry
import mediaplayer.PlayerListener
import playerevents.PlayerListenerEvent
import billing.SubscriptionChange
import billing.TicketNone

/**
 * Only invoke and apply read kind; get, then and applyState ignore it.
 */
class CallbackWrapper(val arg: Int, val target: Any?, val kind: Int) : MediaListenerEvent, PlayerListenerEvent, Supplier<Any?>, Reducer, Continuation<Any?, Any?>, StateApplier {

    /**
     * Kinds 1 and 0 go to PlayerListener, and every other kind goes to Player.Listener with target
     * as a MediaItem; kind 0 does not use target.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> (listener as PlayerListener).onMediaItemTransition(target as MediaEntry?, arg)
            0 -> (listener as PlayerListener).onTimelineChanged(arg)
            else -> (listener as Player.Listener).onMediaItemTransition(target as MediaItem?, arg)
        }
    }

    /**
     * Kind 4 expects a NormalFriend target and only swaps the status, clears isLoading and stores
     * arg as ticketTrustLevel; every other kind expects NotFriend and also rebuilds the nickname
     * input.
     */
    override fun apply(state: MviState): MviState = when (kind) {
        4 -> {
            val s = target as NormalFriend
            val current = state as ArtiProfileState
            current.copy(
                friendStatus = s,
                isLoading = false,
                ticketTrustLevel = arg,
            )
        }
        else -> {
            val s = target as NotFriend
            val current = state as ArtiProfileState
            val oldTicket = current.ticket
            val nickname = current.nicknameInput.nickname
            val nicknameLength = nickname.length
            val margin = nickname.length
            // Submission is allowed for TicketNone, or for a SubscriptionChange whose ticket
            // status is at most arg: with arg 2, status 1 gives true and status 3 gives false. A
            // null ticket yields a null status, which matches neither case, so the result is
            // false.
            val newCanSubmit = oldTicket?.status.let {
                it == TicketNone || (it is SubscriptionChange && it.ticket.status <= arg)
            }
            // Keeps the nickname text, resets the second field to an empty string and puts the
            // nickname length into both length slots, so a 5-character nickname gives 5 and 5.
            current.copy(
                friendStatus = s,
                nicknameInput = NicknameInput(
                    nickname,
                    "",
                    nicknameLength,
                    margin,
                    s,
                    newCanSubmit,
                ),
                ticketTrustLevel = arg,
            )
        }
    }

    override fun get(): Any? = LocalStore.a(target as LocalStore, arg)

    override fun then(task: Task<Any?>): Any? = FirebaseAuthCredentialsProvider.a(target as FirebaseAuthCredentialsProvider, arg, task)

    override fun applyState(view: View): Boolean {
        val target = target as SideSheetBehavior<*>
        val arg = arg
        // Rejects 1 and 2 with IllegalArgumentException; for example, arg 2 fails with
        // STATE_SETTLING should not be set externally, while any other value continues.
        require(arg != 1 && arg != 2) { "STATE_" + (if (arg == 1) "DRAGGING" else "SETTLING") + " should not be set externally." }
        val weakRef = target.p
        // With no view reference, or one whose view is gone, the state goes straight to target.s
        // and no runnable is built.
        if (weakRef == null || weakRef.get() == null) {
            target.s(arg)
            return true
        }
        val child = target.p.get() as View
        // Run the action now, or after a pending layout if the view is attached.
        val action =
            c_2(
                arg,
                target,
                7,
            )
        val parent = child.parent
        // Only true when a parent exists and has a layout pending.
        val waitingForLayout = parent != null && parent.isLayoutRequested
        if (waitingForLayout && child.isAttachedToWindow) {
            child.post(action)
        } else {
            action.run()
        }
        // Every call that passes the require returns true.
        return true
    }
}
