package com.mimeza.fromm.fan.ui.star.search

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import adapters.StarAdapter
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.f_2
import com.google.crypto.tink.internal.u_2
import com.mimeza.fromm.common.ui.utils.EventAction
import com.mimeza.fromm.fan.ui.chat.room.SearchQueryListener
import com.mimeza.fromm.fan.ui.home.friend.holder.ProfileLauncher
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import com.mimeza.fromm.fan.ui.star.StarActivity
import com.mimeza.fromm.fan.ui.star.search.holder.SearchStarViewHolder
import com.mimeza.fromm.fan.databinding.SearchStarBinding
import display.FragmentNavigator
import events.StarEvent
import events.StarEventHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.StarItem
import state.StarsState

class SearchStarFragment : BaseViewBindingFragment<SearchStarBinding, SearchStarViewModel>() {

    private val viewModel: SearchStarViewModel by viewModels()
    override fun getViewModel() = viewModel

    /**
     * The launcher is registered at construction, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                // A missing extra or a null result intent both come out as -1, which means no star
                // was chosen.
                val starId = it.data?.getIntExtra(ProfileActivity.KEY_STAR_ID, -1) ?: -1
                if (starId == -1) {
                    return@registerForActivityResult
                }
                // Adds the result to the host activity's own intent, always marked as subscribed,
                // so whatever screen opened StarActivity receives it when it finishes.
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
        val delegates = u_2(1)
        delegates.a(StarItem::class, SearchStarViewHolder.layoutRes, event, SearchStarViewHolder.viewType)
        StarAdapter(delegates)
    }
    private val queryListener = SearchQueryListener { viewModel.onQueryChanged(it) }

    override fun inflateBinding(): SearchStarBinding {
        return SearchStarBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.setDownClickListener { viewModel.imgDownClicked() }

        val spanCount = FragmentNavigator.spanCount(requireContext())
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@SearchStarFragment.adapter
        }

        binding.searchView.setOnQueryTextListener(queryListener)

        // The key must match the one the sender uses, and a missing "isSuccess" reads as false.
        setFragmentResultListener("AddStarFragment") { _, bundle ->
            viewModel.onAddStarResult(bundle.getBoolean("isSuccess"))
        }
    }

    override fun initData() {
        viewModel.loadStars()
    }

    override fun observeState() {
        super.observeState()
        // Collection stops when the view drops below STARTED and restarts when it starts again.
        viewModel.starsState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Any state other than Success leaves the current list on screen.
                if (it is StarsState.Success) {
                    adapter.submitList(it.stars)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is StarEvent.OpenProfile -> {
                        // The intent is built but not used; the profile is opened through the launcher
                        Intent(activity as StarActivity, ProfileActivity::class.java)
                            .putExtra("star_id", it.starId)
                        // This cast throws if the host is not a StarActivity, while Close uses a
                        // safe cast and simply does nothing in that case.
                        ProfileLauncher.openStarProfile(
                            activity as StarActivity,
                            it.starId,
                            launcher = launcher
                        )
                    }

                    StarEvent.Close -> {
                        (activity as? StarActivity)?.finish()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including when coming back from the profile screen.
        f_2.F0(this, EventAction.VIEW_PAGE.toEvent("add_friend"), null)
    }

    companion object {
        const val REQUEST_INDEX = 0
    }
}
