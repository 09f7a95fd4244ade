/*
 * Stores all PostView callbacks, the post and both flag values, and repeats the PostView call with
 * the composer it is given.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.inappweb.browser.Post
import kotlin.jvm.internal.Lambda

// Calls PostView again with the captured arguments and the given composer.
internal class PostViewContent(
    private val onClickSelectMedia: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickPost: () -> Unit,
    private val onContentChanged: (String, Int, Int) -> Unit,
    private val onClickTrash: () -> Unit,
    private val onClickShareAll: () -> Unit,
    private val onClickShareMembership: () -> Unit,
    private val post: Post,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changedFlags: Int) {
        // The passed changedFlags is dropped. changed gets its lowest bit set and goes through
        // m_2.d0, and defaults is forwarded as stored.
        PostView(onClickSelectMedia, onClickCancel, onClickPost, onContentChanged, onClickTrash, onClickShareAll, onClickShareMembership, post, composer, m_2.d0(changed or 1), defaults)
    }
}
