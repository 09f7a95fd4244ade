package com.mimeza.fromm.common.ui.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.DefaultProgressDialogBinding

/**
 * Progress dialog with a rotating image, a message and a cancel icon. Use showWithTag, because
 * show always throws.
 */
class DefaultProgressDialogFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DefaultProgressDialogBinding? = null
    /**
     * 태그
     */
    var dialogTag = ""
    /**
     * 프로그레스바를 보여줄 때의 텍스트
     */
    var message = ""
    /**
     * 디폴트 프로그레스바가 취소될 때 호출되는 Listener
     */
    var cancelListener: (DialogFragment) -> Unit = {}
    /**
     * 프로그레스 다이얼로그의 뷰를 생성함.
     * @see show
     * @see showWithTag
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //1. 바인딩을 초기화 함
        val root = inflater.inflate(R.layout.default_progress_dialog, container, false)
        // 필수 View 가 없으면 예외를 발생시킴.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Fails at once with the resource name if the layout lacks a required view.
        val imgCancel = root.findViewById<ImageView>(R.id.img_cancel) ?: missingView(R.id.img_cancel)
        val imgProgress = root.findViewById<ImageView>(R.id.img_progress) ?: missingView(R.id.img_progress)
        val tvDescription = root.findViewById<TextView>(R.id.tv_description) ?: missingView(R.id.tv_description)
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = DefaultProgressDialogBinding(root as ConstraintLayout, imgCancel, imgProgress, tvDescription)
        // message is read only here, so changing it after the view exists is not shown.
        val view = binding!!

        //2. Alpha 처리를 위해 배경을 transparent 처리 함
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //2. 메세지를 적용함
        view.tvDescription.text = message
        //3. 프로그레스바 이미지에 애니메이션을 적용함
        /*
            pivot 설정 : RELATIVE_TO_SELF 와 0.5f 를 사용해서 이미지의 중심을 기준으로 회전을 수행함.
         */
        val animation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        //3-1. 회전 에니메이션을 구현함. 시간은 변경할 수 있음.
        animation.interpolator = LinearInterpolator()
        // One full turn every 1000 ms with a linear speed, repeating without end.
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        view.imgProgress.startAnimation(animation)
        //3. 취소 아이콘의 이벤트 처리
        view.imgCancel.setOnClickListener { cancelListener(this@DefaultProgressDialogFragment) }
        // The cancel icon only calls cancelListener, whose default does nothing, so closing the
        // dialog is left to the listener.
        return view.root
    }
    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept by this fragment.
        binding = null
    }
    /**
     * 프로그레스바를 보여줄 때에는 해당 API를 사용할 수 없습니다.
     * @see showWithTag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Always throws, so every show goes through showWithTag and dialogTag.
        throw Exception("지원하지 않는 함수입니다. with 함수를 사용하세요.")
    }
    /**
     * 프로그레스바를 보여줄 때 사용되는 함수. 해당 함수를 사용해서 부착할 수 있습니다.
     * @see show
     */
    fun showWithTag(manager: FragmentManager) {
        // Set dialogTag before calling, because it becomes the fragment tag.
        super.show(manager, dialogTag)
    }
}
