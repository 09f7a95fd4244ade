/*
 * Carries the file paths resolved for picked images as a picker result.
 */
package com.mimeza.fromm.feature.inappweb.util

data class ImageSelection (
    val filePaths: List<String>
) : PickerResult() {
    override fun toString() = "Image(filePaths=$filePaths)"
}
