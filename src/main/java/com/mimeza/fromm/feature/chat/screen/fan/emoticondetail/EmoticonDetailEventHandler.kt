/*
 * Turns a UI callback into a view-model intent: each instance is fixed to one event type when
 * built, and invoking it sends either the start intent or a select intent built from its argument.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

internal class EmoticonDetailEventHandler(
    private val viewModel: EmoticonDetailViewModel,
    private val eventType: EventType
) : (Any?) -> Unit {

    internal enum class EventType {
        ON_START, ON_EMOTICON_SELECT
    }

    override fun invoke(p1: Any?) {
        when (eventType) {
            // The argument is ignored for this event type.
            EventType.ON_START -> {
                viewModel.sendIntent(EmoticonDetailViewModel.EmoticonDetailIntent.OnStart)
            }
            EventType.ON_EMOTICON_SELECT -> {
                // The caller must pass the emoticon item id as a String; any other value, null
                // included, makes this cast throw.
                val emoticonItemId = p1 as String
                viewModel.sendIntent(EmoticonDetailViewModel.EmoticonDetailIntent.SelectEmoticon(emoticonItemId))
            }
        }
    }
}
