package listdelegate

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import event.HolderEvent
import listadapter.BaseViewHolder
import kotlin.reflect.KClass

/**
 * The row types of an older list: each item class is one view type, with the factory that builds
 * its holder, the events the holder sends and the diff that tells its items apart.
 */
class AdapterDelegates(initialCapacity: Int = 16) {

    private class Delegate(
        val clazz: KClass<*>,
        val viewHolder: (ViewGroup, HolderEvent) -> BaseViewHolder<*>,
        val eventHolder: HolderEvent,
        val diffCallback: DiffUtil.ItemCallback<Any>,
    )

    private val delegates = ArrayList<Delegate>(initialCapacity)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> add(
        clazz: KClass<T>,
        viewHolder: (ViewGroup, HolderEvent) -> BaseViewHolder<T>,
        eventHolder: HolderEvent,
        diffCallback: DiffUtil.ItemCallback<T>,
    ): AdapterDelegates {
        delegates += Delegate(clazz, viewHolder, eventHolder, diffCallback as DiffUtil.ItemCallback<Any>)
        return this
    }

    /** The view type of [item]: the index of its class; an unregistered class is an error. */
    fun viewTypeOf(item: Any): Int {
        val index = delegates.indexOfFirst { it.clazz.isInstance(item) }
        require(index >= 0) { "No row type for ${item::class.java.name}" }
        return index
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegates[viewType].let { it.viewHolder(parent, it.eventHolder) }

    /** Items of different row types are never the same; otherwise the row type's diff decides. */
    val diffCallback = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem::class == newItem::class && delegates[viewTypeOf(oldItem)].diffCallback.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            delegates[viewTypeOf(oldItem)].diffCallback.areContentsTheSame(oldItem, newItem)
    }
}
