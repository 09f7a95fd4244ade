/*
 * One-argument callback that writes an Integer into a stored int state, which must be an E0_2.
 * classIds 0 and 1 keep a running minimum and treat a zero state as empty; any other classId
 * overwrites the state unconditionally.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class IndexStateUpdater implements kd.k_2 {
    public final int classId;
    public final androidx.compose.runtime.X_2 field$state;

    public IndexStateUpdater(androidx.compose.runtime.X_2 state, int classId) {
        this.classId = classId;
        this.field$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Wc.r_2 unit = Wc.r_2.a;
        switch (this.classId) {
            case 0:
                int value = ((Integer) obj).intValue();
                float spacing = ChatRoomScreen.spacing;
                // The stored X_2 is cast to E0_2, so a state of any other kind throws
                // ClassCastException when the callback runs.
                androidx.compose.runtime.E0_2 intState = (androidx.compose.runtime.E0_2) this.field$state;
                // Keep the smallest non-zero value seen so far
                if (intState.l() == 0 || value < intState.l()) {
                    intState.m(value);
                }
                return unit;
            case 1:
                int value2 = ((Integer) obj).intValue();
                float bottomSpacing = com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyScreenKt.bottomSpacing;
                androidx.compose.runtime.E0_2 intState2 = (androidx.compose.runtime.E0_2) this.field$state;
                // Same minimum rule as classId 0. From state 0, inputs 40, 25 and 60 leave 40, 25
                // and 25. An input of 0 also wins, after which the next value is taken as if
                // empty.
                if (intState2.l() == 0 || value2 < intState2.l()) {
                    intState2.m(value2);
                }
                return unit;
            // Any classId other than 0 or 1 stores every value as is, larger or smaller.
            default:
                ((androidx.compose.runtime.E0_2) this.field$state).m(((Integer) obj).intValue());
                return unit;
        }
    }
}
