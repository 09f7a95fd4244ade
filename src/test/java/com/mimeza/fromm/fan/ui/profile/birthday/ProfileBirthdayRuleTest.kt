package com.mimeza.fromm.fan.ui.profile.birthday

import birthdaystate.BirthdayDateChanged
import birthdaystate.BirthdayStateValidation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The birthday editor's input rule: a dash follows the year and the month; only a real yyyy-MM-dd date may be taken. */
class ProfileBirthdayRuleTest {
    private val viewModel = ProfileBirthdayViewModel()

    private fun typed(text: String) = viewModel.textChange(text).let { viewModel.birthdayStateFlow.value }

    @Test
    fun theYearAndTheMonthGetTheirDash() {
        assertEquals(BirthdayDateChanged("2000-"), typed("2000"))
        assertEquals(BirthdayDateChanged("2000-01-"), typed("2000-01"))
    }

    @Test
    fun deletingTheDashAfterTheYearDoesNotPutItBack() {
        typed("2000")
        assertEquals(BirthdayDateChanged("2000"), typed("2000"))
    }

    @Test
    fun onlyARealDateIsTaken() {
        assertEquals(BirthdayStateValidation(true, "2024-02-29"), typed("2024-02-29"))
        // Well formed but not a day of the calendar, or not of the form.
        assertEquals(BirthdayStateValidation(false, "2023-02-29"), typed("2023-02-29"))
        assertEquals(BirthdayStateValidation(false, "2023-13-01"), typed("2023-13-01"))
        assertEquals(BirthdayStateValidation(false, "20230101"), typed("20230101"))
    }
}
