package androidx.room

import android.os.Bundle

import kotlin.jvm.internal.Ref

/** One-argument callbacks, the one to run picked by [a]. */
class c_2(ref: Ref.ObjectRef<Any?>, kind: Int) : (Any?) -> Any? {
    val a: Int = kind
    val b: Ref.ObjectRef<Any?> = ref

    override fun invoke(arg: Any?): Any? = when (a) {
        // Kind 0 expects a List and passes it to AmbiguousColumnResolver.c with the shared ref.
        0 -> AmbiguousColumnResolver.c(b, arg as List<*>)
        else -> {
            // Every other kind expects a String key. Any other argument throws ClassCastException.
            val key = arg as String
            val element = b.element
            // True when there is no bundle or the bundle lacks the key.
            element == null || !(element as Bundle).containsKey(key)
        }
    }
}
