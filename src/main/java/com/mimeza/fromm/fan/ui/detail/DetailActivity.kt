package com.mimeza.fromm.fan.ui.detail

import androidx.activity.viewModels
import com.mimeza.fromm.core.base.common.activity.GraphHostActivity
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel

/**
 * Host of the older friend detail screens (fan/ui/detail, graph detail_graph): the fan's ticket,
 * best friends and goodbyes (main) and the goodbye picker (selectgoodbye). The main screen's
 * [DetailMainViewModel] is the activity's, so its loading shows on the activity's progress.
 */
class DetailActivity : GraphHostActivity(R.navigation.detail_graph) {
    @get:JvmName("detailViewModel") private val viewModel: DetailMainViewModel by viewModels()
    override fun getViewModel(): DetailMainViewModel = viewModel
}
