package com.mimeza.fromm.feature.chat.handler;

import android.content.Context;

import coroutines.Continuation2;

import heap.DispatcherDefault;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.E_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.j0_2;

import scheduling.CoroutineDispatcherHolder;

public final class DownloadEmoticonHandlerImpl {

    public final Context context;
    /**
     * Holds the job from the most recent call; null until the first download starts.
     */
    public E_2 downloadJob;

    public DownloadEmoticonHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the tracked job, so only the latest download can be cancelled by the next
     * call.
     */
    public final Object downloadEmoticon(String emoticonIds, List imageUrls, Continuation2 continuation) {
        // Cancel a download that is still running before starting a new one.
        j0_2 job = downloadJob;
        if (job != null) {
            job.t(new CancellationException());
        }
        CoroutineDispatcherHolder dispatcher = J_2.a;
        // The new job is stored before its result is requested, so a call arriving meanwhile
        // cancels this job.
        downloadJob = A_2.e(A_2.b(DispatcherDefault.INSTANCE),
                null, new DownloadEmoticonHandlerImpl$downloadEmoticon$2(imageUrls, this, emoticonIds, null), 3);
        Object result = downloadJob.p(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
