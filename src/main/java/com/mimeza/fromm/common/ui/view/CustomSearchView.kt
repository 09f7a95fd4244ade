/*
 * A SearchView whose query field is restyled during construction: 16dp text, a hint in
 * color_gray_800, text in color_white and, on Android 10 and above, the sp_35dp_cursor cursor
 * drawable.
 */
package com.mimeza.fromm.common.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.mimeza.fromm.common.R

class CustomSearchView(context: Context, attrs: AttributeSet) : SearchView(context, attrs, 0) {
    /**
     * The query field. SearchView inflates it during its own constructor, so this lookup already finds
     * it.
     */
    val queryInput = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!

    init {
        queryInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        queryInput.setHintTextColor(ContextCompat.getColor(context, R.color.color_gray_800))
        queryInput.setTextColor(ContextCompat.getColor(context, R.color.color_white))

        // The textCursorDrawable setter exists only from API 29 (Q), so older devices keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryInput.textCursorDrawable = ContextCompat.getDrawable(context, R.drawable.sp_35dp_cursor)
        }
    }
}
