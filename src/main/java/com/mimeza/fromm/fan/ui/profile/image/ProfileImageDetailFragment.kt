package com.mimeza.fromm.fan.ui.profile.image

import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.font.c0_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import androidx.sqlite.db.framework.g_2
import coil.load
import com.bumptech.glide.d_2
import com.mimeza.fromm.base.utils.PermissionRequester
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentProfileImageDetailBinding
import event.ProfileEvent
import extensions.getStatusBarHeight
import extensions.isStatusBarHidden
import extensions.setStatusBarHidden
import extensions.showToast
import imaging.ImageRequestOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.navigateUp
import profiledata.FavoriteProfileData
import profiledata.OwnProfileData
import resource.StringResource

@AndroidEntryPoint
class ProfileImageDetailFragment :
  BaseViewBindingFragment<FragmentProfileImageDetailBinding, ProfileImageDetailViewModel>() {
  private val viewModel: ProfileImageDetailViewModel by viewModels()
  override fun getViewModel() = viewModel
  private val profileViewModel: ProfileViewModel by activityViewModels()
  private val navArgs by navArgs<ProfileImageDetailArgs>()
  private val downloadReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      showToast(
        toastType = ToastType.Normal,
        text = d_2.U(StringResource(R.string.download_manager_toast), requireActivity()),
      )
    }
  }

  private val permissionRequester: PermissionRequester = c0_2.n(this)

  @Inject
  lateinit var frommDownloadManager: g_2

  private fun downloadImage() {
    frommDownloadManager.e(requireActivity(), navArgs.imageUrl) { state ->
      if (state) {
        showToast(
          toastType = ToastType.Normal,
          text = d_2.U(StringResource(R.string.download_manager_toast), activity),
        )
      } else {
        showToast(
          toastType = ToastType.Error,
          text = d_2.U(StringResource(R.string.download_error), activity),
        )
      }
    }
    // Sends the same action downloadReceiver listens for, so its toast is shown as soon as the
    // request is made.
    context?.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
  }

  private fun showPermissionSettingPopup() {
    val dialog = DefaultDialog().apply { dialogTag = "PermissionSettingPopup" }
    val builder = DefaultDialogBuilder(dialog)
    builder.setTitle(d_2.U(StringResource(R.string.popup_permission_title), activity))
    builder.setContent(d_2.U(StringResource(R.string.popup_permission_write_content), activity))
    builder.setConfirmButton(
      R.color.key_on_secondary_and_tertiary,
      d_2.U(StringResource(R.string.popup_permission_confirm), activity),
    )
    builder.setOnConfirmClickListener { it.k() }
    builder.dialog.show(requireActivity().supportFragmentManager)
  }

  override fun inflateBinding() = FragmentProfileImageDetailBinding.inflate(layoutInflater)

  override fun onViewModelCreated() { }

  override fun initView() = with(binding) {
    // Reads the profile once, so the download icon follows the profile as it was when the view was
    // built.
    val profile = profileViewModel.editedProfileFlow.value
    (profile as? OwnProfileData)?.let {
      actionBar.setRightIcon(drawableResId = R.drawable.icons_download, onClickListener = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          downloadImage()
        } else {
          permissionRequester.apply {
            onGranted = { downloadImage() }
            onDenied = {
              showPermissionSettingPopup()
            }
            request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          }
        }
      })
    } ?: (profile as? FavoriteProfileData)?.let {
      // A favorite profile gets the download icon only while isFavorite() is true. Any other
      // profile type gets no icon.
      if (it.isFavorite()) {
        actionBar.setRightIcon(drawableResId = R.drawable.icons_download, onClickListener = {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadImage()
          } else {
            permissionRequester.apply {
              onGranted = { downloadImage() }
              onDenied = {
                showPermissionSettingPopup()
              }
              request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
          }
        })
      }
    }

    // Any type other than the three below keeps 0, which is not a drawable id.
    @DrawableRes var placeholder: Int = DEFAULT_VALUE
    when (navArgs.type) {
      "profile" -> {
        placeholder = R.drawable.icons_profile_default
      }
      "friend_background" -> {
        placeholder = R.drawable.default_bg
      }
      "my_background" -> {
        placeholder = R.drawable.default_bg_fan
      }
    }

    imageView.load(navArgs.imageUrl) {
      e(ImageRequestOptions.defaultOption)
      b(placeholder)
    }
    actionBar.setLeftCloseClickListener {
      viewModel.onClickBack()
    }
    // Sizes the spacer view to match the status bar height.
    statusBarView.setHeight(getStatusBarHeight())
  }

  override fun observeState() {
    with(viewModel) {
      super.observeState()
      // Events are handled only while the view is at least STARTED.
      eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
          when (event) {
            ProfileEvent.Close -> {
              navigateUp()
            }
            else -> {
            }
          }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered on the activity in onCreate and removed in onDestroy, so it outlives view
    // recreation. NOT_EXPORTED keeps other apps from sending to it.
    ContextCompat.registerReceiver(
      requireActivity(),
      downloadReceiver,
      IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
      ContextCompat.RECEIVER_NOT_EXPORTED,
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // The receiver was registered on the activity, so it must be unregistered through the activity
    // too.
    activity?.unregisterReceiver(downloadReceiver)
  }

  override fun onStart() {
    super.onStart()
    // Flips the current status bar visibility on every start.
    setStatusBarHidden(!isStatusBarHidden())
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
