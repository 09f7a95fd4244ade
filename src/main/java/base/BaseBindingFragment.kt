package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the older bottom sheets (the profile's more sheet): [initBinding] inflates
 * [inflateBinding] once (the sheet calls it in onCreate) and its root is the sheet's view; once the
 * view is created it runs [initViews], [observeState] and [onPostBind].
 */
abstract class BaseBindingFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: B? = null
    val binding: B get() = _binding!!

    abstract fun inflateBinding(): B

    abstract fun initViews()

    abstract fun onPostBind()

    open fun observeState() {}

    fun initBinding() {
        if (_binding == null) _binding = inflateBinding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
        onPostBind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
