/*
 * Builds a new InstallReferrerClient for the given context on each call; the caller still has to
 * start its connection and end it.
 */
package com.mimeza.fromm.fan.handler

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

private class ReferrerClientFactory(private val context: Context) : () -> InstallReferrerClient {
    override fun invoke(): InstallReferrerClient {
        return InstallReferrerClient.newBuilder(context).build()
    }
}
