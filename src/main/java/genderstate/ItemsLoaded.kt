package genderstate

import profileoption.GenderOption

/** The gender editor's rows. */
data class ItemsLoaded(val items: List<GenderOption>)
