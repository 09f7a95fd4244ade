// Stand-in: a holder class the shrinker put among the push SDK's classes (the SDK is not served);
// b is the object it was built with (the app builds one around a repository, a billing manager or
// a transcoder and reads b back, casting it).
package com.ixvotor

class g_2(@JvmField var b: Any?)
