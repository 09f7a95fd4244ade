/*
 * Builds one of five Compose screen bodies from a single callable object. kind picks the body, and
 * the four untyped fields carry that body's inputs, which are cast to the expected types only
 * inside invoke. Kind 0 lays out a terms column with an all-check row, one TermRow per TermItem
 * and a confirm button. Kind 1 lays out a titled lazy list, kind 2 a sheet with a header, two
 * dividers and a fixed-height option list, kind 3 a titled toggle row over two buttons, and any
 * other kind a ticket card with info rows and an optional notice and button. Callback objects are
 * read back with I() and rebuilt, then handed to f0, only when an input check or a comparison with
 * i.a calls for it.
 */
package screens

import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.work.z_2
import appearance.Theme
import button.Buttons
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermItem
import com.mimeza.fromm.feature.ticket.component.InfoBoxStyle
import com.mimeza.fromm.feature.ticket.component.TicketCard
import components.Rows
import grouptext.GroupedStrings
import groups.GroupHelpers
import listmodel.ListModel
import lists.ListContent
import nodes.NodeUpdates
import palette.AppColors
import res.Strings
import shapes.Shapes
import sheet.SheetHeader
import sheetlists.SheetListContent
import termrow.TermRow
import app.typography.AppTypography
import theme.ThemeLocals
import ticketmodel.FirstStatus
import ticketmodel.NoneStatus
import ticketmodel.SecondStatus
import ticketmodel.TicketInfo
import ticketmodel.TicketSelection
import ticketmodel.TicketStatus
import toggles.StateToggleAction

// Composable content shared by several screens; kind selects which body runs.
class ScreenContentLambda : kd.o_2 {
    /**
     * Selects the branch of invoke. 0, 1, 2 and 3 each have their own body, and every other value,
     * negatives included, falls through to the ticket body.
     */
    @JvmField
    val kind: Int

    /**
     * first to fourth are untyped slots whose meaning depends on kind. invoke casts them where
     * they are used, so a value of the wrong type is accepted at construction and only throws a
     * ClassCastException when that body is composed. For example, kind 0 expects a kd.k_2? in
     * first, while the ticket body expects a non-null TicketInfo there.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: kd.a_2?, kind: Int) {
        // This constructor stores its arguments unchanged. Its fourth parameter is statically a
        // kd.a_2?, which matches kind 3 and the ticket body, both of which cast fourth to kd.a_2?.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * For every kind, composerArg is cast to the runtime's j type and changedArg to a Number.
     * Kinds 0 and 1 also cast receiver to L_2, while the other kinds never read receiver. Every
     * branch returns Wc.r_2.a, whether its body ran or O() was called instead.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val padding = receiver as L_2
                val composer = composerArg as androidx.compose.runtime.j
                // The skip test below first merges bits from g(padding) into changed when (changed
                // and 6) is 0, then masks with 0x13, compares with 18, and also requires y(). For
                // example, changed = 0 with g(padding) false gives 0 or 2 = 2, and 2 and 0x13 = 2,
                // which is not 18, so the body runs.
                val changed = (changedArg as Number).toInt()
                // skip the body when the composer reports nothing has changed
                if (((if ((changed and 6) == 0) changed or (if ((composer as n_2).g(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as n_2).y()
                ) {
                    (composer as n_2).O()
                } else {
                    // All colors in this body come from ThemeLocals.LocalColors through k(). The
                    // title, the row border and the background therefore read the same AppColors
                    // instance.
                    val colorsLocal = ThemeLocals.LocalColors
                    val impl = composer as n_2
                    val background = (impl.k(colorsLocal) as AppColors).background()
                    val rectangle = w_2.a
                    val modifier = p_2.b
                    val padded = androidx.compose.foundation.layout.b_2.p(
                        androidx.compose.foundation.g_2.f(modifier, background, rectangle),
                        padding
                    )
                    // 24f serves both as the column's horizontal padding through b_2.q and as the
                    // height of the spacer under the title.
                    val horizontalPadding = 24f
                    val contentModifier = androidx.compose.foundation.layout.b_2.q(padded, horizontalPadding)
                    // onEvent may be null, but both states and the term list are non-null casts. A
                    // null second, third or fourth fails here, before any node is created.
                    val onEvent = first as kd.k_2?
                    val allCheckedState = second as N0_2
                    val termItems = fourth as List<*>
                    val confirmEnabledState = third as N0_2
                    val top = androidx.compose.foundation.layout.h_2.c
                    val start = androidx.compose.ui.d_2.H
                    val columnPolicy = q_2.a(top, start, composer, 0)
                    val compositeHash = impl.P
                    val localMap = impl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, contentModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Every container in this file uses the same setup order. P, m() and the
                    // materialized modifier are read first, then Y() is called, then
                    // l(nodeFactory) when O is true or i0() otherwise. After that, policy, locals,
                    // hash and modifier are applied through b_2.z in that order, and the hash step
                    // runs only when O is true or I() differs from the saved hash.
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (impl.O || impl.I() != compositeHash) {
                        NodeUpdates.updateCompositeHash(compositeHash, impl, compositeHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.c
                    androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
                    // The inner column receives the bare modifier passed through s_2.b with 1.0f.
                    // It holds the title, the all-check row and the term rows, while the confirm
                    // button follows it in the outer column.
                    val weighted = androidx.compose.foundation.layout.s_2.b(modifier, 1.0f)
                    val innerPolicy = q_2.a(top, start, composer, 0)
                    val innerHash = impl.P
                    val innerLocals = impl.m()
                    val innerMaterialized = androidx.compose.ui.a_2.c(composer, weighted)
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, innerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocals, setLocals)
                    if (impl.O || impl.I() != innerHash) {
                        NodeUpdates.updateCompositeHash(innerHash, impl, innerHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, innerMaterialized, setModifier)
                    // The title is drawn with textPrimary and the headline style. The remaining
                    // d0_2.b arguments are fixed constants, and the same call shape is repeated
                    // for every text in this file.
                    val title = Strings.stringResource(2131952356, composer)
                    d0_2.b(
                        title, null, (impl.k(colorsLocal) as AppColors).textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (impl.k(ThemeLocals.LocalTypography) as AppTypography).headline, composer, 0, 0, 65530
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, horizontalPadding))
                    val allCheckedLabel = Strings.stringResource(2131952823, composer)
                    // The state value must be a Boolean, or the cast throws. It is read on each
                    // pass that runs the body.
                    val allChecked = allCheckedState.value as Boolean
                    impl.U(1057755288)
                    // Using `or` rather than `||` calls g for both inputs on every pass.
                    // ToggleAction is rebuilt and passed to f0 only when either g returns true or
                    // I() returns i.a. Otherwise the stored object is cast and reused.
                    val toggleChanged = impl.g(onEvent) or impl.g(allCheckedState)
                    var toggleClick = impl.I()
                    val empty = androidx.compose.runtime.i.a
                    if (toggleChanged || toggleClick == empty) {
                        toggleClick = ToggleAction(0, onEvent, allCheckedState)
                        impl.f0(toggleClick)
                    }
                    val onToggle = toggleClick as kd.a_2
                    impl.p(false)
                    // The all-check row is 48f high, with a 1f border in the border color and
                    // corners rounded by 8 percent. It gets 16f of horizontal padding through
                    // b_2.s when passed to checkRow.
                    val rowModifier = androidx.compose.foundation.g_2.g(
                        U_2.b(U_2.a, 48f), 1f, (impl.k(colorsLocal) as AppColors).border(),
                        Shapes.roundedPercent(8)
                    )
                    val rowPadding = 16f
                    Rows.checkRow(
                        0, composer, androidx.compose.foundation.layout.b_2.s(rowModifier, rowPadding, 0.0f, 2), allCheckedLabel, onToggle,
                        allChecked
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, rowPadding))
                    // The whole loop sits inside one U(1057775627) block that p(false) closes
                    // after the loop. Each iteration opens U(-1239202123) and closes it with its
                    // own p(false), so the blocks stay balanced for any list length, including an
                    // empty one.
                    impl.U(1057775627)
                    for (element in termItems) {
                        val item = element as TermItem
                        // item.required chooses between two label resources and is also passed to
                        // termRow unchanged.
                        val requirementLabel = Strings.stringResource(if (item.required) 2131952825 else 2131952824, composer)
                        // The item type's ordinal picks the type label. 0, 1 and 2 each map to a
                        // different resource, and any higher ordinal throws
                        // NoWhenBranchMatchedException.
                        val ordinal = item.type.ordinal
                        val typeLabelRes: Int
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw NoWhenBranchMatchedException()
                                }
                                typeLabelRes = 2131952829
                            } else {
                                typeLabelRes = 2131952827
                            }
                        } else {
                            typeLabelRes = 2131952826
                        }
                        val typeLabel = Strings.stringResource(typeLabelRes, composer)
                        val required = item.required
                        val checked = item.checked
                        impl.U(-1239202123)
                        // The check and detail actions are both TermItemAction built from onEvent
                        // and the current item. They differ only in the last argument, 0 for
                        // onCheck and 1 for onDetail, and each is rebuilt only when its own checks
                        // return true or I() returns i.a.
                        val checkChanged = impl.g(onEvent) or impl.g(item)
                        var checkClick = impl.I()
                        if (checkChanged || checkClick == empty) {
                            checkClick = TermItemAction(onEvent, item, 0)
                            impl.f0(checkClick)
                        }
                        val onCheck = checkClick as kd.a_2
                        // restartGroup receives impl, false, the next key and onEvent, and it sits
                        // between the two actions' stored blocks. Its Boolean result is or-ed with
                        // g(item).
                        val detailChanged = GroupHelpers.restartGroup(impl, false, -1239197251, onEvent) or impl.g(item)
                        var detailClick = impl.I()
                        if (detailChanged || detailClick == empty) {
                            detailClick = TermItemAction(onEvent, item, 1)
                            impl.f0(detailClick)
                        }
                        val onDetail = detailClick as kd.a_2
                        impl.p(false)
                        // checked comes from each TermItem itself, not from allCheckedState. The
                        // all-check row and the term rows therefore show whatever values the
                        // caller supplied.
                        TermRow.termRow(requirementLabel, typeLabel, required, checked, onCheck, onDetail, null, composer, 0)
                    }
                    // The first p(false) closes the loop's block, and p(true) closes the inner
                    // column opened before the title.
                    impl.p(false)
                    impl.p(true)
                    val confirmLabel = Strings.stringResource(2131951823, composer)
                    // The confirm button's enabled flag is the Boolean value of the third state,
                    // read on each pass.
                    val confirmEnabled = confirmEnabledState.value as Boolean
                    impl.U(1597212889)
                    // ConfirmAction depends only on onEvent, so one g check decides whether it is
                    // rebuilt.
                    val confirmChanged = impl.g(onEvent)
                    var confirmClick = impl.I()
                    if (confirmChanged || confirmClick == empty) {
                        confirmClick = ConfirmAction(onEvent, 1)
                        impl.f0(confirmClick)
                    }
                    val onConfirm = confirmClick as kd.a_2
                    impl.p(false)
                    Buttons.primaryButton(
                        confirmLabel, null, 0L, 0L, null, 0L, confirmEnabled, 0.0f, null, onConfirm, composer, 0, 0,
                        1790
                    )
                    // Closes the outer column opened at the start of the body.
                    impl.p(true)
                }
                Wc.r_2.a
            }
            1 -> {
                val padding = receiver as L_2
                val composer = composerArg as androidx.compose.runtime.j
                val changed = (changedArg as Number).toInt()
                // skip the body when the composer reports nothing has changed
                if (((if ((changed and 6) == 0) changed or (if ((composer as n_2).g(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as n_2).y()
                ) {
                    (composer as n_2).O()
                } else {
                    val colorsLocal = ThemeLocals.LocalColors
                    val impl = composer as n_2
                    val background = (impl.k(colorsLocal) as AppColors).background()
                    val rectangle = w_2.a
                    val modifier = p_2.b
                    val padded = androidx.compose.foundation.layout.b_2.p(
                        androidx.compose.foundation.g_2.f(modifier, background, rectangle),
                        padding
                    )
                    val horizontalPadding = 24f
                    // The content modifier adds 24f of horizontal padding through b_2.s and then
                    // chains .j(U_2.c) onto the result.
                    val contentModifier = androidx.compose.foundation.layout.b_2.s(padded, horizontalPadding, 0.0f, 2).j(U_2.c)
                    // Every cast in this body is nullable, so null list state, items, model or
                    // callback are accepted and passed on to ListContent and the lazy list.
                    val listState = second as androidx.compose.foundation.lazy.p_2?
                    val items = fourth as List<*>?
                    val listModel = third as ListModel?
                    val onEvent = first as kd.k_2?
                    val columnPolicy = q_2.a(androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composer, 0)
                    val compositeHash = impl.P
                    val localMap = impl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, contentModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (impl.O || impl.I() != compositeHash) {
                        NodeUpdates.updateCompositeHash(compositeHash, impl, compositeHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.g_2.c)
                    // The title uses the headline style and is followed by a 24f spacer.
                    val title = Strings.stringResource(2131952910, composer)
                    d0_2.b(
                        title, null, (impl.k(colorsLocal) as AppColors).textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (impl.k(ThemeLocals.LocalTypography) as AppTypography).headline, composer, 0, 0, 65530
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, horizontalPadding))
                    impl.U(-2075790277)
                    // items and listModel are checked with i and onEvent with g, and all three
                    // calls run because of `or`. Any true result, or i.a from I(), creates a new
                    // ListContent(items, listModel, onEvent, 7).
                    val contentChanged = impl.i(items) or impl.i(listModel) or impl.g(onEvent)
                    var listContent = impl.I()
                    if (contentChanged || listContent == androidx.compose.runtime.i.a) {
                        listContent = ListContent(items, listModel, onEvent, 7)
                        impl.f0(listContent)
                    }
                    val content = listContent as kd.k_2
                    impl.p(false)
                    // listState goes in the lazy list's second argument and content in its builder
                    // slot. The other arguments are constants.
                    androidx.compose.foundation.lazy.b_2.a(
                        null, listState, null, false, null, null, null, false, null, content,
                        composer, 0, 509
                    )
                    // Closes the column opened for this body.
                    impl.p(true)
                }
                Wc.r_2.a
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.j
                // receiver is unused here, so the skip test only masks changed with 0x11 and
                // compares the result with 16, also requiring y(). For example, changed = 16 gives
                // 16, so the body is skipped if y() is true, while changed = 17 gives 17 and the
                // body always runs.
                val changed = (changedArg as Number).toInt()
                // options is a non-null cast, while the callbacks and selectedId may be null.
                val onSelect = first as kd.k_2?
                val selectedId = third as Long?
                val options = fourth as List<*>
                val onClose = second as kd.a_2?
                if ((changed and 0x11) == 16 && (composer as n_2).y()) {
                    (composer as n_2).O()
                } else {
                    // The header shows a fixed string resource and receives onClose.
                    SheetHeader.sheetHeader(Strings.stringResource(2131952679, composer), onClose, composer, 0)
                    val horizontalPadding = 24f
                    val modifier = p_2.b
                    val dividerModifier = androidx.compose.foundation.layout.b_2.s(modifier, horizontalPadding, 0.0f, 2)
                    val thickness = 1f
                    val colorsLocal = ThemeLocals.LocalColors
                    val impl = composer as n_2
                    // The divider is 1f thick, padded 24f horizontally, and uses the divider
                    // color. An identical divider follows the list, so the list sits between two
                    // dividers.
                    androidx.compose.material3.f_2.c(dividerModifier, thickness, (impl.k(colorsLocal) as AppColors).divider(), composer, 54, 0)
                    // The list height is fixed at 224f through U_2.b and does not depend on how
                    // many options there are.
                    val listModifier = U_2.b(modifier, 224f)
                    // For example, 5 options give true and 4 give false. The value fills the
                    // lazy-list slot that kind 1 sets to false.
                    val moreThanFour = options.size > 4
                    impl.U(-1784558354)
                    // The content is rebuilt when options (checked through i), selectedId,
                    // onSelect or onClose report a change. onClose goes into SheetListContent as
                    // well as into the header.
                    val contentChanged = impl.i(options) or impl.g(selectedId) or impl.g(onSelect) or impl.g(onClose)
                    var listContent = impl.I()
                    if (contentChanged || listContent == androidx.compose.runtime.i.a) {
                        listContent = SheetListContent(options, selectedId, onSelect, onClose, 1)
                        impl.f0(listContent)
                    }
                    val content = listContent as kd.k_2
                    impl.p(false)
                    androidx.compose.foundation.lazy.b_2.a(
                        listModifier, null, null, false, null, null, null, moreThanFour, null, content,
                        impl, 6, 382
                    )
                    androidx.compose.material3.f_2.c(
                        androidx.compose.foundation.layout.b_2.s(modifier, horizontalPadding, 0.0f, 2), thickness,
                        (impl.k(colorsLocal) as AppColors).divider(), impl, 54, 0
                    )
                    // A 22f spacer ends the sheet body.
                    androidx.compose.foundation.layout.b_2.e(impl, U_2.b(modifier, 22f))
                }
                Wc.r_2.a
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.j
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as n_2).y()) {
                    (composer as n_2).O()
                } else {
                    // The column is padded 24f on both sides, 40f on top and 30f on the bottom
                    // through b_2.t.
                    val topPadding = 40f
                    val bottomPadding = 30f
                    val horizontalPadding = 24f
                    val modifier = p_2.b
                    val columnModifier = androidx.compose.foundation.layout.b_2.t(modifier, horizontalPadding, topPadding, horizontalPadding, bottomPadding)
                    // toggleState is a non-null Z_2 cast, while the three callbacks may be null.
                    val onRowClick = first as kd.a_2?
                    val toggleState = second as Z_2
                    val onSecondary = third as kd.a_2?
                    val onPrimary = fourth as kd.a_2?
                    val columnPolicy = q_2.a(androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composer, 0)
                    val impl = composer as n_2
                    val compositeHash = impl.P
                    val localMap = impl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (impl.O || impl.I() != compositeHash) {
                        NodeUpdates.updateCompositeHash(compositeHash, impl, compositeHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.c
                    androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
                    val title = Strings.stringResource(2131952847, composer)
                    // This body reads typography and colors through Theme rather than through
                    // ThemeLocals and k().
                    val titleStyle = Theme.typography(composer).titleMedium
                    d0_2.b(
                        title, null, Theme.colors(composer).textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65530
                    )
                    // A 12f spacer separates the title from the row.
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, 12f))
                    val gap = 8f
                    // The row modifier adds 8f of vertical padding through b_2.s and then passes
                    // the result and onRowClick to c_2.G.
                    val rowModifier = com.bumptech.glide.c_2.G(
                        androidx.compose.foundation.layout.b_2.s(modifier, 0.0f, gap, 1),
                        onRowClick
                    )
                    val centerVertically = androidx.compose.ui.d_2.F
                    val rowStart = androidx.compose.foundation.layout.h_2.a
                    // The row policy uses the start arrangement and d_2.F, with 48 as the flags
                    // argument.
                    val rowPolicy = androidx.compose.foundation.layout.Q_2.a(rowStart, centerVertically, composer, 48)
                    val rowHash = impl.P
                    val rowLocals = impl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (impl.O || impl.I() != rowHash) {
                        NodeUpdates.updateCompositeHash(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                    val rowLabel = Strings.stringResource(2131952825, composer)
                    val rowLabelStyle = Theme.typography(composer).bodyBold
                    d0_2.b(
                        rowLabel, null, Theme.colors(composer).accent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, rowLabelStyle, composer, 0, 0, 65530
                    )
                    val rowScope = T_2.a
                    // The description is offset 8f from the label through b_2.u on T_2.b(rowScope,
                    // modifier), and is drawn in textSecondary.
                    val descriptionModifier = androidx.compose.foundation.layout.b_2.u(T_2.b(rowScope, modifier), gap, 0.0f, 0.0f, 0.0f, 14)
                    val description = Strings.stringResource(2131952846, composer)
                    val descriptionStyle = Theme.typography(composer).body
                    d0_2.b(
                        description, descriptionModifier, Theme.colors(composer).textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, descriptionStyle, composer, 0, 0, 65528
                    )
                    // No input is checked here: the action is created only when I() returns i.a.
                    // It keeps the toggleState from the pass that created it, even if a later pass
                    // supplies a different Z_2.
                    impl.U(1978672768)
                    var toggleClick = impl.I()
                    if (toggleClick == androidx.compose.runtime.i.a) {
                        toggleClick = StateToggleAction(toggleState, 14)
                        impl.f0(toggleClick)
                    }
                    val onToggle = toggleClick as kd.a_2
                    impl.p(false)
                    // z_2.f receives the toggle's current Boolean value and a modifier built by
                    // c_2.G from onToggle.
                    z_2.f(0, 0, composer, com.bumptech.glide.c_2.G(modifier, onToggle), toggleState.value as Boolean)
                    // Closes the row holding the label, the description and the toggle.
                    impl.p(true)
                    // A 24f spacer separates the toggle row from the button row.
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, horizontalPadding))
                    val buttonRowPolicy = androidx.compose.foundation.layout.Q_2.a(rowStart, androidx.compose.ui.d_2.E, composer, 0)
                    val buttonRowHash = impl.P
                    val buttonRowLocals = impl.m()
                    val buttonRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, buttonRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, buttonRowLocals, setLocals)
                    if (impl.O || impl.I() != buttonRowHash) {
                        NodeUpdates.updateCompositeHash(buttonRowHash, impl, buttonRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, buttonRowMaterialized, setModifier)
                    // The secondary button is a 48f-high box filled with buttonBackground, rounded
                    // by gap (8f), and passed with onSecondary to c_2.G. It has no enabled input.
                    val buttonHeight = 48f
                    val secondaryModifier = com.bumptech.glide.c_2.G(
                        androidx.compose.foundation.g_2.f(
                            T_2.b(rowScope, U_2.b(modifier, buttonHeight)),
                            Theme.colors(composer).buttonBackground(), Shapes.rounded(gap)
                        ),
                        onSecondary
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.e, false)
                    val boxHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, secondaryModifier)
                    impl.Y()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
                    if (impl.O || impl.I() != boxHash) {
                        NodeUpdates.updateCompositeHash(boxHash, impl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
                    val secondaryLabel = Strings.stringResource(2131951818, composer)
                    val labelStyle = Theme.typography(composer).label
                    d0_2.b(
                        secondaryLabel, null, Theme.colors(composer).buttonText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composer, 0, 0, 65530
                    )
                    // Closes the secondary box. The primary button follows after a spacer built
                    // with U_2.j and 4f.
                    impl.p(true)
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.j(modifier, 4f))
                    // The primary button's enabled flag mirrors the toggle. For example, a false
                    // toggle value disables it while the secondary box stays unchanged.
                    val enabled = toggleState.value as Boolean
                    val primaryModifier = U_2.b(T_2.b(rowScope, modifier), buttonHeight)
                    Buttons.primaryButton(
                        Strings.stringResource(2131951817, composer), primaryModifier, 0L, 0L, null, 0L, enabled, 0.0f,
                        Theme.typography(composer).label, onPrimary, composer, 0, 0, 764
                    )
                    // These two calls close the button row and then the outer column, in that
                    // order.
                    impl.p(true)
                    impl.p(true)
                }
                Wc.r_2.a
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.j
                val changed = (changedArg as Number).toInt()
                // status may be null, but ticket is a non-null cast, so a null first fails before
                // the card is drawn.
                val status = third as TicketStatus?
                val ticket = first as TicketInfo
                if ((changed and 0x11) == 16 && (composer as n_2).y()) {
                    (composer as n_2).O()
                } else {
                    val spacing = 24f
                    val modifier = p_2.b
                    // The card is padded 24f at start, end and bottom, with no top padding.
                    val cardModifier = androidx.compose.foundation.layout.b_2.u(modifier, spacing, 0.0f, spacing, spacing, 2)
                    val name = ticket.name
                    val number = ticket.number
                    val index = ticket.index
                    // An empty number becomes null here and leads to an empty shortNumber. For
                    // example, "A123" becomes "123", and "" stays "".
                    val nonEmptyNumber: String? = if (number.length > 0) number else null
                    var selected = true
                    // the number is shown without its first character
                    val shortNumber: String = if (nonEmptyNumber != null) nonEmptyNumber.substring(1) else ""
                    val subtitle = ticket.subtitle
                    val selection = second as TicketSelection?
                    val selectedTicket = selection?.ticket
                    // The card is marked selected only when a selection exists, holds a ticket,
                    // and that ticket's index equals this one. For example, indexes 3 and 3 match,
                    // while a null selection never matches.
                    if (selectedTicket == null || selectedTicket.index != index) {
                        selected = false
                    }
                    // The color is picked by index modulo the list size. With 4 colors, index 6
                    // gives 6 % 4 = 2, the third color, so the list must be non-empty and the
                    // index non-negative.
                    val cardColors = TicketCard.cardColors
                    TicketCard.ticketCard(
                        cardModifier, selected, name, shortNumber, subtitle,
                        (cardColors[index % cardColors.size] as androidx.compose.ui.graphics.q_2).a, null, composer, 6
                    )
                    val dividerModifier = androidx.compose.foundation.layout.b_2.s(modifier, spacing, 0.0f, 2)
                    val colorsLocal = ThemeLocals.LocalColors
                    // A divider with thickness argument 0.0f and flags 6 and 2, padded 24f
                    // horizontally, separates the card from the info rows.
                    androidx.compose.material3.f_2.c(dividerModifier, 0.0f, ((composer as n_2).k(colorsLocal) as AppColors).divider(), composer, 6, 2)
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, spacing))
                    // Three info rows show name, the full number (not the shortened one on the
                    // card) and detail.
                    Rows.infoRow(0, composer, null, Strings.stringResource(2131952866, composer), ticket.name)
                    Rows.infoRow(0, composer, null, Strings.stringResource(2131952867, composer), number)
                    Rows.infoRow(0, composer, null, Strings.stringResource(2131952868, composer), ticket.detail)
                    val impl = composer as n_2
                    // Each status-dependent part is wrapped in its own U(...) and p(false) pair,
                    // so the block is opened and closed whether or not the condition holds.
                    impl.U(-2130323233)
                    val noStatus = NoneStatus.INSTANCE
                    // The comparison is against the single NoneStatus instance, so a null status
                    // also passes and shows the notice box.
                    if (status != noStatus) {
                        androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, spacing))
                        val boxModifier = androidx.compose.foundation.layout.b_2.s(modifier, spacing, 0.0f, 2)
                        val notice = Strings.stringResource(2131952887, composer)
                        val style = InfoBoxStyle.GRAY
                        val boxPadding = 16f
                        // The notice uses the GRAY InfoBoxStyle with 16f of padding on every side,
                        // inset 24f horizontally.
                        com.bumptech.glide.c_2.c(boxModifier, notice, style, M_2(boxPadding, boxPadding, boxPadding, boxPadding), composer, 3462, 0)
                    }
                    impl.p(false)
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, spacing))
                    impl.U(-2130306903)
                    if (status != noStatus) {
                        val buttonModifier = androidx.compose.foundation.layout.b_2.s(modifier, spacing, 0.0f, 2)
                        // FirstStatus and SecondStatus take one label, and every other status,
                        // including null, takes the other. Each label is fetched through
                        // groupedString under its own key. The button is always enabled and calls
                        // fourth cast to kd.a_2?.
                        Buttons.primaryButton(
                            if (status !is FirstStatus && status !is SecondStatus)
                                GroupedStrings.groupedString(impl, -2130295789, 2131951824, composer, false)
                            else
                                GroupedStrings.groupedString(impl, -2130298127, 2131951819, composer, false),
                            buttonModifier, 0L, 0L, null, 0L, true,
                            0.0f, null, fourth as kd.a_2?, composer, 100663344, 0, 1788
                        )
                    }
                    impl.p(false)
                    // A trailing 24f spacer follows, whether or not the button was shown.
                    androidx.compose.foundation.layout.b_2.e(composer, U_2.b(modifier, spacing))
                }
                Wc.r_2.a
            }
        }
    }

    /**
     * This constructor takes second first and first last, with first typed kd.k_2? and fourth a
     * nullable List. That matches the casts in kinds 1 and 2, and the caller supplies kind.
     */
    constructor(second: Any?, fourth: List<*>?, third: Any?, first: kd.k_2?, kind: Int) {
        this.kind = kind
        this.second = second
        this.fourth = fourth
        this.third = third
        this.first = first
    }

    /**
     * This constructor fixes kind at 0, and its parameter types match that body's casts. The
     * states are typed nullable here, yet the body casts second and third as non-null N0_2.
     */
    constructor(first: kd.k_2?, second: N0_2?, fourth: List<*>?, third: N0_2?) {
        this.kind = 0
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }
}
