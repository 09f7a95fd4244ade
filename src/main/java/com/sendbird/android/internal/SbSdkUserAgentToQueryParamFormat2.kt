package com.sendbird.android.internal

/*
 *
 *   Converts the Pair into `key=value`
 *                          └┘ └──┘
 *                          |  L Pair.second
 *                          |
 *                          L Pair.first
 *
 */
internal object SbSdkUserAgentToQueryParamFormat2 : (Pair<String, String>) -> String {

    /**
     * Nothing is encoded: Pair("a", "b c") yields "a=b c".
     */
    override fun invoke(it: Pair<String, String>): String = "${it.first}=${it.second}"

}
