package com.sendbird.android.internal.network.session

private object SessionManagerImplOnRefreshSessionTaskFinished1 : (Any?) -> Unit {

    // Rejects every argument: null with a NullPointerException, anything else with a ClassCastException
    override fun invoke(it: Any?) {
        if (it == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter it")
        }
        // No argument returns normally, so callers must expect an exception.
        throw ClassCastException()
    }

}
