/*
 * No-argument callback that reports a fixed status to onStatus: kind 0 sends Type.Downloading and
 * any other kind sends Type.Success.
 */
package com.mimeza.fromm.feature.mediadetail;

import Wc.r_2;

import kd.k_2;

public final class MediaDetailStatusLambda implements kd.a_2 {
    public final int kind;
    public final k_2 onStatus;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        k_2 onStatus = this.onStatus;
        switch (kind) {
            case 0:
                onStatus.invoke(Type.Downloading);
                return r_2.a;
            // Every kind other than 0, including negative values, lands here and reports Success.
            default:
                onStatus.invoke(Type.Success);
                return r_2.a;
        }
    }

    public MediaDetailStatusLambda(k_2 onStatus, int kind) {
        this.kind = kind;
        this.onStatus = onStatus;
    }
}
