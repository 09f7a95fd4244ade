/*
 * Creates chat translation header holders by inflating the typography layout against the parent
 * without attaching it, pairing it with the holder event, and then checking the inflated view
 * before returning the holder.
 */
package com.mimeza.fromm.fan.ui.chat.translation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object ChatTranslationHeaderViewHolderCreator :
   (ViewGroup, HolderEvent) -> ChatTranslationHeaderViewHolder {
   override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatTranslationHeaderViewHolder {
      val view = LayoutInflater.from(
         parent.context
      ).inflate(R.layout.ui_typography, parent, false)
      // The holder is built before the checks, so a missing child view or a root that is not a
      // ConstraintLayout throws after construction and the holder is never returned.
      val holder = ChatTranslationHeaderViewHolder(view, holderEvent)
      // The inflated header must contain its text view child
      if (ViewBindings.findChildViewById<TextView>(view, 2131362665) == null) {
         throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(2131362665))
         )
      }
      // The header root is expected to be a ConstraintLayout
      view as ConstraintLayout
      return holder
   }
}
