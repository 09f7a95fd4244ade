package com.mimeza.fromm.fan.databinding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.common.ui.view.DefaultButton

/** The older friend detail's binding (detail_main): toolbar and rows. */
class DetailMainBinding(
    private val rootView: LinearLayout,
    val actionBar: ActionToolbar,
    val rvContent: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The older goodbye picker's binding (detail_select_goodbye): toolbar, save button and rows. */
class DetailSelectGoodbyeBinding(
    private val rootView: ConstraintLayout,
    val actionBar: ActionToolbar,
    val btnSave: DefaultButton,
    val rvContent: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
