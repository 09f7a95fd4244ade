package xf

/** Called with the arguments of [android.text.TextWatcher.onTextChanged]. */
typealias TextChangedCallback = (CharSequence?, Int, Int, Int) -> Unit
