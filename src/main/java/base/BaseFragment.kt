package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the view-binding auth fragments: the view is [inflateBinding]'s root; once it is created
 * it runs [setupViews], [initListeners], [initData], [observeState] and [observeEffect].
 * [onBackPressed] is the screen's back hook, called by its own back controls and callbacks.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    val binding: B get() = _binding!!

    abstract fun inflateBinding(): B

    open fun setupViews() {}

    open fun initListeners() {}

    open fun initData() {}

    open fun observeState() {}

    open fun observeEffect() {}

    open fun onBackPressed() {}

    /** Runs in onDestroyView while the binding is still set. */
    open fun onDestroyBinding() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initListeners()
        initData()
        observeState()
        observeEffect()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyBinding()
        _binding = null
    }
}
