package genderevent

import com.mimeza.fromm.fan.model.Profile

/** The gender editor's back button: leave without a change. */
data object BackClicked

/** The gender editor's OK: take [gender]. */
data class OkClicked(val gender: Profile.Gender)
