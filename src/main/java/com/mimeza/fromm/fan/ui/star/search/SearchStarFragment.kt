/*
 * Shows a searchable grid of star items and hands the user's choice back to the host activity.
 * Each search-text change goes to the view model, and every SearchStarUiState it emits is
 * submitted to the adapter. A StarClickedEvent opens ProfileActivity through the result launcher,
 * and an OK result carrying a star id is copied into the host activity's own result as a
 * subscribed StarResult. A DismissEvent closes the host, and a success flag from the
 * "AddStarFragment" fragment result goes back to the view model.
 */
package com.mimeza.fromm.fan.ui.star.search

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import listadapter.ChatAdapter as StarAdapter
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.appcompat.widget.SearchView
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import listdelegate.AdapterDelegates
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import com.mimeza.fromm.fan.ui.star.StarActivity
import com.mimeza.fromm.fan.ui.star.search.holder.SearchStarViewHolder
import com.mimeza.fromm.fan.databinding.SearchStarBinding
import event.DismissEvent
import event.HolderEvent as StarEventHandler
import event.StarClickedEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.StarItem
import state.SearchStarUiState

class SearchStarFragment : BaseViewBindingFragment<SearchStarBinding, SearchStarViewModel>() {

    /**
     * The view model is scoped to this fragment but built with the activity's default factory. The
     * JvmName keeps this getter from clashing with the getViewModel() override on the JVM.
     */
    @get:JvmName("searchStarViewModel") private val viewModel: SearchStarViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel() = viewModel

    /**
     * The launcher is registered as a field initializer so that it exists before the fragment
     * starts, which registerForActivityResult requires. Cancelled or non-OK results are ignored.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                val starId = it.data?.getStringExtra(ProfileActivity.KEY_STAR_ID)
                // Without a star id, the host activity's result is left as it was.
                if (starId == null) {
                    return@registerForActivityResult
                }
                // The extra is put on the host activity's own launching intent, and that intent
                // becomes its result.
                requireActivity().run {
                    setResult(
                        Activity.RESULT_OK,
                        intent.putExtra(
                            ProfileActivity.KEY_RESULT_STARS,
                            StarResult(
                                starId = starId,
                                isSubscribed = true
                            )
                        )
                    )
                }
            }
        }

    private val event: StarEventHandler by lazy { StarEventHandler(viewModel) }
    private val adapter: StarAdapter by lazy {
        // One delegate maps StarItem rows to SearchStarViewHolder and compares them with its
        // diffCallback.
        val delegates = AdapterDelegates(1)
        delegates.add(StarItem::class, SearchStarViewHolder.CREATOR, event, SearchStarViewHolder.diffCallback)
        StarAdapter(delegates)
    }
    private val queryListener = object : SearchView.OnQueryTextListener {
        // Returning false lets SearchView take its default submit action, so the results change
        // only through text changes.
        override fun onQueryTextSubmit(query: String?) = false
        // Every change is forwarded, including null or cleared text.
        override fun onQueryTextChange(newText: String?): Boolean { viewModel.textChange(newText); return true }
    }

    override fun inflateBinding(): SearchStarBinding {
        return SearchStarBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.setDownClickListener { viewModel.imgDownClicked() }

        // Two columns on a phone, as the newer artist search's grid; twice that on a tablet.
        val spanCount = if ((requireActivity() as? BaseActivity)?.isTablet() == true) 4 else 2
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@SearchStarFragment.adapter
        }

        binding.searchView.setOnQueryTextListener(queryListener)

        // The key must match the one the sender uses, and a bundle without "isSuccess" reads as
        // false.
        setFragmentResultListener("AddStarFragment") { _, bundle ->
            viewModel.onAddStarResult(bundle.getBoolean("isSuccess"))
        }
    }

    override fun initData() {
        viewModel.loadStars()
    }

    override fun observeState() {
        super.observeState()
        // Collection pauses below STARTED and ends with the view lifecycle, so no updates reach a
        // destroyed view.
        viewModel.starsState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Any other state type leaves the displayed list unchanged.
                if (it is SearchStarUiState) {
                    adapter.submitList(it.stars)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Events other than these two are ignored.
                when (it) {
                    is StarClickedEvent -> {
                        // The profile is opened through the launcher, which reads back its result
                        val intent = Intent(activity as StarActivity, ProfileActivity::class.java)
                            .putExtra("star_id", it.starId)
                        launcher.launch(
                            intent
                        )
                    }

                    DismissEvent -> {
                        (activity as? StarActivity)?.finish()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the page view is logged again after returning from the
        // profile screen.
        viewModel.logEvent(EventAction.VIEW_PAGE.toEventName("add_friend"), null)
    }

    companion object {
        const val REQUEST_INDEX = 0
    }
}
