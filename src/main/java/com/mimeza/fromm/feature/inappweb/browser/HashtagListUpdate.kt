/*
 * Publishes a completed hashtag search into the pager as a trimmed, reordered list. Through the
 * a_2 hook, it also hands the raw results to a MessageDao.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.message.Clearable
import cache.MessageDao
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.sendbird.android.internal.caching.a_2
import app.feed.Hashtag

internal class HashtagListUpdate(
    private val channelUrl: String,
    private val hashtags: List<Hashtag>,
) : Reducer, a_2 {
    override fun reduce(state: MviState): MviState {
        state as BrowserState
        val isContains = hashtags.find { channelUrl == it.tagName }
        // Puts the searched tag first when it is missing, otherwise brings it forward; at most 10 are kept
        val new = if (isContains == null) {
            // With 10 results and no exact match, the added entry pushes the tenth result out at
            // take(10).
            listOf(Hashtag(0L, channelUrl, 0L)) + hashtags
        } else {
            // sortedByDescending is stable and ranks true above false, so [dog, cat] searched for
            // "cat" becomes [cat, dog] and the other tags keep their order.
            hashtags.sortedByDescending { it.tagName == channelUrl }
        }.take(10)
        return state.copy(pager = state.pager.copy(hashtagSearch = Completed(new)))
    }

    override fun e(clearable: Clearable): Any? {
        // This cast is unconditional, so a Clearable that is not a MessageDao throws. It stores
        // the untrimmed hashtags list, not the reordered one.
        return (clearable as MessageDao).update(channelUrl, hashtags)
    }
}
