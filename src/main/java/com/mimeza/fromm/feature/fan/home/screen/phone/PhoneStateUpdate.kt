/*
 * Applies phone-number and country changes to one of three screen states, picked by kind: 0 for
 * PhoneState, 1 and 2 for EditPhoneState, and any other value for MyProfileState. Each branch
 * casts the incoming state, so passing the wrong state type for a kind throws ClassCastException.
 * Branches that set formattedEditPhone also move the selection to its end, which leaves the caret
 * after the last character. The three strings mean different things for different kinds, as the
 * branch comments note.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Edit
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState
import format.appendCountry
import app.model.PhoneCountry
import text.removeDashes
import text.truncateForCountry

// ========== Reducers ==========

class PhoneStateUpdate(
  kind: Int,
  val phoneCountryCode: String,
  val name: String,
  val phoneCountryCodeNumber: String,
) : Reducer {

  /**
   * Set once at construction, and reduce reads it on every call to choose the branch.
   */
  val kind: Int = kind

  override fun reduce(state: MviState): MviState {
    return when (kind) {
      0 -> {
        (state as PhoneState).run {
          // The number is first trimmed for the new country, then editedPhone is taken from that
          // result so both fields stay in step.
          val truncated = formattedEditPhone.truncateForCountry(countryCode = this@PhoneStateUpdate.phoneCountryCode)
          val plain = truncated.removeDashes()
          // The cursor goes to the end of the trimmed text, so an 8-character result gives a start
          // and end of 8, and nothing is selected.
          val cursor = truncated.length
          copy(
            formattedEditPhone = truncated,
            editedPhone = plain,
            editedPhoneCountryCode = this@PhoneStateUpdate.phoneCountryCode,
            editedPhoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
            selectionStartAt = cursor,
            selectionEndAt = cursor,
            selectPhoneCountry = selectPhoneCountry.copy(
              selected = PhoneCountry(
                name = this@PhoneStateUpdate.name,
                countryCode = this@PhoneStateUpdate.phoneCountryCode,
                phoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
              ),
            ),
          )
        }
      }
      // Loads a number into both the origin fields and the editable fields, so the origin and
      // current values match after this step.
      1 -> {
        // Here the values are the phone number, its country code and the country code number.
        (state as EditPhoneState).run {
          val next = this@PhoneStateUpdate.phoneCountryCode.appendCountry(countryCode = this@PhoneStateUpdate.name)
          val cursor = next.length
          copy(
            originPhone = this@PhoneStateUpdate.phoneCountryCode,
            originPhoneCountryCode = this@PhoneStateUpdate.name,
            originPhoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
            phone = this@PhoneStateUpdate.phoneCountryCode,
            phoneCountryCode = this@PhoneStateUpdate.name,
            phoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
            formattedEditPhone = next,
            selectionStartAt = cursor,
            selectionEndAt = cursor,
          )
        }
      }
      2 -> {
        (state as EditPhoneState).run {
          // Re-formats the existing input for the new country instead of clearing it, and phone is
          // then taken from the formatted text so the two agree.
          val next = formattedEditPhone.appendCountry(countryCode = this@PhoneStateUpdate.phoneCountryCode)
          val plain = next.removeDashes()
          val cursor = next.length
          copy(
            phone = plain,
            formattedEditPhone = next,
            selectionStartAt = cursor,
            selectionEndAt = cursor,
            phoneCountryCode = this@PhoneStateUpdate.phoneCountryCode,
            phoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
            countrySelect = countrySelect.copy(
              selectedCountry = PhoneCountry(
                name = this@PhoneStateUpdate.name,
                countryCode = this@PhoneStateUpdate.phoneCountryCode,
                phoneCountryCodeNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
              ),
            ),
          )
        }
      }
      else -> {
        (state as MyProfileState).run {
          // mode is copied to a local so that the is-check smart casts it for the copy call.
          val currentMode = mode
          if (currentMode is Edit) {
            // The three values go in declaration order, so phoneCountryCode, name and
            // phoneCountryCodeNumber fill the Edit mode's phoneCountryCode, phoneCountryCodeNumber
            // and phoneNumber.
            copy(mode = currentMode.copy(
                    phoneCountryCode = this@PhoneStateUpdate.phoneCountryCode,
                    phoneCountryCodeNumber = this@PhoneStateUpdate.name,
                    phoneNumber = this@PhoneStateUpdate.phoneCountryCodeNumber,
            ))
          } else {
            // Outside Edit mode the state is returned unchanged, so the reducer does nothing
            // there.
            this
          }
        }
      }
    }
  }
}
