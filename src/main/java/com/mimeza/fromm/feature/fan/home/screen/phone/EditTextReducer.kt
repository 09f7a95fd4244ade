/*
 * Updates one of eight text-input states from typed text and a selection range, and also serves as
 * a media analytics event. The index picks a branch in reduce. Each branch casts text to String
 * and the state to its own type, so a mismatched index and state fails with a ClassCastException.
 * The phone and birthday branches reformat the text and move the cursor when formatting changed
 * the characters before it. The nickname, status and browser branches cap the length, and the last
 * branch stores the input as given. The same fields feed invoke, where text must be an EventTime.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.text.TextFormats
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import format.JsonDispatcher

/**
 * Reducer shared by several text inputs; [index] selects the state it updates.
 * It also forwards a surface size change to an analytics listener.
 */
class EditTextReducer(
    val selectionStart: Int,
    val text: Any,
    val selectionEnd: Int,
    val index: Int
) : Reducer, ListenerSet.Event<AnalyticsListener> {

    /**
     * Index 7 matches no numbered branch, so instances built here always take the SetupState
     * branch. Note that text and selectionEnd come in a different order than in the primary
     * constructor.
     */
    constructor(selectionStart: Int, selectionEnd: Int, text: String)
            : this(selectionStart, text, selectionEnd, 7)

    override fun reduce(state: MviState): MviState {
        return when (index) {
            0 -> {
                val text = text as String
                val state = state as PhoneState
                
                // The result becomes both the dashed display value and, after stripDashes, the raw
                // editedPhone. The cursor logic below only compares it with the typed text.
                val editedUntilNow = TextFormats.truncateForCountry(
                    text,
                    state.editedPhoneCountryCode
                )

                // Calculate new selection indices after truncateForCountry
                val adjustedStart = if (editedUntilNow != text) {
                    // Both prefixes are cut at the cursor, clamped to each string's length so
                    // substring stays in range. Example: typed "0101234" with cursor 7 comes back
                    // as "010-1234". The prefixes "0101234" and "010-123" differ, so the start
                    // moves to 7 + (8 - 7) = 8.
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val editedPrefix = editedUntilNow.substring(0, selectionStart.coerceAtMost(editedUntilNow.length))

                    // If the prefixes differ, adjust the selection
                    if (originalPrefix != editedPrefix) {
                        // The text changed before the selection, shift it by the length difference
                        selectionStart + (editedUntilNow.length - text.length)
                    } else {
                        selectionStart
                    }
                } else {
                    selectionStart
                }

                // A shifted selection collapses to its new start
                val adjustedEnd = if (editedUntilNow != text) {
                    // This repeats the start's prefix check, still keyed on selectionStart. The
                    // end therefore follows the start only when the start moved; otherwise the
                    // original end is kept even if the text length changed.
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val editedPrefix = editedUntilNow.substring(0, selectionStart.coerceAtMost(editedUntilNow.length))

                    if (originalPrefix != editedPrefix) {
                        adjustedStart
                    } else {
                        selectionEnd
                    }
                } else {
                    selectionEnd
                }

                // Only a lower bound is applied, because a shrinking edit can shift the cursor
                // below zero; nothing caps the indices at the new length. The error text is
                // cleared on every keystroke.
                state.copy(
                    editedPhone = TextFormats.stripDashes(editedUntilNow),
                    formattedEditPhone = editedUntilNow,
                    selectionStartAt = adjustedStart.coerceAtLeast(0),
                    selectionEndAt = adjustedEnd.coerceAtLeast(0),
                    showErrorText = false
                )
            }

            1 -> {
                val text = text as String
                val state = state as EditBirthdayState

                // Dashes are removed first, so typed dashes and previously inserted ones are
                // treated alike. Inputs shorter than five characters come back dash-free, e.g.
                // "1990-" becomes "1990".
                val withoutDash = TextFormats.stripDashes(text)

                val formatted = if (withoutDash.length >= 5) {
                    // Characters past the eighth are dropped.
                    val target = withoutDash.substring(0, 8.coerceAtMost(withoutDash.length))

                    // Greedy groups take up to four digits for the year, then up to two each for
                    // month and day. For example, "199001" becomes "1990-01" and "19900115"
                    // becomes "1990-01-15". find searches anywhere, so leading non-digits are
                    // skipped; with no digit at all, the dash-free text is kept.
                    val datePatternMatcher = Regex("(\\d{1,4})(\\d{1,2})?(\\d{1,2})?").find(target)
                    
                    if (datePatternMatcher != null) {
                        val year = datePatternMatcher.groupValues[1]
                        val month = datePatternMatcher.groupValues[2]
                        val day = datePatternMatcher.groupValues[3]

                        buildString {
                            if (year.isNotEmpty()) {
                                append(year)
                            }

                            if (month.isNotEmpty()) {
                                append("-$month")
                            }

                            if (day.isNotEmpty()) {
                                append("-$day")
                            }
                        }
                    } else {
                        withoutDash
                    }
                } else {
                    withoutDash
                }

                // Calculate new selection indices after formatting
                val adjustedStart = if (formatted != text) {
                    // This uses the same cursor rule as the phone branch. Typing "19900" with
                    // cursor 5 formats to "1990-0"; the prefixes "19900" and "1990-" differ, so
                    // the cursor moves to 5 + 1 = 6, past the new dash.
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val formattedPrefix = formatted.substring(0, selectionStart.coerceAtMost(formatted.length))

                    // If the prefixes differ, adjust the selection
                    if (originalPrefix != formattedPrefix) {
                        // The text was formatted before our selection, adjust accordingly
                        selectionStart + (formatted.length - text.length)
                    } else {
                        selectionStart
                    }
                } else {
                    selectionStart
                }

                // A shifted selection collapses to its new start
                val adjustedEnd = if (formatted != text) {
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val formattedPrefix = formatted.substring(0, selectionStart.coerceAtMost(formatted.length))

                    if (originalPrefix != formattedPrefix) {
                        adjustedStart
                    } else {
                        selectionEnd
                    }
                } else {
                    selectionEnd
                }

                state.copy(
                    birthday = formatted,
                    showErrorText = false,
                    selectionStartAt = adjustedStart.coerceAtLeast(0),
                    selectionEndAt = adjustedEnd.coerceAtLeast(0)
                )
            }

            2 -> {
                val text = text as String
                val state = state as EditNickState

                // The nickname is capped at 20 characters, and the selection is capped at 20 but
                // not at the text's actual length. forbiddenWord survives only when the typed text
                // equals the stored nickname, e.g. when only the selection changed; any other edit
                // clears it.
                state.copy(
                    nickname = text.substring(0, text.length.coerceAtMost(20)),
                    forbiddenWord = if (text == state.nickname) {
                        state.forbiddenWord
                    } else {
                        ""
                    },
                    selectionStartAt = selectionStart.coerceAtMost(20),
                    selectionEndAt = selectionEnd.coerceAtMost(20)
                )
            }

            3 -> {
                val text = text as String
                val state = state as EditPhoneState
                
                // Same flow as branch 0, with formatPhone in place of truncateForCountry. Unlike
                // branch 0, it leaves showErrorText untouched.
                val editedUntilNow = JsonDispatcher.formatPhone(
                    text,
                    state.editedPhoneCountryCode
                )

                // Calculate new selection indices after formatting
                val adjustedStart = if (editedUntilNow != text) {
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val editedPrefix = editedUntilNow.substring(0, selectionStart.coerceAtMost(editedUntilNow.length))

                    if (originalPrefix != editedPrefix) {
                        selectionStart + (editedUntilNow.length - text.length)
                    } else {
                        selectionStart
                    }
                } else {
                    selectionStart
                }

                // A shifted selection collapses to its new start
                val adjustedEnd = if (editedUntilNow != text) {
                    val originalPrefix = text.substring(0, selectionStart.coerceAtMost(text.length))
                    val editedPrefix = editedUntilNow.substring(0, selectionStart.coerceAtMost(editedUntilNow.length))

                    if (originalPrefix != editedPrefix) {
                        adjustedStart
                    } else {
                        selectionEnd
                    }
                } else {
                    selectionEnd
                }

                state.copy(
                    editedPhone = TextFormats.stripDashes(editedUntilNow),
                    formattedEditPhone = editedUntilNow,
                    selectionStartAt = adjustedStart.coerceAtLeast(0),
                    selectionEndAt = adjustedEnd.coerceAtLeast(0)
                )
            }

            4 -> {
                val text = text as String
                val state = state as EditStatusState
                // Status is capped at 60 characters. Only selectionEndAt is updated, so
                // selectionStartAt keeps its previous value, and forbiddenWord follows the same
                // keep-if-unchanged rule as the nickname.
                state.copy(
                    status = text.substring(0, text.length.coerceAtMost(60)),
                    forbiddenWord = if (text == state.status) {
                        state.forbiddenWord
                    } else {
                        ""
                    },
                    selectionEndAt = selectionEnd.coerceAtMost(60),
                    showErrorText = false
                )
            }

            5 -> {
                val text = text as String
                val state = state as ArtiProfileState
                val nickname = state.nicknameInput
                // Same 20-character rule as branch 2, applied to the nested nicknameInput and
                // compared against its nickname.
                state.copy(
                    nicknameInput = nickname.copy(
                        nickname = text.substring(0, text.length.coerceAtMost(20)),
                        forbiddenWord = if (text == nickname.nickname) {
                            nickname.forbiddenWord
                        } else {
                            ""
                        },
                        selectionStartAt = selectionStart.coerceAtMost(20),
                        selectionEndAt = selectionEnd.coerceAtMost(20)
                    )
                )
            }

            6 -> {
                val text = text as String
                val state = state as BrowserState
                val uiState = state.uiState
                // selectedIndex acts as the length cap: the text keeps at most that many
                // characters and both selection ends are clamped to it. For example, with
                // selectedIndex 5, "abcdefg" with selection 7..7 becomes "abcde" with 5..5. A
                // negative selectedIndex makes take throw.
                val currentText = text.take(uiState.selectedIndex)
                val selectionStartAt = if (selectionStart > uiState.selectedIndex) {
                    uiState.selectedIndex
                } else {
                    selectionStart
                }
                val selectionEndAt = if (selectionEnd > uiState.selectedIndex) {
                    uiState.selectedIndex
                } else {
                    selectionEnd
                }
                state.copy(
                    uiState = uiState.copy(
                        searchText = currentText,
                        searchError = "",
                        selectionStartAt = selectionStartAt,
                        selectionEndAt = selectionEndAt
                    )
                )
            }

            else -> {
                val text = text as String
                val state = state as SetupState
                // No clamping or formatting here: the text and both indices are stored exactly as
                // given.
                state.copy(
                    text = text,
                    selectionStartAt = selectionStart,
                    selectionEndAt = selectionEnd
                )
            }
        }
    }

    /**
     * As a ListenerSet event, text must hold an AnalyticsListener.EventTime, or the cast throws a
     * ClassCastException. selectionStart and selectionEnd are passed as the surface width and
     * height.
     */
    override fun invoke(listener: AnalyticsListener) {
        val eventTime = text as AnalyticsListener.EventTime

        listener.onSurfaceSizeChanged(
            eventTime,
            selectionStart,
            selectionEnd
        )
    }
}
