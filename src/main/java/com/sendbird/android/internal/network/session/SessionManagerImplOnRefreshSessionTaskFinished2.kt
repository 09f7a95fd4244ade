package com.sendbird.android.internal.network.session

internal class SessionManagerImplOnRefreshSessionTaskFinished2(private val refreshResult: f_2) :
    (Any?) -> Unit {

    // Rejects every argument: null with a NullPointerException, anything else with a ClassCastException
    override fun invoke(it: Any?) {
        if (it == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter it")
        }
        // No argument returns normally, so every caller of invoke must expect an exception.
        throw ClassCastException()
    }

}
