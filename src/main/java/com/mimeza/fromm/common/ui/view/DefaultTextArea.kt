/*
 * Turns an inflated layout of an edit text, a floating label, four stacked background views and a
 * tap overlay into an input field with four visual states. changeState is the one path between
 * states: it records the new state, recolors the label, moves the label between its resting and
 * raised positions and shows the matching background, with fades for NONE and FOCUS. Edit-text
 * focus changes, taps on the overlay and the focus-lost callback all lead into changeState. The
 * layout must be inflated before the binding is built, and configureInput wires the listeners once
 * the XML attributes are read.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.text.Html
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import callback.InputFocusCallback
import com.mimeza.fromm.base.extensions.colorOf
import com.mimeza.fromm.base.extensions.labelOffset
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.DefaultTextAreaBinding

/**
 * default input box
 *
 */
class DefaultTextArea(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), InputFocusCallback {
    //region prop
    init {
        // Property initializers and init blocks run in declaration order, so this inflation must
        // come before `binding` below, whose lookups need the inflated children.
        LayoutInflater.from(context).inflate(R.layout.default_text_area, this)
    }

    /**
     * Throws NullPointerException naming the missing ID if any required child is absent, so a
     * wrong layout fails at construction.
     */
    private val binding = bindViews()

    /**
     * The initial value matters because changeState ignores a call whose target equals the current
     * state, so a first changeState(NONE) does nothing.
     */
    private var state = State.NONE
    private var labelText = ""

    private var initialText = ""
    private val disabledHint = ""

    private val stateListeners = ArrayList<(State) -> Unit>()
    private val pendingListeners = ArrayList<() -> Unit>()

    /**
     * Read fresh on each access; text set through setInputHtmlText comes back as its plain
     * characters without markup.
     */
    val inputText: String
        get() = binding.dibEditText.text.toString()
    //endregion

    init {
        // Without attributes, configureInput is not called here, so the click and focus listeners
        // and the label text stay unset until the caller invokes it.
        if (attrs != null) {
            // Any exception while reading attributes is swallowed, and if it occurs before
            // configureInput the field is left without its listeners.
            runCatching {
                val a = context.obtainStyledAttributes(attrs, R.styleable.DefaultInputBox)
                a.getInt(4, DEFAULT_INDEX)
                initialText = a.getString(1).orEmpty()
                labelText = a.getString(5).orEmpty()

                val focusOnStart = a.getBoolean(0, false)
                // The -1 defaults mean "not set", because configureInput only applies values that
                // are zero or greater.
                val inputType = a.getInt(3, -1)
                val imeOptions =
                    a.getInt(
                        2,
                        -1
                    )
                val maxLength = a.getInt(6, -1)
                a.recycle()

                configureInput(focusOnStart, inputType, imeOptions, maxLength)
            }
        }
    }

    private fun bindViews(): DefaultTextAreaBinding =
        DefaultTextAreaBinding(
            rootView = this,
            dibBgDisabled = findViewById<View>(R.id.dib_bg_disabled)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_bg_disabled)}"),
            dibBgError = findViewById<View>(R.id.dib_bg_error)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_bg_error)}"),
            dibBgFocused = findViewById<View>(R.id.dib_bg_focused)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_bg_focused)}"),
            dibBgNotFocused = findViewById<View>(R.id.dib_bg_not_focused)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_bg_not_focused)}"),
            dibClickView = findViewById<View>(R.id.dib_click_view)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_click_view)}"),
            dibEditText = findViewById<EditText>(R.id.dib_edit_text)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_edit_text)}"),
            dibTextLabel = findViewById<TextView>(R.id.dib_text_label)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.dib_text_label)}")
        )

    /**
     * Only FOCUS and ERROR fall back to NONE when focus is lost; NONE and DISABLE are kept, and
     * hasFocus true does nothing.
     */
    override fun onInputFocusLost(hasFocus: Boolean) {
        if (hasFocus.not() && state == State.FOCUS) changeState(State.NONE)

        if (hasFocus.not() && state == State.ERROR) changeState(State.NONE)
    }

    /**
     * change box state
     */
    fun changeState(target: State, force: Boolean = false) {
        // Same-state calls return early unless force is true, so animations are not restarted and
        // focus callbacks re-entering with the current state stop here.
        if (state == target && force.not()) return

        stateListeners.onEach { it.invoke(target) }

        // State is set before any view work, so clearFocus and requestFocus below, which fire the
        // focus listener, re-enter with the state already current and return early.
        state = target
        when (target) {
            State.NONE -> {
                binding.dibBgError.visibility = View.GONE
                binding.dibBgDisabled.visibility = View.GONE
                // In NONE the overlay covers the field, so a tap goes through its listener to
                // FOCUS instead of reaching the edit text directly.
                binding.dibClickView.visibility = View.VISIBLE

                setupLabelColor(State.NONE)

                binding.dibEditText.run {
                    clearFocus()

                    // An empty field animates the label back to full size at rest; with text it
                    // stays raised, set instantly through setupLabelPosition.
                    if (text.toString().isEmpty()) {
                        hint = ""
                        binding.dibTextLabel.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .translationY(0f)
                            .start()
                    } else {
                        setupLabelPosition(State.NONE)
                    }
                }

                // The start action forces alpha 0 so the fade always begins from invisible; the
                // end action then hides every other background.
                binding.dibBgNotFocused.animate()
                    .alpha(1f)
                    .withStartAction {
                        binding.dibBgNotFocused.visibility = View.VISIBLE
                        binding.dibBgNotFocused.alpha = 0f
                    }
                    .withEndAction { setupBackgroundView(State.NONE) }
                    .start()

                // The focused background only fades here; it becomes GONE when the not-focused
                // fade ends and calls setupBackgroundView.
                binding.dibBgFocused.animate()
                    .alpha(0f)
                    .start()
            }
            State.FOCUS -> {
                binding.dibBgError.visibility = View.GONE
                binding.dibBgDisabled.visibility = View.GONE
                binding.dibClickView.apply {
                    // Hiding the overlay lets touches reach the edit text directly while focused.
                    visibility = View.GONE
                }

                setupLabelColor(State.FOCUS)

                // Reinstalls tap-to-focus, which DISABLE cleared by setting a null listener.
                binding.dibClickView.setOnClickListener {
                    changeState(State.FOCUS)
                }

                // Shrinks the label to 66% and shifts it by labelOffset; the 0,0 pivot from
                // configureInput keeps its top-left corner fixed.
                binding.dibTextLabel.animate()
                    .scaleX(0.66f)
                    .scaleY(0.66f)
                    .translationY(labelOffset())
                    .withEndAction {
                        // Focus, cursor and keyboard are applied only once the label animation
                        // ends, so they lag the state change by the animation's duration.
                        binding.dibEditText.run {
                            requestFocus()
                            // Puts the cursor after the last character, e.g. at position 5 for
                            // "hello".
                            setSelection(binding.dibEditText.length())
                            val inputManager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputManager.toggleSoftInput(
                                InputMethodManager.SHOW_FORCED,
                                0
                            )
                        }
                    }
                    .start()

                binding.dibBgNotFocused.animate()
                    .alpha(0f)
                    .start()

                binding.dibBgFocused.animate()
                    .alpha(1f)
                    .withStartAction {
                        binding.dibBgFocused.visibility = View.VISIBLE
                        binding.dibBgFocused.alpha = 0f
                    }
                    .withEndAction { setupBackgroundView(State.FOCUS) }
                    .start()
            }
            State.ERROR -> {
                // ERROR has no animations: the label is raised, recolored and the error background
                // shown at once. The focus callback from clearFocus keeps ERROR, because
                // handleEditTextFocusChange skips it.
                binding.dibEditText.clearFocus()

                setupLabelPosition(State.ERROR)

                setupLabelColor(State.ERROR)

                setupBackgroundView(State.ERROR)
            }
            // DISABLE also empties the text, so inputText returns "" while disabled.
            State.DISABLE -> setupDisabledUi(disabledHint)
        }
    }

    /**
     * enable or disable focus
     */
    fun setInputFocus(enable: Boolean) {
        // Passing false sends ERROR and DISABLE to NONE as well.
        if (enable) changeState(State.FOCUS)
        else changeState(State.NONE)
    }

    fun setInputText(value: String) {
        // Neither state nor label position changes here, so in NONE an empty field given text
        // keeps its label at rest until the next changeState.
        binding.dibEditText.setText(value)
    }

    fun setInputHtmlText(htmlText: String) {
        binding.dibEditText.setText(
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        )
    }

    /**
     * Instant form of the FOCUS label animation, using the same scale and offset.
     */
    fun raiseLabel() {
        binding.dibTextLabel.scaleX = 0.66f
        binding.dibTextLabel.scaleY = 0.66f
        binding.dibTextLabel.translationY = labelOffset()
    }

    /**
     * Each call with maxLength appends another LengthFilter; after calls with 10 and 20 both
     * filters remain and the 10-character limit governs.
     */
    fun configureInput(
        focusOnStart: Boolean = false,
        inputType: Int = -1,
        imeOptions: Int = -1,
        maxLength: Int = -1
    ) {
        run {
            if (inputType >= 0) binding.dibEditText.inputType = inputType
            if (imeOptions >= 0) binding.dibEditText.imeOptions = imeOptions
            if (maxLength >= 0) binding.dibEditText.run {
                // Concatenating keeps filters already on the edit text rather than replacing them.
                filters = filters + InputFilter.LengthFilter(maxLength)
            }
        }

        // click view
        binding.dibClickView.setOnClickListener {
            changeState(State.FOCUS)
        }

        // focus
        binding.dibEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            handleEditTextFocusChange(hasFocus)
        }
        binding.dibEditText.addTextChangedListener { }

        // text label
        binding.dibTextLabel.run {
            text = labelText
            // A 0,0 pivot makes scaling shrink the label toward its top-left corner instead of its
            // center.
            pivotX = 0f
            pivotY = 0f
        }

        // view animation
        post {
            // Posted so the initial FOCUS transition runs after the view is attached instead of
            // during construction.
            focusOnStartIfNeed(focusOnStart)
        }
    }

    //region private func

    //region listener

    private fun handleEditTextFocusChange(hasFocus: Boolean) {
        // Gaining focus always moves to FOCUS; losing it leaves ERROR and DISABLE in place.
        if (hasFocus) {
            // focused
            changeState(State.FOCUS)
        } else if (state != State.ERROR && state != State.DISABLE) {
            // not focused
            changeState(State.NONE)
        }
    }

    private fun focusOnStartIfNeed(focusOnStart: Boolean) {
        if (focusOnStart) changeState(State.FOCUS)
    }

    //endregion

    private fun setupBackgroundView(state: State) {
        // Exactly one background stays visible, the one matching the given state; the other three
        // are GONE.
        binding.dibBgError.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE

        binding.dibBgDisabled.visibility = if (state == State.DISABLE) View.VISIBLE else View.GONE

        binding.dibBgFocused.visibility = if (state == State.FOCUS) View.VISIBLE else View.GONE

        binding.dibBgNotFocused.visibility = if (state == State.NONE) View.VISIBLE else View.GONE
    }

    private fun setupLabelColor(state: State) {
        binding.dibTextLabel.setTextColor(
            when (state) {
                // FOCUS and NONE share the same label color; only ERROR and DISABLE differ.
                State.ERROR -> colorOf(R.color.error_primary)
                State.DISABLE -> colorOf(R.color.text_disabled)
                else -> colorOf(R.color.text_05)
            }
        )
    }

    private fun configureLabelDisabledState() {
        val hintExists = binding.dibEditText.hint.isNotEmpty()

        // The label is raised only when a hint is shown, so hint and label do not overlap.
        if (hintExists) {
            raiseLabel()
        } else {
            binding.dibTextLabel.scaleX = 1f
            binding.dibTextLabel.scaleY = 1f
            binding.dibTextLabel.translationY = 0f
        }
    }

    private fun configureLabelErrorState() {
        raiseLabel()
    }

    private fun configureLabelNoneState() {
        val noneHasContent = binding.dibEditText.text.isNotEmpty()

        // With content the label is raised above the text; an empty field rests it at full size
        // where the text would be.
        if (noneHasContent) {
            raiseLabel()
        } else {
            binding.dibTextLabel.scaleX = 1f
            binding.dibTextLabel.scaleY = 1f
            binding.dibTextLabel.translationY = 0f
        }
    }

    /**
     * FOCUS and ERROR always raise the label; NONE and DISABLE depend on whether text or hint is
     * present.
     */
    private fun setupLabelPosition(state: State) {
        when (state) {
            State.NONE -> {
                configureLabelNoneState()
            }
            State.FOCUS -> {
                configureLabelFocusState()
            }
            State.ERROR -> {
                configureLabelErrorState()
            }
            State.DISABLE -> {
                configureLabelDisabledState()
            }
        }
    }

    private fun configureLabelFocusState() {
        raiseLabel()
    }

    private fun setupDisabledUi(disabledHintText: String) {
        binding.dibEditText.clearFocus()

        binding.dibEditText.run {
            setText("")
            hint = disabledHintText
        }

        // A visible overlay with no listener takes taps before they reach the edit text, so the
        // disabled field cannot be focused by touch.
        binding.dibClickView.visibility = View.VISIBLE
        binding.dibClickView.setOnClickListener(null)

        setupLabelPosition(State.DISABLE)

        setupLabelColor(State.DISABLE)

        setupBackgroundView(State.DISABLE)
    }

    //endregion

    //region type

    enum class State {
        FOCUS,
        NONE,
        ERROR,
        DISABLE
    }
    //endregion

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
