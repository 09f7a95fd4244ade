/*
 * Waits for the outcome of a connection attempt and resumes a coroutine continuation with it. On
 * ConnectionSuccessEvent it installs fresh bitrate state on the controller, with target and
 * ceiling both set to maxBitrate. It then swaps itself for the AdaptiveBitrateListener and resumes
 * normally. On ConnectionFailedEvent or ErrorEvent it removes both listeners and resumes with a
 * Throwable naming the event. Other events leave it registered and the continuation pending.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

import java.util.ArrayList;

public final class ConnectionCallback implements EventListener2
{
    public final RootEncoderCameraController controller;
    public final kotlinx.coroutines.k_2 continuation;

    public ConnectionCallback(RootEncoderCameraController cameraController, kotlinx.coroutines.k_2 continuation) {
        this.controller = cameraController;
        this.continuation = continuation;
    }

    @Override
    public final void onEvent(StreamEvent aEvent)
    {
        RootEncoderCameraController controller = this.controller;
        AdaptiveBitrateListener adaptiveListener = controller.adaptiveBitrateListener;
        ArrayList listeners = controller.listeners;
        boolean succeeded = aEvent instanceof ConnectionSuccessEvent;
        kotlinx.coroutines.k_2 cont = this.continuation;
        if (succeeded) {
            ReconnectCallback cb = new ReconnectCallback(controller);
            F4.g_2 state = new F4.g_2(2);
            state.f = cb;
            state.d = 0;
            state.e = 0;
            // The state is stored before the adaptive listener is added, so bitrate samples
            // arriving afterwards find it non-null.
            controller.bitrateAdapter = state;
            state.b = controller.maxBitrate;
            state.c = controller.maxBitrate;
            state.d = 0;
            state.e = 0;
            listeners.remove(this);
            // Removing before adding keeps one copy of the adaptive listener, at the end of the
            // list, when it was registered at most once before.
            listeners.remove(adaptiveListener);
            listeners.add(adaptiveListener);
            cont.resumeWith(Wc.r_2.a);
            return;
        }
        if (aEvent instanceof ConnectionFailedEvent || aEvent instanceof ErrorEvent) {
            listeners.remove(this);
            listeners.remove(adaptiveListener);
            cont.d(new Throwable("Connection failed : " + aEvent));
        }
    }
}
