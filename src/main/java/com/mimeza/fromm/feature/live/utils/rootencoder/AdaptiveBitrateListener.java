/*
 * Adjusts the stream's bitrate from reported bitrate samples and reacts to stream errors. Each
 * OnNewBitrate sample is folded into the controller's bitrateAdapter state, which
 * ConnectionCallback creates on connection success; until then, samples are dropped. Once five
 * samples have built up, a new target is chosen, capped at that state's ceiling, and sent to the
 * streamer's encoder as a "video-bitrate" parameter. An ErrorEvent calls j() on the controller's
 * stream and then onStreamError. Connection, stop and reset events are ignored. Any other event
 * type throws.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

import android.os.Bundle;
import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

public final class AdaptiveBitrateListener implements EventListener2
{
    public final RootEncoderCameraController controller;

    public AdaptiveBitrateListener(RootEncoderCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(StreamEvent aEvent)
    {
        RootEncoderCameraController controller = this.controller;
        if (aEvent.equals(ConnectionFailedEvent.INSTANCE) || aEvent.equals(StoppedEvent.INSTANCE) || (aEvent instanceof ConnectedEvent) || aEvent.equals(ConnectionSuccessEvent.INSTANCE)) {
            return;
        }
        if (aEvent instanceof OnNewBitrate) {
            F4.g_2 state = controller.bitrateAdapter;
            if (state != null) {
                long newBitrate = ((OnNewBitrate) aEvent).bitrate;
                // Each sample is averaged with the stored value, so older samples lose half their
                // weight per step. For example, 1,000,000 and 2,000,000 give 1,500,000. With the
                // stored value at 0, a first sample of 1,000,000 gives 500,000.
                int avg = (int) (state.d + newBitrate) / 2;
                state.d = avg;
                int count = ++state.e;
                // Adapt only after five bitrate samples have been averaged
                if (count >= 5) {
                    ReconnectCallback cb = (ReconnectCallback) state.f;
                    int maxLevel = state.b;
                    // A ceiling of 0 returns before the counters are reset, so every later sample
                    // reaches this check again.
                    if (maxLevel == 0) {
                        return;
                    }
                    // Example with ceiling and target both 2,000,000: an average of 1,500,000 is
                    // at or below 1,800,000, so the target drops to 1,200,000. A next average of
                    // 1,300,000 exceeds 1,080,000, so the target rises to 1,560,000, which is
                    // under the ceiling.
                    if (avg >= maxLevel) {
                        state.c = maxLevel;
                    } else {
                        if (avg <= state.c * 0.9f) {
                            state.c = (int) (avg * 0.8f);
                        } else {
                            int increased = (int) (avg * 1.2f);
                            state.c = increased;
                            if (increased > maxLevel) {
                                state.c = maxLevel;
                            }
                        }
                    }
                    int newBitrate2 = state.c;
                    com.pedro.library.base.b_2 streamer = cb.session.stream;
                    if (streamer != null) {
                        Na.a_2 enc = streamer.b();
                        if (enc.f) {
                            enc.y = newBitrate2;
                            Bundle params = new Bundle();
                            params.putInt("video-bitrate", newBitrate2);
                            // An IllegalStateException from setParameters is logged under the tag
                            // in enc.a instead of leaving onEvent.
                            try {
                                enc.e.setParameters(params);
                            } catch (IllegalStateException e) {
                                Log.e(enc.a, "encoder need be running", e);
                            }
                        }
                    }
                    // The counters are reset whether or not the encoder took the value, so the
                    // next decision needs five fresh samples.
                    state.d = 0;
                    state.e = 0;
                }
                return;
            }
            return;
        }
        if (!(aEvent instanceof ErrorEvent)) {
            if (aEvent.equals(ResetEvent.INSTANCE)) {
                return;
            }
            // Any StreamEvent type not handled above throws here instead of being ignored.
            throw new NoWhenBranchMatchedException();
        }
        // With a null stream, onStreamError is still invoked.
        com.pedro.library.base.b_2 streamer2 = controller.stream;
        if (streamer2 != null) {
            streamer2.j();
        }
        controller.onStreamError.invoke();
    }
}
