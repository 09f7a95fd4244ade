package com.mimeza.fromm.core.base.common.activity

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of an older host whose screens are one navigation graph ([graphId]): the graph's host fills
 * the content (a recreated activity gets its host and back stack back from the fragment manager).
 */
abstract class GraphHostActivity(@NavigationRes private val graphId: Int) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(graphId)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
