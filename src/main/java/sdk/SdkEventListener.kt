package sdk

/** A listener the application registers with SdkListenerRegistry; the code calls no member of it. */
class SdkEventListener
