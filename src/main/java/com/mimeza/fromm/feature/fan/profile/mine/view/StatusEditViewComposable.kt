/*
 * Stores the arguments of a StatusEditView call and replays that call with the supplied Composer
 * on each invoke. They match the nickname editor's arguments except that there is no clear
 * handler: only the back, confirm and text-change callbacks are kept.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier

internal class StatusEditViewComposable(
  private val modifier: Modifier,
  private val isChanged: Boolean,
  private val content: String,
  private val forbiddenWord: String,
  private val errorText: String,
  private val maxLength: Int,
  private val selectionStartAt: Int,
  private val selectionEndAt: Int,
  private val focusRequester: FocusRequester,
  private val onClickBack: Function0<Unit>,
  private val onClickConfirm: Function0<Unit>,
  private val onTextChanged: Function3<String, Int, Int, Unit>,
  private val `$changed`: Int,
  private val `$changed1`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, count: Int) {
    // Only `$changed` is ORed with 1; `$changed1` goes through m_2.d0 as is, and count is ignored.
    StatusEditView(modifier, isChanged, content, forbiddenWord, errorText, maxLength,
        selectionStartAt, selectionEndAt, focusRequester, onClickBack, onClickConfirm,
        onTextChanged, composer,  m_2.d0(`$changed` or 1), m_2.d0(`$changed1`), `$default`)
  }
}
