package event

/** One-shot results of the older phone number screen: close it, or the number was saved (with or without marketing consent). */
sealed interface PhoneNumberEvent

object Finish : PhoneNumberEvent

data class Success(val withMarketing: Boolean) : PhoneNumberEvent
