// Stand-in: the chat SDK's record of how a host name lookup went (not in the tree, not served).
package com.sendbird.android.auth.network

enum class DnsLookUpResult { NEVER_TRIED, SUCCEEDED_WITH_DEFAULT_DNS, SUCCEEDED_WITH_FALLBACK_DNS, FAILED_AFTER_DEFAULT_DNS, FAILED_AFTER_FALLBACK_DNS }
