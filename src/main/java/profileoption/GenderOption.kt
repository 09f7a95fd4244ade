package profileoption

import com.mimeza.fromm.fan.model.Profile

/** One row of the older profile's gender editor: a gender and whether it is the chosen one. */
data class GenderOption(val gender: Profile.Gender, val checked: Boolean)
