package birthdaystate

/** What the older profile's birthday editor (fan/ui/profile/birthday) shows. */
sealed interface BirthdayState

/** Fill the field with the profile's birthday. */
data object BirthdayStateDefaults : BirthdayState

/** A full entry was checked: [visible] says whether it is a real "yyyy-MM-dd" date (the OK button shows then). */
data class BirthdayStateValidation(val visible: Boolean, val input: String) : BirthdayState

/** The field takes [date] (the year or month just typed with its dash). */
data class BirthdayDateChanged(val date: String) : BirthdayState
