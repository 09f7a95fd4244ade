package utils

import androidx.fragment.app.Fragment
import com.mimeza.fromm.core.base.common.activity.BaseActivity

/** The older base activity hosting this fragment; null when it is not attached to one. */
fun Fragment.baseActivity(): BaseActivity? = activity as? BaseActivity
