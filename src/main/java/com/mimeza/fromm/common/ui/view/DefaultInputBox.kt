package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import com.mimeza.fromm.base.extensions.colorOf as getColorRes
import com.mimeza.fromm.base.extensions.labelOffset
import com.mimeza.fromm.base.extensions.setErrorVisible
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.login.code.LoginCodeItem
import com.mimeza.fromm.fan.databinding.DefaultInputBoxBinding
import ka.FocusAwareView
import ka.InputBoxListener
import la.CloseIconWatcher
import la.InputBoxClick
import la.InputBoxDelayed
import la.InputTextWatcher
import s7.FocusChangeHandler
import xf.TextChangedCallback

/**
 * Input field with a floating label and four stacked backgrounds, one for each State. All state
 * changes go through setState, which ignores a repeat of the current state unless forceApply is
 * set.
 */
class DefaultInputBox(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), FocusAwareView {
    /**
     * 인풋박스의 상태
     */
    enum class State { FOCUS, NONE, ERROR, DISABLE }

    /**
     * 인풋박스 리스너.
     */
    var listener: InputBoxListener? = null

    val binding: DefaultInputBoxBinding
    private var hint = ""
    private var disabledHint = ""
    private var labelText = ""
    private val textListeners = arrayListOf<TextWatcher>()
    val focusListeners = arrayListOf<(Boolean) -> Unit>()
    val errorViews = arrayListOf<LoginCodeItem>()
    /**
     * Starts as NONE, so a first setState(NONE) without forceApply does nothing.
     */
    private var state = State.NONE
    /**
     * True while the ERROR branch of setState clears focus itself.
     */
    private var clearingFocusForError = false
    /**
     * Bit set read from the style. 0x1 adds the close icon, 0x10 the timer text and 0x100 the eye
     * icon. Any value of 0 or less leaves the icon layout untouched.
     */
    private var attrFlags = 0 // 속성값.
    var resendTimer: CountDownTimer? = null // 타이머.

    companion object {
        /**
         * 현재 상태를 기준으로 레이블 위치를 다시 설정
         */
        private fun DefaultInputBox.relabelAfterInput() {
            // Reads state when it runs, not when posted, so a state change during the delay
            // decides where the label goes.
            setupLabelPosition(state)
        }

        /**
         * 포커스 배경을 보이게 하고 투명한 상태에서 시작하도록 함.
         */
        private fun DefaultInputBox.resetFocusBackground() = binding.dibBgFocused.run {
            visibility = View.VISIBLE
            alpha = .0f
        }

        /**
         * 배경을 [State.FOCUS] 상태에 맞게 변경함.
         */
        private fun DefaultInputBox.showFocusBackground() {
            // Runs as the end action of the focus fade-in. By then the not-focused background has
            // faded to 0, and this sets it GONE so only the focused one stays visible.
            setupBackgroundView(State.FOCUS)
        }

        /**
         * 포커스가 없을 때의 배경을 보이게 하고 투명한 상태에서 시작하도록 함.
         */
        private fun DefaultInputBox.resetNoneBackground() = binding.dibBgNotFocused.run {
            visibility = View.VISIBLE
            alpha = .0f
        }

        /**
         * 배경을 [State.NONE] 상태에 맞게 변경함.
         */
        private fun DefaultInputBox.showNoneBackground() {
            setupBackgroundView(State.NONE)
        }

        // 기본값
        private const val DEFAULT_FLAGS = 0
    }

    init {
        // XML 인플레이트 및 초기 셋업.
        LayoutInflater.from(context).inflate(R.layout.default_input_box, this)
        // 필수 View 가 없으면 예외를 발생시킴.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Each lookup fails at once with the resource name instead of letting a null reach the
        // binding.
        val bgDisabled = findViewById<View>(R.id.dib_bg_disabled) ?: missingView(R.id.dib_bg_disabled)
        val bgError = findViewById<View>(R.id.dib_bg_error) ?: missingView(R.id.dib_bg_error)
        val bgFocused = findViewById<View>(R.id.dib_bg_focused) ?: missingView(R.id.dib_bg_focused)
        val bgNotFocused = findViewById<View>(R.id.dib_bg_not_focused) ?: missingView(R.id.dib_bg_not_focused)
        val clickView = findViewById<View>(R.id.dib_click_view) ?: missingView(R.id.dib_click_view)
        val editText = findViewById<EditText>(R.id.dib_edit_text) ?: missingView(R.id.dib_edit_text)
        val iconClose = findViewById<ImageView>(R.id.dib_icon_close) ?: missingView(R.id.dib_icon_close)
        val iconEyes = findViewById<ImageView>(R.id.dib_icon_eyes) ?: missingView(R.id.dib_icon_eyes)
        val iconLayout = findViewById<LinearLayout>(R.id.dib_icon_layout) ?: missingView(R.id.dib_icon_layout)
        val textLabel = findViewById<TextView>(R.id.dib_text_label) ?: missingView(R.id.dib_text_label)
        val textTimer = findViewById<TextView>(R.id.dib_text_timer) ?: missingView(R.id.dib_text_timer)
        val b = DefaultInputBoxBinding(
            this,
            bgDisabled,
            bgError,
            bgFocused,
            bgNotFocused,
            clickView,
            editText,
            iconClose,
            iconEyes,
            iconLayout,
            textLabel,
            textTimer
        )
        // Must be assigned before applyConfig below, which reads binding.
        binding = b
        // 기본 설정.
        attrs?.let {
            // If attrs is null, or reading or applying throws, applyConfig does not finish here.
            // The click, focus and text listeners it registers are then missing from init.
            runCatching {
                val array = context.obtainStyledAttributes(attrs, R.styleable.DefaultInputBox)
                // Indices are positions in R.styleable.DefaultInputBox. A value of -1 means not
                // set, and applyConfig only applies values of 0 or more.
                attrFlags = array.getInt(4, DEFAULT_FLAGS)
                hint = array.getString(1) ?: ""
                labelText = array.getString(5) ?: ""
                val dibAlphaNumericOrSymbols = array.getBoolean(0, false)
                val dibInputType = array.getInt(3, -1)
                val dibImeOptions = array.getInt(2, -1)
                val dibMaxLength = array.getInt(6, -1)
                array.recycle()
                // 설정 적용.
                applyConfig(dibAlphaNumericOrSymbols, dibInputType, dibImeOptions, dibMaxLength)
            }
        }
    }

    /**
     * 입력된 텍스트.
     */
    val inputText: String
        get() = (binding.dibEditText as EditText).text.toString()

    /**
     * 배경 이미지를 변경함.
     */
    private fun setupBackgroundView(state: State) {
        binding.run {
            // Exactly one background ends up VISIBLE for any state; the other three are GONE.
            dibBgError.visibility = if (state == State.ERROR) VISIBLE else GONE
            dibBgDisabled.visibility = if (state == State.DISABLE) VISIBLE else GONE
            dibBgFocused.visibility = if (state == State.FOCUS) VISIBLE else GONE
            dibBgNotFocused.visibility = if (state == State.NONE) VISIBLE else GONE
        }
    }

    /**
     * 비활성화 되어야 하는 경우의 Ui를 셋업
     */
    private fun setupDisabledUi(disabledHint: String) = binding.run {
        // 비활성화가 되었을 때에는 현재 입력된 텍스트를 지움
        (dibEditText as EditText).run {
            clearFocus() // 포커스를 제거해서 눌러도 안되게 함.
            // The text is cleared first, so in DISABLE the label position depends only on
            // disabledHint.
            setText("") // 텍스트를 지워서 현업된 데이터를 지워버림
            setHint(disabledHint) // 힌트 텍스트를 상태별로 변경
        }
        // clickView 덮기 및 이벤트 해제
        dibClickView.run {
            visibility = View.VISIBLE
            // Left visible with no listener, so taps on it start nothing.
            setOnClickListener(null)
        }
        // 레이블의 위치를 재조정해야 하는데, 비활성화 되었을 때의 전용 작업을 수행함
        setupLabelPosition(State.DISABLE)
        // 레이블의 색상을 비활성화 스타일로 변경해야 함.
        setupLabelColor(State.DISABLE)
        // 배경 레이아웃의 위치를 변경해야 함.
        setupBackgroundView(State.DISABLE)
    }

    /**
     * 상태 변경에 따른 레이블의 색상을 변경
     */
    private fun setupLabelColor(state: State) {
        binding.dibTextLabel.run {
            when (state) {
                State.DISABLE -> setTextColor(this@DefaultInputBox.getColorRes(R.color.text_disabled))
                State.NONE, State.FOCUS -> setTextColor(this@DefaultInputBox.getColorRes(R.color.text_05))
                State.ERROR -> setTextColor(this@DefaultInputBox.getColorRes(R.color.error_primary))
            }
        }
    }

    /**
     * 상태 변경에 따른 레이블의 위치를 변경.
     * @see DefaultInputBox.setState
     * @see DefaultInputBox.setInputText
     */
    private fun setupLabelPosition(state: State) {
        binding.run {
            when (state) {
                // 포커스가 가면 변경해야 함.
                State.FOCUS -> floatLabel()
                // 포커스가 벗어났을 때 레이블의 위치를 변경해야 함
                State.NONE -> (dibEditText as EditText).let { editText ->
                    if (editText.text.isNotEmpty()) floatLabel()
                    else resetLabel()
                }
                // 에러 메세지인 경우에 대해서는 상단에 그대로 있도록 함
                State.ERROR -> floatLabel()
                // 비활성화 되었을 때에는 인풋박스 내의 하인트텍스트를 검사해야 함.
                // 텍스트가 하나라도 있다면 위로 고정해야 함.
                State.DISABLE -> (dibEditText as EditText).let { editText ->
                    if (editText.hint.isNotEmpty()) floatLabel()
                    else resetLabel()
                }
            }
        }
    }

    /**
     * 레이블의 사이즈를 초기 사이즈로 변경.
     */
    private fun resetLabel() = binding.dibTextLabel.run {
        // Rest size. The pivot is (0,0) from applyConfig, so scaling back grows from the top-left
        // corner.
        scaleX = 1f
        scaleY = 1f
        translationY = .0f
    }

    /**
     * 포커스가 해제되면 포커스 또는 에러 상태를 기본 상태로 되돌림.
     */
    override fun onFocusChanged(isFocused: Boolean) {
        // Losing focus returns both FOCUS and ERROR to NONE, except when the ERROR branch of
        // setState clears focus itself. DISABLE and NONE stay as they are.
        if (isFocused.not() && state == State.FOCUS) setState(State.NONE)
        if (isFocused.not() && state == State.ERROR && !clearingFocusForError) setState(State.NONE)
        // The screen's listeners hear every focus change.
        focusListeners.forEach { it(isFocused) }
    }

    /**
     * Text Watcher.
     * EditText 의 텍스트 변경을 감지하기 위해 TextWatcher를 등록함.
     */
    fun addTextWatcher(callback: TextChangedCallback): TextWatcher = (binding.dibEditText as EditText).run {
        // The watcher is returned so the caller can hold it, for example to remove it from the
        // EditText later.
        InputTextWatcher(callback, 0).let { outten -> // 스코프 명확성
            // TextWatcher 를 생성해서 EditText에 등록함.
            addTextChangedListener(outten)
            // TextWatcher 를 리턴함.
            outten
        }
    }

    /**
     * 포커스 여부에 따라 상태를 FOCUS 또는 NONE 으로 변경함.
     */
    fun setInputFocus(shouldGainFocus: Boolean) {
        // Goes through setState, so asking for the current state is a no-op.
        if (shouldGainFocus) setState(State.FOCUS) else setState(State.NONE)
    }

    /**
     * 인풋박스의 EditText 영역에 Html 형태의 문자열을 적용함.
     */
    fun setInputHtmlText(htmlText: String) {
        (binding.dibEditText as EditText).setText(Html.fromHtml(htmlText, 0))
    }

    /** Puts the cursor after the last character (after the text was replaced). */
    fun moveCursorToEnd() {
        (binding.dibEditText as EditText).run { setSelection(text.length) }
    }

    /**
     * 전달받은 문자열을 인풋박스에 적용함.
     */
    fun setInputText(value: String) {
        binding.run {
            val editText = dibEditText as EditText
            // cousor 위치에 대해 안전한 텍스트 변경
            try {
                // setSelection throws if value is longer than the text that was actually stored,
                // for example when a LengthFilter trims it. With maxLength 6 and an 8-char value,
                // the text holds 6 and setSelection(8) throws, so the catch puts the cursor at 6.
                editText.setText(value)
                editText.setSelection(value.length)
            } catch (e: Exception) {
                editText.setSelection(editText.text.length)
            }
            // 포커스를 받은 경우에는 레이블이 지정된 값을 보여주도록 수정해야 함,
            postDelayed({ relabelAfterInput() }, 300L)
        }
    }

    /**
     * Label 상단 고정
     */
    fun floatLabel() = binding.dibTextLabel.run {
        // Scales to 66% around pivot (0,0) and lifts by labelTranslationY. These are the same end
        // values as the FOCUS animation in setState, so both paths leave the label in one place.
        scaleX = .66f
        scaleY = .66f
        translationY = this@DefaultInputBox.labelOffset()
    }

    /**
     * 속성 값에 따라서 초기값을 설정함.
     */
    fun applyConfig(alphaNumericOrSymbols: Boolean, inputType: Int, imeOptions: Int, maxLength: Int) {
        // 속성값이 있는 경우에만 아이콘 관련 처리를 함.
        if (attrFlags > 0) binding.run {
            // 아이콘 레이아웃 보여줌.
            dibIconLayout.visibility = VISIBLE
            val editText = dibEditText as EditText
            // 지우기 아이콘 플래그가 있다면, iconClose 를 숨긴 상태로 두고 클릭 이벤트 등록.
            if ((attrFlags and 0x1) > 0) {
                // INVISIBLE rather than GONE, so the icon keeps its space in the icon layout.
                dibIconClose.run {
                    visibility = View.INVISIBLE
                    setOnClickListener(InputBoxClick(this@DefaultInputBox, 2))
                }
                editText.addTextChangedListener(CloseIconWatcher(this, this@DefaultInputBox))
            }
            // 타이머 플래그가 있다면 타이머를 보여줌.
            if ((attrFlags and 0x10) > 0) dibTextTimer.visibility = VISIBLE
            // 속성 값이 눈깔 아이콘을 가리킨다면 레이아웃을 보여주고 눈깔 아이콘의 클릭 이벤트를 등록합니다.
            if ((attrFlags and 0x100) > 0) {
                dibIconEyes.run {
                    visibility = View.VISIBLE
                    isSelected = false
                    // Masked from the start. An inputType attribute of 0 or more is applied after
                    // this block and overwrites it.
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // isSelected tracks the visible mode: false means masked. A click applies the
                    // opposite mode, then flips the flag.
                    setOnClickListener { view ->
                        if (view.isSelected)
                            editText.inputType = InputType.TYPE_CLASS_TEXT or
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                        else
                            editText.inputType = InputType.TYPE_CLASS_TEXT or
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                        dibIconEyes.isSelected = dibIconEyes.isSelected.not()
                    }
                }
            }
        }
        // inputType 설정 되었다면 속성값 적용.
        if (inputType >= 0) (binding.dibEditText as EditText).inputType = inputType
        // imeOption 설정 되었다면 imeOption 적용.
        if (imeOptions >= 0) (binding.dibEditText as EditText).imeOptions = imeOptions
        // 텍스트의 길이 제한을 설정함.
        if (maxLength >= 0) (binding.dibEditText as EditText).run {
            // Appends to the existing filters instead of replacing them. A maxLength of 0 allows
            // no input at all.
            filters += InputFilter.LengthFilter(maxLength)
        }
        // 레이어를 클릭했을 때의 이벤트를 설정함
        binding.dibClickView.setOnClickListener(InputBoxClick(this, 1))
        // 기본 포커스 설정' EditText 에 대한 포커스 리스너 등록
        binding.dibEditText.onFocusChangeListener = FocusChangeHandler(this, 2)
        // EditText 에 대한 TextWatcher 리스너 등록
        (binding.dibEditText as EditText).addTextChangedListener { }
        // 레이블 변경 이벤트 처리
        binding.dibTextLabel.run {
            // The pivot at the top-left keeps the label's left edge fixed when it shrinks to 0.66.
            text = labelText
            pivotX = .0f
            pivotY = .0f
        }
        // 지연 후 초기 처리.
        postDelayed(InputBoxDelayed(alphaNumericOrSymbols, this, 0), 300L)
    }

    /**
     * 에러 메세지가 보여져야 하는 경우 상태 변경을 강제함. 전역을 에러 상태로 변경하기 위해서 사용함.
     */
    fun showError() {
        setState(State.ERROR)
    }

    /**
     * 상태 변경.
     */
    fun setState(newState: State, forceApply: Boolean = false) {
        // A repeated state returns early unless forceApply is set. errorViews are updated before
        // state is stored, and the when below reads the new state.
        with(binding) {
            // 강제 적용이면, 동일한 상태여도 무조건 적용함.
            if (state == newState && !forceApply) return
            // 등록된 항목의 에러 텍스트 노출 여부를 새 상태에 맞게 변경함.
            errorViews.forEach { item ->
                when (newState) {
                    // DISABLE leaves each item's error text as it was.
                    State.FOCUS, State.NONE -> item.binding.tvError.setErrorVisible(false)
                    State.ERROR -> item.binding.tvError.setErrorVisible(true)
                    State.DISABLE -> Unit
                }
            }
            state = newState
            // 로직상 변화가 있어야 함..
            when (state) {
                // Cross-fades the two focus backgrounds. The end action then hides the not-focused
                // one through setupBackgroundView(FOCUS).
                State.FOCUS -> {
                    // 에러 배경을 비활성화.
                    dibBgError.visibility = View.GONE
                    // 비활성화 배경을 비활성화.
                    dibBgDisabled.visibility = View.GONE
                    // 클릭이벤트 받아야 하는 View를 비활성화
                    dibClickView.visibility = View.GONE
                    // 레이블 색상 변경
                    setupLabelColor(State.FOCUS)
                    // 클릭 이벤트 제거하고 EditText 와 연결해야 함.
                    dibClickView.setOnClickListener(InputBoxClick(this@DefaultInputBox, 0))
                    // 레이블을 상단에 고정함.
                    dibTextLabel.animate()
                        .scaleX(.66f)
                        .scaleY(.66f)
                        .translationY(this@DefaultInputBox.labelOffset())
                        .withEndAction { (dibEditText as EditText).run { requestFocus(); setSelection(length()); (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0) } }
                        .start()
                    // 포커스시 애니메이션 처리
                    dibBgNotFocused.animate().alpha(.0f).start()
                    // The start action makes this background visible at alpha 0 first, because an
                    // earlier setupBackgroundView may have left it GONE.
                    dibBgFocused.animate()
                        .alpha(1f)
                        .withStartAction { this@DefaultInputBox.resetFocusBackground() }
                        .withEndAction { this@DefaultInputBox.showFocusBackground() }
                        .start()
                }
                // With empty text, the hint is blanked and the label animates back to rest. With
                // text present, the label floats at once without animation.
                State.NONE -> {
                    // 에러 배경을 비활성화.
                    dibBgError.visibility = View.GONE
                    // 비활성화 배경을 비활성화.
                    dibBgDisabled.visibility = View.GONE
                    // 클릭이벤트 받아야 하는 View를 활성화하고 EditText 와 연결하는 작업을 수행해야 함.
                    dibClickView.visibility = View.VISIBLE
                    // 레이블 색상 변경
                    setupLabelColor(State.NONE)
                    // 포커스 해제.
                    (dibEditText as EditText).run {
                        clearFocus()
                        // 인풋박스에 텍스트가 없는 경우에는 하단으로 내려야 함.
                        if (text.toString().isEmpty()) {
                            // EditText 의 힌트를 공백으로 변경함.
                            setHint("")
                            // 원래 위치로 복귀시킴.
                            dibTextLabel.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .translationY(.0f)
                                .start()
                        }
                        // 값이 있는 경우에는 상단에 붙이도록 수정
                        else {
                            setupLabelPosition(State.NONE)
                        }
                    }
                    // 포커스 아웃 애니메이션 처리
                    dibBgNotFocused.animate()
                        .alpha(1f)
                        .withStartAction { this@DefaultInputBox.resetNoneBackground() }
                        .withEndAction { this@DefaultInputBox.showNoneBackground() }
                        .start()
                    // 포커스 아웃 애니메이션 처리.
                    dibBgFocused.animate().alpha(.0f).start()
                }
                // Backgrounds switch by visibility only, with no fade. Only error visibility
                // changes here; the error state's views are not animated.
                State.ERROR -> {
                    // EditText에 대해 포커스 해제
                    clearingFocusForError = true
                    try {
                        (dibEditText as EditText).clearFocus()
                    } finally {
                        clearingFocusForError = false
                    }
                    // 레이블 색상 / 위치 변경
                    setupLabelPosition(State.ERROR)
                    setupLabelColor(State.ERROR)
                    // 에러 관련 변경.
                    setupBackgroundView(State.ERROR)
                }
                State.DISABLE -> {
                    // disabledHint is the field. Disabling also clears the text and the focus.
                    setupDisabledUi(disabledHint)
                }
            }
        }
    }
}
