package palette

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's one colour palette, read through LocalFrommColors. The defaults are the light theme's
 * colours from res/values/colors.xml: dialogs take primary for cancel and secondary for confirm.
 */
@Immutable
data class FrommColors(
    val primary: Color = Color(0xFF6B6B73),
    val secondary: Color = Color(0xFF6A4CE0),
    val background: Color = Color(0xFFFFFFFF),
    val statusBar: Color = Color(0xFFFFFFFF),
    val textColor: Color = Color(0xFF222222),
    val titleText: Color = Color(0xFF1E1E24),
    val optionText: Color = Color(0xFF3C3C44),
    val actionText: Color = Color(0xFF6A4CE0),
    val highlight: Color = Color(0xFF6A4CE0),
    val iconTint: Color = Color(0xFF3A3A42),
    val dividerColor: Color = Color(0xFFEEF1F6),
    val sheetBackground: Color = Color(0xFFFFFFFF),
)
