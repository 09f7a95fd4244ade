// Stand-in for the image picker library's component holder (the picker is not served here).
package com.esafirm.imagepicker.features

import android.content.Context

/** The picker's components, built over the application context. */
open class DefaultImagePickerComponents(context: Context) {
    val appContext: Context = context.applicationContext
}

object ImagePickerComponentsHolder {
    var components: DefaultImagePickerComponents? = null
        private set

    @JvmStatic
    fun setImagePickerComponents(components: DefaultImagePickerComponents) {
        this.components = components
    }
}
