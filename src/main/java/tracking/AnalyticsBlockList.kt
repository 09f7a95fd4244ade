package tracking

/** The analytics events the config blocks, as the sign-in's preload last read them. */
object AnalyticsBlockList {
    val blockedEvents: MutableList<String> = mutableListOf()
}
