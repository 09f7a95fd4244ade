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
     * SearchView inflates its query field during its own constructor, so this lookup already finds
     * it.
     */
    private val searchEditText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!

    init {
        // Size is in dp, not sp, so the user's font scale does not change it.
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.color_gray_800))
        searchEditText.setTextColor(ContextCompat.getColor(context, R.color.color_white))

        // Setting textCursorDrawable needs API 29; older versions keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchEditText.textCursorDrawable = ContextCompat.getDrawable(context, R.drawable.sp_35dp_cursor)
        }
    }
}
