package com.sendbird.android.internal

/*
 *
 *   Converts the value into a String.
 *
 */
internal object SbSdkUserAgentToQueryParamFormat1 : (nb.a_2) -> String {

    /**
     * The result depends entirely on the value's own toString.
     */
    override fun invoke(it: nb.a_2): String = it.toString()

}
