package listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent

/** A row holder of the older lists: binds its item and sends its clicks through [holderEvent]. */
abstract class BaseViewHolder<T : Any>(view: View, val holderEvent: HolderEvent) : RecyclerView.ViewHolder(view) {
    abstract fun onBindMe(item: T)
}
