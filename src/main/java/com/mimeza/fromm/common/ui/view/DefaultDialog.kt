/*
 * A dialog fragment that is set up through its public properties before it is shown; onCreateView
 * reads them once to fill a layout with a plain message, an HTML message and two buttons, whose
 * clicks pass the fragment to the caller's callbacks. It must be shown through showSafely, which
 * uses dialogTag as the fragment tag, because the standard show throws. The properties are not
 * saved, so a dialog recreated from saved state dismisses itself in onCreate. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.mimeza.fromm.common.ui.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.mimeza.fromm.common.R
import com.mimeza.fromm.fan.databinding.DialogBinding

/**
 * 디폴트 다이얼로그 Class
 *
 * @property dialogTag 다이얼로그 태그 값
 * @property message 메시지 내용. HTML 을 적용받지 않는 메시지
 * @property messageHtml 메시지 내용. HTML 태그를 읽고 편집해서 삽입된 메시지
 */
class DefaultDialog : DialogFragment() {
    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment keeps no
     * destroyed views.
     */
    private var binding: DialogBinding? = null

    var dialogTag: String = ""
    var message: String = ""
    var messageHtml: String = ""
    /**
     * Holds a button label and a color resource id; an empty label hides the confirm button.
     */
    var confirmButton: Pair<String, Int> = "" to R.color.color_purple_600
    var cancelButton: Pair<String, Int> = "" to R.color.color_gray_400
    var onClickConfirm: (DialogFragment) -> Unit = {}
    var onClickCancel: (DialogFragment) -> Unit = {}

    /**
     * 다이얼로그 전용 Theme 를 적용한 Dialog 를 생성함
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), R.style.Theme_MyAppDialog)
    }

    /**
     * 직접 호출은 지원하지 않음
     */
    override fun show(manager: FragmentManager, tag: String?) {
        throw Exception("지원하지 않는 함수입니다. with 함수를 사용하세요.")
    }

    /**
     * 다이얼로그를 띄우고, 실패하면 상태 손실을 허용하는 트랜잭션으로 다시 추가함
     */
    fun showSafely(manager: FragmentManager) {
        try {
            super.show(manager, dialogTag)
        } catch (e: Exception) {
            // If show fails, such as after the host's state was saved, the fragment is instead
            // added with a commit that allows state loss.
            manager.commit(allowStateLoss = true) {
                add(this@DefaultDialog, dialogTag)
            }
        }
    }

    /**
     * 저장된 상태에서 다시 생성되면 다이얼로그를 닫음
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Property values and callbacks are not restored after recreation, so a restored instance
        // closes instead of showing defaults.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.inflate(inflater, container, false)

        // 백그라운드 설정
        dialog?.run {
            // The transparent window background leaves only the inflated layout's own drawing
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding?.run {
            // 타이틀 및 메시지 설정
            messageView.run {
                visibility =
                    if (message.isNotEmpty()) View.VISIBLE else View.GONE
                text = message
            }
            messageHtmlView.run {
                text = Html.fromHtml(messageHtml, Html.FROM_HTML_MODE_LEGACY)
            }

            // 버튼 설정
            confirmButtonView.run {
                visibility =
                    if (confirmButton.first.isNotEmpty()) View.VISIBLE else View.GONE
                text = confirmButton.first
                setTextColor(requireContext().getColor(confirmButton.second))
                setOnClickListener {
                    onClickConfirm(this@DefaultDialog)
                }
            }

            // Unlike the confirm button, the cancel button stays visible even when its label is
            // empty.
            cancelButtonView.run {
                text = cancelButton.first
                setTextColor(requireContext().getColor(cancelButton.second))
                setOnClickListener {
                    onClickCancel(this@DefaultDialog)
                }
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 다이얼로그 버튼 클릭 콜백
     */
    class Builder(
        val onClickConfirm: (DialogFragment) -> Unit = {},
        val onClickCancel: (DialogFragment) -> Unit = {},
    )
}
