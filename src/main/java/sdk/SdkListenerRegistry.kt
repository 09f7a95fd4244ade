package sdk

import java.util.concurrent.CopyOnWriteArrayList

/** The process-wide list of SDK event listeners that the application registers at start. */
class SdkListenerRegistry private constructor() {
    private val callbacks = CopyOnWriteArrayList<SdkEventListener>()

    fun getCallbacks(): MutableList<SdkEventListener> = callbacks

    companion object {
        private val instance = SdkListenerRegistry()

        @JvmStatic
        fun getInstance(): SdkListenerRegistry = instance
    }
}
