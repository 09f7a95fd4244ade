/*
 * Wraps BffOnlyMutation as an IndexedStateReducer so a friend list can be dispatched.
 */
package com.mimeza.fromm.feature.ticket.screen.detail

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class ShowBffOnly(private val bffOnlyArtis: ArrayList<Friend>):
    IndexedStateReducer(BffOnlyMutation(bffOnlyArtis))
