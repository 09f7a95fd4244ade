/*
 * Shows one profile or background image full screen. For the user's own profile, or a star profile
 * marked as favorite, it adds a download icon to the action bar. Downloads go through
 * DownloadHelper; below Android 11 the storage write permission is requested first, and a refusal
 * opens an explanatory popup. A receiver registered in onCreate and removed in onDestroy shows a
 * toast when the system reports a finished download. The close button sends a click to the view
 * model, whose BackClicked event observeState turns into navigating up.
 */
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import callbacks.PermissionRequester
import coil.load
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentProfileImageDetailBinding
import imageevent.BackClicked
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.StarProfileData as FavoriteProfileData
import profile.ProfileData as OwnProfileData

@AndroidEntryPoint
class ProfileImageDetailFragment :
  BaseViewBindingFragment<FragmentProfileImageDetailBinding, ProfileImageDetailViewModel>() {
  /**
   * JvmName stops this property's getter from clashing with the getViewModel override on the JVM.
   * The instance is scoped to this fragment but built with the activity's default factory.
   */
  @get:JvmName("imageViewModel") private val viewModel: ProfileImageDetailViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
  override fun getViewModel() = viewModel
  private val profileViewModel: ProfileViewModel by activityViewModels()
  private val navArgs by navArgs<ProfileImageDetailArgs>()
  /**
   * There is no download id check, so any completion broadcast delivered while it is registered
   * shows the toast, not only downloads started from this screen.
   */
  private val downloadReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      showToast(ToastType.Normal, getString(R.string.download_manager_toast))
    }
  }

  /** Asked only below Android 11, where saving to the downloads needs the storage permission. */
  private val permissionRequester: PermissionRequester = PermissionRequester(this) { context }

  /**
   * Lazy because requireContext only works once the fragment is attached.
   */
  private val frommDownloadManager by lazy { DownloadHelper(requireContext().applicationContext) }

  private fun showToast(type: ToastType, text: String) {
    (activity as? BaseActivity)?.showToast(type, text)
  }

  private fun downloadImage() {
    // The empty onAlreadyInProgress means a repeated tap during a running download shows nothing.
    frommDownloadManager.downloadMedia(navArgs.imageUrl, emptyList(), onAlreadyInProgress = {}, onSuccess = {
        showToast(ToastType.Normal, getString(R.string.download_manager_toast))
      }, onError = {
        showToast(ToastType.Error, getString(R.string.download_error))
      })
  }

  private fun showPermissionSettingPopup() {
    // The popup only informs the user, and its single confirm button just dismisses it.
    val dialog = DefaultDialog().apply { dialogTag = "PermissionSettingPopup" }
    val builder = DefaultDialogBuilder(dialog)
    builder.dialog.message = getString(R.string.popup_permission_title)
    builder.dialog.messageHtml = getString(R.string.popup_permission_write_content)
    builder.setPositiveButton(
      R.color.key_on_secondary_and_tertiary,
      getString(R.string.popup_permission_confirm),
    )
    builder.setOnPositive { it.dismiss() }
    builder.dialog.showSafely(requireActivity().supportFragmentManager)
  }

  override fun inflateBinding() = FragmentProfileImageDetailBinding.inflate(layoutInflater)

  override fun onViewModelCreated() { }

  override fun initView() = with(binding) {
    // The profile is read once when the view is built, so later edits to the flow neither add nor
    // remove the download icon.
    val profile = profileViewModel.editedProfileFlow.value
    (profile as? OwnProfileData)?.let {
      actionBar.setIconClickListener(R.drawable.icons_download) {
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
      }
    } ?: (profile as? FavoriteProfileData)?.let {
      // Only favorited star profiles get the icon; profiles of any other type get none.
      if (it.isFavorite) {
        actionBar.setIconClickListener(R.drawable.icons_download) {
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
        }
      }
    }

    // DEFAULT_VALUE (0) means no fallback image. For example, type "profile" picks
    // icons_profile_default, while an unknown type leaves 0, so no error drawable is set.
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
      crossfade(true)
      // Shown only if loading the URL fails, not while it loads.
      if (placeholder != DEFAULT_VALUE) error(placeholder)
    }
    actionBar.setLeftCloseClickListener {
      viewModel.onClickBack()
    }
    statusBarView.statusBarRegistry = (requireActivity() as BaseActivity).getStatusBarInfo()
  }

  override fun observeState() {
    with(viewModel) {
      super.observeState()
      // Events are collected only while the view is at least STARTED, in the view's lifecycle
      // scope, so collection ends with the view.
      eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
          when (event) {
            BackClicked -> {
              findNavController().navigateUp()
            }
            else -> {
            }
          }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Pairs with the unregister in onDestroy. RECEIVER_NOT_EXPORTED keeps broadcasts sent by other
    // apps from reaching this receiver.
    ContextCompat.registerReceiver(
      requireActivity(),
      downloadReceiver,
      IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
      ContextCompat.RECEIVER_NOT_EXPORTED,
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Uses the activity because the receiver was registered on it in onCreate.
    activity?.unregisterReceiver(downloadReceiver)
  }

  override fun onStart() {
    super.onStart()
    // The image is shown full screen, without the status bar.
    (requireActivity() as BaseActivity).setStatusBarVisible(false)
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
