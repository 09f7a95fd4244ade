package collection

/** The value as a one-element list, or an empty list when it is null. */
fun <T : Any> T?.toSingleElementList(): List<T> = listOfNotNull(this)
