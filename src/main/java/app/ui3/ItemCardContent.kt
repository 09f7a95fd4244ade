/*
 * Emits a fixed-width card as a Compose content lambda: a top image, a centered heading and
 * caption, a message block, a link line and a corner icon. The composer and change flags arrive as
 * the two lambda arguments. When the low change bits equal 2 and composer.y() is true, only
 * impl.O() runs. Otherwise four nested layout nodes are opened with the same setup sequence, and
 * the matching impl.p(true) calls end them in reverse order, which decides where each child lands.
 * Colors and text styles come from JsonChatMapper.
 */
package app.ui3

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.k0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.D_2
import androidx.compose.ui.s_2
import androidx.compose.ui.text.P_2

import app.dispatch2.JsonChatMapper
import app.parcelhelpers.HashCombiner
import app.resources.RetryStopReason
import app.ui.text.MessageTexts

/**
 * The fields are used against their names. subtitle is drawn as the heading and title as the link
 * line below the message. imageModel is the lambda attached to that link and iconProvider the one
 * attached to the corner icon. iconRes selects the top image, and action goes to
 * MessageTexts.show.
 */
class ItemCardContent(@JvmField val iconProvider: Function0<Unit>, @JvmField val iconRes: Int, @JvmField val imageModel: Function0<Unit>, @JvmField val title: String, @JvmField val subtitle: String, @JvmField val caption: String, @JvmField val message: String, @JvmField val action: Function0<Unit>) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as androidx.compose.runtime.j
        val changed = (obj2 as Number).toInt()
        // Only the low two bits of changed matter for this test. For changed = 6, 6 and 3 = 2, so
        // composer.y() decides. For changed = 7 the result is 3 and the whole body is emitted.
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
            // Nothing changed: skip this group
            (composer as androidx.compose.runtime.n_2).O()
        } else {
            // Outer box with a fixed width
            val width = 295f
            val base = androidx.compose.ui.p_2.b
            // Only the outermost node gets the 295f width. The inner column is materialized from
            // the bare base modifier.
            val boxModifier: s_2 = U_2.j(base, width)
            val topStart = androidx.compose.ui.d_2.a
            val boxPolicy: D_2 = androidx.compose.foundation.layout.l_2.d(topStart, false)
            val impl = composer as androidx.compose.runtime.n_2
            val boxHash = impl.P
            val boxLocals: k0_2 = impl.m()
            val boxMaterialized: s_2 = androidx.compose.ui.a_2.c(composer, boxModifier)
            // createNode and the four setters read here are reused by all four nodes. Each node
            // keeps the same order: read impl.P and impl.m(), materialize the modifier, call
            // impl.Y(), then either impl.l(createNode) or impl.i0(), then apply measure policy,
            // locals, key hash and modifier.
            val createNode = androidx.compose.ui.node.g_2.b
            impl.Y();
            if (impl.O) {
                impl.l(createNode)
            } else {
                impl.i0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            val setHash = androidx.compose.ui.node.g_2.i
            // The composite key hash is written only when impl.O is set or impl.I() differs from
            // the hash read before this node was started.
            if (impl.O || !(impl.I() == boxHash)) {
                HashCombiner.setCompositeKeyHash(boxHash, impl, boxHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.c
            androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)

            // Column holding the image, the texts and the message
            val vertical = androidx.compose.foundation.layout.h_2.c
            val columnPolicy: r_2 = androidx.compose.foundation.layout.q_2.a(vertical, androidx.compose.ui.d_2.H, composer, 0)
            val columnHash = impl.P
            val columnLocals: k0_2 = impl.m()
            // Built from base alone, so this column adds no width, padding or background of its
            // own.
            val columnMaterialized: s_2 = androidx.compose.ui.a_2.c(composer, base)
            impl.Y();
            if (impl.O) {
                impl.l(createNode)
            } else {
                impl.i0()
            }
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
            if (impl.O || !(impl.I() == columnHash)) {
                HashCombiner.setCompositeKeyHash(columnHash, impl, columnHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)
            val fillMax: FillElement = U_2.a
            // The top image is loaded from iconRes with fillMax. The same FillElement is reused
            // under both surface backgrounds below.
            androidx.compose.foundation.g_2.b(RetryStopReason.loadPainter(iconRes, 0, composer), null, fillMax, null, androidx.compose.ui.layout.e_2.d, 0.0f, null, composer, 25008, 104)

            // Centered text column on the surface background
            val background = JsonChatMapper.colors(composer).surface()
            // rectangle is shared by the text column and the message box backgrounds, and both are
            // painted with the surface color.
            val rectangle: a0_2 = w_2.a
            val backgroundModifier: s_2 = androidx.compose.foundation.g_2.f(fillMax, background, rectangle)
            // dp20 feeds both this padding and the size given to the corner icon through U_2.g, so
            // changing it alters both.
            val dp20 = 20f
            val paddedModifier: s_2 = androidx.compose.foundation.layout.b_2.r(backgroundModifier, 24f, dp20)
            val centered = androidx.compose.ui.d_2.I
            // Unlike the outer column, this one uses the centered alignment and passes 48 where
            // the outer column passes 0.
            val textColumnPolicy: r_2 = androidx.compose.foundation.layout.q_2.a(vertical, centered, composer, 48)
            val textColumnHash = impl.P
            val textColumnLocals: k0_2 = impl.m()
            val textColumnMaterialized: s_2 = androidx.compose.ui.a_2.c(composer, paddedModifier)
            impl.Y();
            if (impl.O) {
                impl.l(createNode)
            } else {
                impl.i0()
            }
            androidx.compose.runtime.b_2.z(composer, textColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, textColumnLocals, setLocals)
            if (impl.O || !(impl.I() == textColumnHash)) {
                HashCombiner.setCompositeKeyHash(textColumnHash, impl, textColumnHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composer, textColumnMaterialized, setModifier)
            val typography: P_2 = JsonChatMapper.typography(composer).title
            val color = JsonChatMapper.colors(composer).textPrimary()
            val titleAlign = androidx.compose.ui.text.style.j(3)
            // subtitle, not title, is drawn here in the title typography and the textPrimary
            // color.
            d0_2.b(subtitle, null, color, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, typography, composer, 0, 0, 65018);
            // A 16f-sized element from base separates the heading from the caption, which follows
            // in body style and the secondary text color.
            androidx.compose.foundation.layout.b_2.e(composer, U_2.b(base, 16f))
            val captionStyle: P_2 = JsonChatMapper.typography(composer).body
            val captionColor = JsonChatMapper.colors(composer).textSecondary()
            val captionAlign = androidx.compose.ui.text.style.j(3)
            d0_2.b(caption, null, captionColor, 0L, null, null, null, 0L, null, captionAlign, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65018)
            // The four impl.p(true) calls pair with the four impl.Y() calls in reverse order. This
            // one ends the text column, so the message box that follows sits in the outer column.
            impl.p(true);

            // Message box
            val messageBackground: s_2 = androidx.compose.foundation.g_2.f(fillMax, JsonChatMapper.colors(composer).surface(), rectangle)
            val messagePadding = 12f
            val messageModifier: s_2 = androidx.compose.foundation.layout.b_2.u(messageBackground, messagePadding, 0.0f, messagePadding, messagePadding, 2)
            val messagePolicy: D_2 = androidx.compose.foundation.layout.l_2.d(topStart, false)
            val messageHash = impl.P
            val messageLocals: k0_2 = impl.m()
            val messageMaterialized: s_2 = androidx.compose.ui.a_2.c(composer, messageModifier)
            impl.Y();
            if (impl.O) {
                impl.l(createNode)
            } else {
                impl.i0()
            }
            androidx.compose.runtime.b_2.z(composer, messagePolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, messageLocals, setLocals)
            if (impl.O || !(impl.I() == messageHash)) {
                HashCombiner.setCompositeKeyHash(messageHash, impl, messageHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composer, messageMaterialized, setModifier)
            val messageStyle: P_2 = JsonChatMapper.typography(composer).message
            // The message text and the action lambda go to MessageTexts.show. The remaining
            // arguments are constants.
            MessageTexts.show(message, null, 0L, 0L, null, 0L, true, 40, messageStyle, action, composer, 905969664, 0, 254)
            // Ends the message box, so the link line below is still placed in the outer column.
            impl.p(true)

            // Clickable title below the message
            val titleModifier: s_2 = com.bumptech.glide.c_2.G(androidx.compose.foundation.layout.b_2.u(base, 0.0f, 14f, 0.0f, 0.0f, 13), imageModel).j(HorizontalAlignElement(centered))
            val linkStyle: P_2 = JsonChatMapper.typography(composer).link
            // The accent color is taken from the accent property's value through a cast, while the
            // other colors come from function calls.
            val accent = (JsonChatMapper.colors(composer).accent.value as androidx.compose.ui.graphics.q_2).a
            d0_2.b(title, titleModifier, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 0, 0, 65528);
            // Ends the outer column, so the icon that follows belongs directly to the outer box.
            impl.p(true)

            // Clickable icon in the top end corner
            val closeModifier: s_2 = com.bumptech.glide.c_2.G(U_2.g(androidx.compose.foundation.layout.b_2.u(base, 0.0f, 6f, 10f, 0.0f, 9), dp20), iconProvider)
            val topEnd = androidx.compose.ui.d_2.c
            // Aligned to topEnd inside the outer box, whose own measure policy was built with
            // topStart.
            val alignedClose: s_2 = androidx.compose.foundation.layout.o_2.a.a(closeModifier, topEnd)
            // Uses a fixed drawable resource id rather than iconRes, with iconProvider attached
            // through c_2.G.
            androidx.compose.foundation.g_2.b(RetryStopReason.loadPainter(2131231173, 0, composer), null, alignedClose, null, null, 0.0f, null, composer, 48, 120)
            // Ends the outer box. Both this path and the skip path return Unit.
            impl.p(true)
        }
        return Unit
    }
}
