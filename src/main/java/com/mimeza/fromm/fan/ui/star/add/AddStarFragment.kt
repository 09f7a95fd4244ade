/*
 * Shows a bottom-sheet dialog where the user picks a chat nickname for a star and confirms adding
 * it. The layout is inflated by hand. The star id from the navigation arguments goes to the view
 * model on load and again when the button is tapped, and each nickname edit is sent for
 * validation. Six view-model flows are collected while the view is at least STARTED. The add
 * result goes back to the caller as a fragment result before the dialog closes. Form data fills
 * the image, name and nickname, and validation states toggle the error text and the OK button.
 * Toasts and errors go to the host activity, and loading drives the progress bar.
 */
package com.mimeza.fromm.fan.ui.star.add

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings.findChildViewById
import base.BaseBindingFragment
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.mimeza.fromm.base.extensions.setVisible
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity as FanHost
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.StarAddBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import starresult.AddStarSuccess
import starstate.NickValidationError
import starstate.NickValidationState
import starstate.StarFormLoaded

internal class AddStarFragment : BaseBindingFragment<StarAddBinding>() {
    /**
     * The view model is owned by this fragment, but it is built with the activity's default
     * factory rather than the fragment's own.
     */
    private val viewModel: AddStarViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    // AddStarFragmentArgs 방식으로 받기
    private val navArgs: AddStarFragmentArgs by navArgs()
    /**
     * Read through the navArgs delegate on every access, so the value always comes from the
     * fragment's arguments.
     */
    private val starId: String
        inline get() = navArgs.starId

    /**
     * Same object as binding, seen as StarAddBinding; the validation and loading handlers use it.
     */
    private val starBinding get() = binding as StarAddBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same theme value is passed to the dialog in onCreateDialog, so the sheet and the
        // fragment style match.
        setStyle(STYLE_NORMAL, theme)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext(), theme).apply {
            setOnShowListener(ShowListener())
        }
    }

    /** Opens the sheet fully, so the nickname box is above the keyboard. */
    private class ShowListener : android.content.DialogInterface.OnShowListener {
        override fun onShow(dialog: android.content.DialogInterface) {
            (dialog as? ThemedDialog)?.behavior?.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Inflates with no parent, then checks required views in a fixed order. missingId always holds
     * the id being checked, so the exception names the first one absent. For example, if btn_ok
     * and img_error exist but img_profile does not, the message names img_profile. img_error,
     * tv_error and tv_info are only checked for presence and are not passed into the binding.
     */
    override fun inflateBinding(): StarAddBinding {
        val view = layoutInflater.inflate(R.layout.star_add, null, false)
        // 필수 뷰를 찾지 못하면 그 ID 이름을 담아 예외를 던진다
        var missingId = R.id.btn_ok
        val btnOk: DefaultButton? = findChildViewById(view, R.id.btn_ok)
        if (btnOk != null) {
            missingId = R.id.img_error
            if (findChildViewById<ImageView>(view, R.id.img_error) != null) {
                missingId = R.id.img_profile
                val imgProfile: ShapeableImageView? = findChildViewById(view, R.id.img_profile)
                if (imgProfile != null) {
                    missingId = R.id.input_nick
                    val inputNick: DefaultInputBox? = findChildViewById(view, R.id.input_nick)
                    if (inputNick != null) {
                        missingId = R.id.layout_error
                        val layoutError: LinearLayout? = findChildViewById(view, R.id.layout_error)
                        if (layoutError != null) {
                            missingId = R.id.pg_star_add
                            val pgStarAdd: ProgressBar? = findChildViewById(view, R.id.pg_star_add)
                            if (pgStarAdd != null) {
                                missingId = R.id.tv_error
                                if (findChildViewById<TextView>(view, R.id.tv_error) != null) {
                                    missingId = R.id.tv_info
                                    if (findChildViewById<TextView>(view, R.id.tv_info) != null) {
                                        missingId = R.id.tv_name
                                        val tvName: TextView? = findChildViewById(view, R.id.tv_name)
                                        if (tvName != null) {
                                            missingId = R.id.tv_nick_error
                                            val tvNickError: TextView? = findChildViewById(view, R.id.tv_nick_error)
                                            if (tvNickError != null) {
                                                return StarAddBinding(
                                                    view as FrameLayout, btnOk, imgProfile, inputNick,
                                                    layoutError, pgStarAdd, tvName, tvNickError
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        with(binding) {
            btnOk.setOnClickListener {
                // The text is read at tap time, so the nickname sent is whatever the box holds at
                // that moment.
                val inputName = inputNick.inputText // 닉네임 입력값 읽기

                viewModel.btnClicked(
                    starId = this@AddStarFragment.starId,
                    chatNick = inputName
                )
            }


            // Every edit forwards the whole current text, not just the changed range.
            inputNick.addTextWatcher { value, start, before, count ->
                viewModel.textChange(value.toString())
            }
        }
    }

    override fun onPostBind() {
        // args is set before loadData is called, so the load runs with this fragment's navigation
        // arguments.
        viewModel.args = navArgs
        viewModel.loadData()
    }

    override fun observeState() {
        // flowWithLifecycle pauses collection below STARTED and resumes above it. launchIn on the
        // view lifecycle scope cancels every collector when the view is destroyed.
        viewModel.addStarResults
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { result ->
                when (result) {
                    is AddStarSuccess -> {
                        // 여기서 BaseActivity 거치지 않고 바로 처리
                        val bundle = Bundle().apply {
                            // Listeners for the "AddStarFragment" result key read these two
                            // entries. friendId may be null if the result carries none.
                            putBoolean("isSuccess", result.isSuccess)
                            putString("friendId", result.friendId)
                        }
                        // The result is set before dismiss, so the listener gets it once the
                        // caller is active again.
                        setFragmentResult("AddStarFragment", bundle)

                        // 다이얼로그 닫기
                        dismiss()
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.formState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    /** 폼 상태 : 로드됨 */
                    is StarFormLoaded -> {
                        val imgProfile = binding.imgProfile
                        val imageLoader = imgProfile.context.imageLoader
                        // Coil shows the loading icon until the image arrives, and the default
                        // profile icon if the request fails. The image fades in when loaded.
                        val request = ImageRequest.Builder(imgProfile.context).apply {
                            data(state.imageUrl)
                            target(imgProfile)
                            crossfade(true)
                            placeholder(R.drawable.icons_profile_loading)
                            error(R.drawable.icons_profile_default)
                        }.build()
                        // enqueue is asynchronous, so the name and nickname below are set without
                        // waiting for the image.
                        imageLoader.enqueue(request)
                        binding.tvName.text = state.name
                        // The error block's visibility follows the loaded state's flag rather than
                        // the nickname check.
                        binding.layoutError.setVisible(state.showError)
                        binding.inputNick.setInputText(state.nick)
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.validationState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                when (state) {
                    // Idle and Checking leave the error text and button exactly as they were.
                    NickValidationState.Idle -> {
                        // 아무것도 안함
                    }
                    NickValidationState.Checking -> {
                        // 아무것도 안함
                    }
                    NickValidationState.Valid -> {
                        // 검증 성공
                        starBinding.tvNickError.setVisible(false)
                        starBinding.btnOk.isEnabled = true
                    }
                    // Invalid hides the nickname error text but still blocks the button. Only
                    // NickValidationError shows the text.
                    NickValidationState.Invalid -> {
                        // 검증 실패
                        starBinding.tvNickError.setVisible(false)
                        starBinding.btnOk.isEnabled = false
                    }
                    is NickValidationError -> {
                        // ✅ message를 직접 사용
                        binding.inputNick.setInputHtmlText(state.message)  // NickValidationError에서 가져옴
                        binding.inputNick.showError()
                        starBinding.tvNickError.setVisible(true)
                        starBinding.btnOk.isEnabled = false
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A toast is shown only when the host activity is a FanHost; otherwise it is dropped. Its
        // message is resolved against the current context at display time.
        viewModel.toastMessages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { toast ->
                when (val host = activity) {
                    is FanHost -> host.showToast(toast.type, toast.message.resolve(requireContext()))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        // 에러 메시지 처리 전부  baseActivity 위임
        viewModel.errors
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { baseError ->
                lifecycleScope.launch {
                    // Each error runs in a new coroutine on the fragment's own lifecycleScope, not
                    // the view's. Handling therefore outlives a destroyed view but ends with the
                    // fragment. Errors reaching a non-FanHost activity are ignored.
                    when (val host = activity) {
                        is FanHost -> host.getViewModel().handleError(baseError)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        
        // The progress bar is shown exactly while the latest loading value is true.
        viewModel.loading
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { isLoading ->
                starBinding.pgStarAdd.setVisible(isLoading)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
