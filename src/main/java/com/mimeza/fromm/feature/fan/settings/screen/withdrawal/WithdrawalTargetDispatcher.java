/*
 * Turns a fixed integer index into one of thirty preset values and passes that value to a callback
 * when invoked with no arguments. The values belong to several screens: withdrawal clicks,
 * favorite edit clicks, goodbye dialog clicks, friend detail clicks, three RoomInfo targets,
 * broadcast controls and playback controls. The index is set once in the constructor, so each
 * instance sends the same value on every call. The class only selects and forwards; what happens
 * next depends on the callback the caller supplies.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.domain.live.models.RoomInfo;
import com.mimeza.fromm.feature.favorite.screen.FavoriteDoneClick;
import com.mimeza.fromm.feature.favorite.screen.FavoriteEditClick;
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeCancelClick;
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeConfirmClick;
import com.mimeza.fromm.feature.frienddetail.screen.main.FriendDetailBackClick;
import com.mimeza.fromm.feature.frienddetail.screen.main.FriendDetailFavoriteClick;
import com.mimeza.fromm.feature.frienddetail.screen.main.FriendDetailMenuClick;
import com.mimeza.fromm.feature.frienddetail.screen.main.FriendDetailProfileClick;
import com.mimeza.fromm.feature.frienddetail.screen.main.FriendDetailShareClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastBeautyClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastCameraFlipClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastChatToggleClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastCloseClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastEndClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastFilterClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastMicToggleClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastNoticeClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastPauseClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastResumeClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastSettingsClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastShareClick;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastStartClick;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackCloseClick;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackPlayClick;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackSeekClick;
import functions.Function0;
import functions.Function1;
import kotlin.Unit;

// index 에 해당하는 이벤트를 콜백으로 전달
public final class WithdrawalTargetDispatcher implements Function0 {

    @Override
    public final Object invoke() {


        // Each case maps one index to one value by position. Inserting or reordering cases changes
        // what every later index sends to existing callers.
        switch (this.index) {
            // Indexes 0 and 1 send the withdrawal screen's own confirm and back clicks.
            case 0:
                this.callback.invoke(WithdrawalConfirmClick.INSTANCE);
                break;
            case 1:
                this.callback.invoke(WithdrawalBackClick.INSTANCE);
                break;
            // Indexes 2 and 3 send the favorite edit and done clicks, and indexes 4 and 5 send the
            // goodbye confirm and cancel clicks.
            case 2:
                this.callback.invoke(FavoriteEditClick.INSTANCE);
                break;
            case 3:
                this.callback.invoke(FavoriteDoneClick.INSTANCE);
                break;
            case 4:
                this.callback.invoke(GoodbyeConfirmClick.INSTANCE);
                break;
            case 5:
                this.callback.invoke(GoodbyeCancelClick.INSTANCE);
                break;
            // Indexes 6 to 10 send the friend detail clicks in the order menu, share, favorite,
            // back, profile.
            case 6:
                this.callback.invoke(FriendDetailMenuClick.INSTANCE);
                break;
            case 7:
                this.callback.invoke(FriendDetailShareClick.INSTANCE);
                break;
            case 8:
                this.callback.invoke(FriendDetailFavoriteClick.INSTANCE);
                break;
            case 9:
                this.callback.invoke(FriendDetailBackClick.INSTANCE);
                break;
            case 10:
                this.callback.invoke(FriendDetailProfileClick.INSTANCE);
                break;
            // Indexes 11 to 13 send RoomInfo.Target values, not INSTANCE singletons, in the order
            // Membership, Message, Channel.
            case 11:
                this.callback.invoke(RoomInfo.Target.Membership);
                break;
            case 12:
                this.callback.invoke(RoomInfo.Target.Message);
                break;
            case 13:
                this.callback.invoke(RoomInfo.Target.Channel);
                break;
            // Indexes 14 to 26 send broadcast control clicks, from start through close.
            case 14:
                this.callback.invoke(BroadcastStartClick.INSTANCE);
                break;
            case 15:
                this.callback.invoke(BroadcastEndClick.INSTANCE);
                break;
            case 16:
                this.callback.invoke(BroadcastCameraFlipClick.INSTANCE);
                break;
            case 17:
                this.callback.invoke(BroadcastMicToggleClick.INSTANCE);
                break;
            case 18:
                this.callback.invoke(BroadcastSettingsClick.INSTANCE);
                break;
            case 19:
                this.callback.invoke(BroadcastShareClick.INSTANCE);
                break;
            case 20:
                this.callback.invoke(BroadcastChatToggleClick.INSTANCE);
                break;
            case 21:
                this.callback.invoke(BroadcastBeautyClick.INSTANCE);
                break;
            case 22:
                this.callback.invoke(BroadcastFilterClick.INSTANCE);
                break;
            case 23:
                this.callback.invoke(BroadcastNoticeClick.INSTANCE);
                break;
            case 24:
                this.callback.invoke(BroadcastPauseClick.INSTANCE);
                break;
            case 25:
                this.callback.invoke(BroadcastResumeClick.INSTANCE);
                break;
            case 26:
                this.callback.invoke(BroadcastCloseClick.INSTANCE);
                break;
            // Indexes 27 and 28 send the playback play and seek clicks.
            case 27:
                this.callback.invoke(PlaybackPlayClick.INSTANCE);
                break;
            case 28:
                this.callback.invoke(PlaybackSeekClick.INSTANCE);
                break;
            // Every other index falls through to PlaybackCloseClick, including 29, any larger
            // value and any negative value. An out-of-range index therefore still sends a value
            // instead of failing.
            default:
                this.callback.invoke(PlaybackCloseClick.INSTANCE);
        }


        // Returns Unit because Function0 needs a result. Whatever the callback returns is
        // discarded.
        return Unit.INSTANCE;
    }

    /**
     * Receives the chosen value exactly once per invoke call, since every case makes a single
     * call.
     */
    public final Function1 callback;
    /**
     * Picks the value to send and stays fixed for the life of the instance.
     */
    public final int index;

    public WithdrawalTargetDispatcher(Function1 callback, int index) {
        super();
        this.index = index;
        this.callback = callback;
    }
}
