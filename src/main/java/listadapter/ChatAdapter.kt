package listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import listdelegate.AdapterDelegates

/**
 * The adapter of the older lists (home tabs, chat room): its rows are the items of [differ]'s
 * list, each shown by the holder its row type in [delegates] builds.
 */
class ChatAdapter(private val delegates: AdapterDelegates) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    val differ = AsyncListDiffer(this, delegates.diffCallback)

    fun submitList(items: List<Any?>?) = differ.submitList(items?.filterNotNull())

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = delegates.viewTypeOf(differ.currentList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegates.createViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as BaseViewHolder<Any>).onBindMe(differ.currentList[position])
    }
}
