/*
 * Provides two helpers for message images: a stable placeholder drawable for each user and a
 * display size fitted to fixed bounds. pickPlaceholderId maps the same userId to the same list
 * entry on every call, because it depends only on the string's hashCode. parseImageSize reads the
 * size encoded in the URL and falls back to a 120x120dp default when it cannot. It then scales the
 * width into 120–240dp and clamps the height to 60–480dp.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue

private val minWidth = 120.dp
private val maxWidth = 240.dp
private val minHeight = 60.dp
private val maxHeight = 480.dp
private val defaultSize = DpSize(minWidth, minWidth)

private val placeholderIds =
        listOf(
                2131231345,
                2131231355,
                2131231356,
                2131231357,
                2131231358,
                2131231359,
                2131231360,
                2131231361,
                2131231362,
                2131231346,
                2131231347,
                2131231348,
                2131231349,
                2131231350,
                2131231351,
                2131231352,
                2131231353,
                2131231354,
        )

/**
 * 유저 ID 별 지속되는 프레임 이미지 결정
 *
 * @param userId 유저 ID
 * @return drawable 리소스 ID
 */
fun pickPlaceholderId(userId: String): Int {
    // The % operator gives a negative remainder for a negative hashCode, and absoluteValue keeps
    // the index within 0 until size. For example, a hashCode of -7 with 18 entries gives -7, which
    // becomes 7.
    val index = (userId.hashCode() % placeholderIds.size).absoluteValue
    return placeholderIds[index]
}

/**
 * 이미지 URL의 `_가로x세로.` 부분에서 이미지 크기를 파싱해 표시 범위에 맞춘다.
 *
 * @param imageUrl 이미지 URL
 * @return 표시할 이미지 크기. (파싱 실패 시 기본 크기 기준)
 */
fun parseImageSize(imageUrl: String?): DpSize {
    val parsedSize =
            if (imageUrl == null) {
                defaultSize
            } else {
                try {
                    // For "a_300x600.jpg" the span is "300x600". A URL with no "." makes endIndex
                    // -1, so the substring call throws and the catch returns defaultSize.
                    val sizeSpan =
                            imageUrl.substring(
                                    startIndex = imageUrl.lastIndexOf("_") + 1,
                                    endIndex = imageUrl.lastIndexOf("."),
                            )
                    val dimensions = sizeSpan.split("x")
                    // A zero width falls back to defaultSize, which keeps the scale step below
                    // from dividing by zero.
                    DpSize(width = dimensions[0].toInt().dp, height = dimensions[1].toInt().dp)
                            .takeIf { it.width != 0.dp } ?: defaultSize
                } catch (e: Exception) {
                    defaultSize
                }
            }

    // Scaling keeps the aspect ratio while bringing the width into range. A 300x600 image scales
    // by 0.8 to 240x480, and a 60x30 image scales by 2 to 120x60. Height is clamped afterwards, so
    // a very tall image loses its ratio.
    val scale =
            when {
                parsedSize.width > maxWidth -> maxWidth / parsedSize.width
                parsedSize.width < minWidth -> minWidth / parsedSize.width
                else -> 1f
            }

    return DpSize(
            width = (parsedSize.width * scale).coerceIn(minWidth, maxWidth),
            height = (parsedSize.height * scale).coerceIn(minHeight, maxHeight),
    )
}
