package com.mimeza.fromm.fan.ui.chat.room

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import chatstate.EmptyTextState
import chatstate.HighlightState
import chatstate.IdleState
import chatstate.TextInputState
import chatstate.TextInputValue
import chatstate.TextLimitReachedState
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.ChatRoomBinding
import util.ListUtils

/**
 * 입력창 상태를 관찰합니다.
 * - 빈 상태: 전송 버튼 숨김
 * - 유효 상태: 전송 버튼 표시
 * - 하이라이트: 금칙어 강조
 * - 텍스트 제한: Toast 표시
 */
internal fun ChatRoomFragment.observeInputState(state: TextInputState) {
  when (state) {
    is EmptyTextState -> {
      val b = binding!! as ChatRoomBinding
      // Typed text is kept unless clearText is set.
      if (state.clearText) b.editText.setText("")
      b.sendButton.visibility = View.INVISIBLE
      b.sendButton.isEnabled = false
    }

    is TextInputValue -> {
      val b = binding!! as ChatRoomBinding
      b.sendLayout.visibility = View.GONE
      b.sendButton.visibility = View.VISIBLE
      b.sendButton.isEnabled = true
    }

    is HighlightState -> {
      ListUtils.showToast(this, ToastType.Normal, context?.getString(R.string.chatroom_banned_words_toast) ?: "")
      val b = binding!! as ChatRoomBinding
      // 금칙어 하이라이트 처리
      val spannable = SpannableString(state.text)
      state.keywords.forEach { keyword ->
        val regex = Regex(Regex.escape(keyword))
        // Keywords are matched literally, so regex metacharacters in a keyword match themselves.
        // Matches are found in the lowercased text but spans are set on the original, so
        // offsets assume lowercasing keeps the length.
        regex.findAll(state.text.lowercase()).forEach { match ->
          val start = match.range.first
          // range.last is inclusive and setSpan's end is exclusive; a match at 3..4 gives a span
          // from 3 to 5.
          val end = match.range.last + 1
          spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.errorRed)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
          )
        }
      }
      b.editText.setText(spannable)
      // Puts the cursor after the last character once the highlighted text replaces the content.
      b.editText.setSelection(spannable.toString().length)
    }

    is IdleState -> {
    }

    is TextLimitReachedState -> {
      val message = context?.getString(R.string.tst_chatroom_invalid_length) ?: ""
      ListUtils.showToast(this, ToastType.Normal, String.format(message, state.limit))
    }
  }
}
