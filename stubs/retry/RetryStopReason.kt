// Stand-in: the chat SDK's reason a reconnect loop stops retrying (not in the tree).
package retry

abstract class RetryStopReason
