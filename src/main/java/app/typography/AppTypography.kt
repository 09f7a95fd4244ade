/*
 * Bundles a fixed set of 26 Compose TextStyle values into one value, grouped by name into display,
 * heading, body, caption and button styles. Every style is a required constructor argument, so
 * whoever builds an instance must supply all of them. equals, hashCode and toString each walk the
 * fields in the same declaration order. This gives structural equality: two instances built from
 * equal styles compare equal and hash alike, even when they are different objects.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

/**
 * The properties are read-only, so the styles an instance holds are fixed at construction; a
 * different set needs a new AppTypography.
 */
class AppTypography(
    val display1: TextStyle,
    val display2: TextStyle,

    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5_SemiBold: TextStyle,
    val heading5_Medium: TextStyle,
    val heading5_Normal: TextStyle,

    val body1_SemiBold: TextStyle,
    val body1_Medium: TextStyle,
    val body1_Normal: TextStyle,

    val body2_SemiBold: TextStyle,
    val body2_Medium: TextStyle,
    val body2_Normal: TextStyle,

    val body3_SemiBold: TextStyle,
    val body3_Medium: TextStyle,
    val body3_Normal: TextStyle,

    val body4_SemiBold: TextStyle,
    val body4_Medium: TextStyle,
    val body4_Normal: TextStyle,

    val caption1: TextStyle,
    val caption1_SemiBold: TextStyle,
    val caption2: TextStyle,

    val button1: TextStyle,
    val button2: TextStyle,
) {
    /**
     * Identity is checked first; then anything that is not an AppTypography, including null,
     * returns false before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTypography) return false
        // Each style is compared with TextStyle's own equals, and the first mismatch returns
        // false, so later fields are skipped.
        if (display1 != other.display1) return false
        if (display2 != other.display2) return false
        if (heading1 != other.heading1) return false
        if (heading2 != other.heading2) return false
        if (heading3 != other.heading3) return false
        if (heading4 != other.heading4) return false
        if (heading5_SemiBold != other.heading5_SemiBold) return false
        if (heading5_Medium != other.heading5_Medium) return false
        if (heading5_Normal != other.heading5_Normal) return false
        if (body1_SemiBold != other.body1_SemiBold) return false
        if (body1_Medium != other.body1_Medium) return false
        if (body1_Normal != other.body1_Normal) return false
        if (body2_SemiBold != other.body2_SemiBold) return false
        if (body2_Medium != other.body2_Medium) return false
        if (body2_Normal != other.body2_Normal) return false
        if (body3_SemiBold != other.body3_SemiBold) return false
        if (body3_Medium != other.body3_Medium) return false
        if (body3_Normal != other.body3_Normal) return false
        if (body4_SemiBold != other.body4_SemiBold) return false
        if (body4_Medium != other.body4_Medium) return false
        if (body4_Normal != other.body4_Normal) return false
        if (caption1 != other.caption1) return false
        if (caption1_SemiBold != other.caption1_SemiBold) return false
        if (caption2 != other.caption2) return false
        if (button1 != other.button1) return false
        if (button2 != other.button2) return false
        // Reached only when all 26 styles matched.
        return true
    }

    /**
     * Consistent with equals: it combines exactly the 26 fields that equals compares, so equal
     * instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next hash; with only two
        // fields whose hashes are 1 and 2 it would be 31*1+2 = 33. Here display1's hash ends up
        // scaled by 31 to the 25th power, wrapping on Int overflow.
        var result = display1.hashCode()
        result = 31 * result + display2.hashCode()
        result = 31 * result + heading1.hashCode()
        result = 31 * result + heading2.hashCode()
        result = 31 * result + heading3.hashCode()
        result = 31 * result + heading4.hashCode()
        result = 31 * result + heading5_SemiBold.hashCode()
        result = 31 * result + heading5_Medium.hashCode()
        result = 31 * result + heading5_Normal.hashCode()
        result = 31 * result + body1_SemiBold.hashCode()
        result = 31 * result + body1_Medium.hashCode()
        result = 31 * result + body1_Normal.hashCode()
        result = 31 * result + body2_SemiBold.hashCode()
        result = 31 * result + body2_Medium.hashCode()
        result = 31 * result + body2_Normal.hashCode()
        result = 31 * result + body3_SemiBold.hashCode()
        result = 31 * result + body3_Medium.hashCode()
        result = 31 * result + body3_Normal.hashCode()
        result = 31 * result + body4_SemiBold.hashCode()
        result = 31 * result + body4_Medium.hashCode()
        result = 31 * result + body4_Normal.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption1_SemiBold.hashCode()
        result = 31 * result + caption2.hashCode()
        result = 31 * result + button1.hashCode()
        result = 31 * result + button2.hashCode()
        return result
    }

    /**
     * Lists every field by name, using TextStyle's own string form, so the result is long; the
     * field order matches the constructor.
     */
    override fun toString(): String {
        return "AppTypography(display1=$display1, display2=$display2, heading1=$heading1, heading2=$heading2, heading3=$heading3, heading4=$heading4, heading5_SemiBold=$heading5_SemiBold, heading5_Medium=$heading5_Medium, heading5_Normal=$heading5_Normal, body1_SemiBold=$body1_SemiBold, body1_Medium=$body1_Medium, body1_Normal=$body1_Normal, body2_SemiBold=$body2_SemiBold, body2_Medium=$body2_Medium, body2_Normal=$body2_Normal, body3_SemiBold=$body3_SemiBold, body3_Medium=$body3_Medium, body3_Normal=$body3_Normal, body4_SemiBold=$body4_SemiBold, body4_Medium=$body4_Medium, body4_Normal=$body4_Normal, caption1=$caption1, caption1_SemiBold=$caption1_SemiBold, caption2=$caption2, button1=$button1, button2=$button2)"
    }
}
