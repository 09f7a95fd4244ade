/*
 * Function objects for the favourites screen in Compose: each class captures values and, when
 * invoked, either emits a piece of UI or forwards an event. User events flow from click handlers
 * into an onAction or onArtiSelect callback as FavoriteAction values, and RouteContentRecomposer
 * wires these to viewModel::action. State flows down from a FavoriteState held in a G0_2 delegate
 * into FavoriteScreen, FavoriteContent, the lazy grid and each FavoriteArtiItem, and
 * FilteredArtisProvider narrows the artis by a query. The classes that call m_2.d0(changed or 1)
 * re-run one composable with the arguments they captured. Many invoke methods share one guard:
 * they emit content only when a flag test or A() allows it, and otherwise call N().
 */
package com.mimeza.fromm.feature.favorite

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.A_2
import androidx.compose.material3.J_2
import androidx.compose.runtime.G0_2
import androidx.compose.runtime.T_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.layout.L_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.node.D_2
import com.mimeza.fromm.common.compose.components.progress.LoadingProgress
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.mimeza.fromm.common.compose.components.topbar.TopBarSlot
import com.mimeza.fromm.common.compose.theme.LocalColors
import com.mimeza.fromm.common.compose.theme.LocalTypography
import com.mimeza.fromm.fan.ui.splash.EffectBlockAdapter
import java.util.Locale
import kotlinx.coroutines.B_2
import kotlinx.coroutines.C_2
import model.Friend

/**
 * Click handler for one grid cell: it sends the id of the Friend's arti, not the Friend itself, so
 * callers key the selection by that string.
 */
private class ArtiItemClick(
    private val onArtiSelect: (String) -> Unit,
    private val item: Friend
) : () -> Unit {
    override fun invoke() = onArtiSelect(item.arti.id)
}

/**
 * Draws the profile image for one Friend. isSelected comes straight from the captured item, so a
 * changed selection needs a new instance.
 */
private class ArtiItemImage(private val item: Friend) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // The body runs when the flags masked by 0x0B differ from 2, or when A() on the composer
        // is false. For example, changedFlags 2 with A() true goes to N() instead.
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            // m_2.L() gates both c0 here and the matching b0 below, so each c0 call is paired with
            // one b0 on the same path.
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteArtiItem.<anonymous> " +
                    "(FavoriteScreen.kt:358)",
            )
            // Every image uses the same modifier chain with the fixed 96f value. Only imageUrl and
            // isSelected vary per Friend.
            SelectableCircularProfileImage(
                imageUrl = item.arti.imageUrl,
                modifier = androidx.compose.ui.draw.f_2.b(U_2.g(androidx.compose.ui.l_2.a, 96f), w.e_2.a),
                isSelected = item.isSelected,
                composer,
                0,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Re-runs FavoriteArtiItem with the captured item and handler. The captured changed flags get bit
 * 1 set and pass through m_2.d0 first.
 */
private class ArtiItemContent(
    private val item: Friend,
    private val onArtiSelect: (String) -> Unit,
    private val changed: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        FavoriteArtiItem(item, onArtiSelect, composer, m_2.d0(changed or 1))
}

/**
 * Reads through scrollState on every invoke rather than once at construction, so each call returns
 * the value current at that moment.
 */
private class ScrollOffsetProvider(
    private val scrollState: androidx.compose.foundation.lazy.grid.y_2
) : () -> Int {
    override fun invoke(): Int = scrollState.a.c.l()
}

/**
 * Works like ScrollOffsetProvider but reads scrollState.a.b instead of scrollState.a.c. Both are
 * passed on as () -> Int, as in ContentLayoutRecomposer.
 */
private class ScrollIndexProvider(
    private val scrollState: androidx.compose.foundation.lazy.grid.y_2
) : () -> Int {
    override fun invoke(): Int = scrollState.a.b.l()
}

/**
 * Filters allArtis by query on each call. An empty query returns allArtis itself, not a copy.
 * Otherwise a new ArrayList keeps the list order and holds only the friends whose arti matches the
 * lowercased query. For example, query "Ab" is compared as "ab", and when nothing matches the
 * result is an empty list.
 */
private class FilteredArtisProvider(
    private val query: String,
    private val allArtis: List<Friend>
) : () -> List<Friend> {
    override fun invoke(): List<Friend> {
        var filteredArtis = allArtis
        if ((query.length) != 0) {
            val destination = ArrayList<Friend>()
            for (friend in (filteredArtis)) {
                // Locale.ROOT makes lowercasing independent of the device locale, so the same
                // query gives the same matches on every device.
                val lowerQuery = query.lowercase(Locale.ROOT)
                if (friend.arti.matches(lowerQuery)) {
                    destination.add(friend)
                }
            }
            filteredArtis = destination
        }
        return filteredArtis
    }
}

/**
 * Supplies the lazy grid's item block. It reads filteredArtis.value when the grid scope invokes
 * it, so the list and the count are those of the delegate at that time.
 */
private class FavoriteGridContent(
    private val filteredArtis: G0_2,
    private val onArtiSelect: (String) -> Unit
) : (androidx.compose.foundation.lazy.grid.s_2) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.s_2) {
        // The cast fails at once if the value is not a List. Element types are only checked when
        // items are used.
        val items = filteredArtis.value as List<Friend>
        // Items have no content type.
        val contentType: (Friend) -> Any? = { null }
        (scope as androidx.compose.foundation.lazy.grid.j).o(
            items.size,
            null,
            null,
            { index: Int -> contentType(items[index]) },
            androidx.compose.runtime.internal.a_2(GridItemContent(onArtiSelect, items), true, 699646206),
        )
    }
}

/**
 * Emits one grid cell for items[index] and forwards clicks through onArtiSelect.
 */
private class GridItemContent(
    private val onArtiSelect: (String) -> Unit,
    private val items: List<Friend>
) : (androidx.compose.foundation.lazy.grid.m_2, Int, h_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.grid.m_2,
        index: Int,
        composer: h_2,
        changedFlags: Int
    ) {
        // Builds the dirty flags. If bits 0xe are unset, f(itemScope) adds 4 or 2. If bits 0x70
        // are unset, d(index) adds 32 or 16. For example, changedFlags 0 with both checks false
        // gives 2 or 16 = 18.
        var dirty = changedFlags
        if ((changedFlags and 0xe) == 0) {
            dirty = (if ((composer as l_2).f(itemScope)) 4 else 2) or changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if ((composer as l_2).d(index)) 32 else 16)
        }
        // The body is skipped only when dirty masked by 0x2db equals 146 and A() is true.
        // Continuing the example, 18 and 0x2db is 18, not 146, so the cell is emitted.
        if ((dirty and 0x2db) != 146 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0("androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)")
            // The value 8 is passed whatever dirty holds, so the computed dirty bits only decide
            // whether this branch runs.
            FavoriteArtiItem(items[index], onArtiSelect, composer, 8)
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Composes the favourites body: a lazy grid, a gradient spacer and the header, each given its own
 * string "grid", "spacer" or "header" through n_2.k. selectedArtiCount, query and setText go only
 * to the header. filteredArtis and onArtiSelect go only to the grid.
 */
private class FavoriteContentBody(
    private val scrollState: androidx.compose.foundation.lazy.grid.y_2,
    private val filteredArtis: G0_2,
    private val onArtiSelect: (String) -> Unit,
    private val isFreeTrial: Boolean,
    private val query: String,
    private val setText: (String) -> Unit,
    private val selectedArtiCount: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteContent.<anonymous> " +
                    "(FavoriteScreen.kt:208)",
            )
            val gridModifier = androidx.compose.foundation.layout.h_2.t(
                androidx.compose.ui.layout.n_2.k("grid"),
                20f,
                0f,
                20f,
                0f,
                10,
            )
            val columns = androidx.compose.foundation.lazy.grid.a_2(104f)
            // GRID_SPACING is used here, in the spacer size and in the gradient below, so changing
            // it moves all three together.
            val contentPadding = androidx.compose.foundation.layout.h_2.b(0f, GRID_SPACING, 0f, GRID_VERTICAL_PADDING + 40f, 5)
            val composerImpl = composer as l_2
            // S and the s(false) below bracket the I()/e0 lookup, so keep them paired around it.
            composerImpl.S(-325317538)
            // Kotlin's or on Booleans does not short-circuit, so f and h are both called every
            // time.
            val invalid = composerImpl.f(filteredArtis) or composerImpl.h(onArtiSelect)
            var gridContent = composerImpl.I()
            // A new FavoriteGridContent is built only when f or h reports a change, or when I()
            // returns g_2.a. Otherwise the stored object is reused, so the grid gets the same
            // block instance while its inputs are unchanged.
            if (invalid || gridContent === androidx.compose.runtime.g_2.a) {
                gridContent = FavoriteGridContent(filteredArtis, onArtiSelect)
                composerImpl.e0(gridContent)
            }
            composerImpl.s(false)
            // columns come from a_2(104f), one fixed value whatever the screen width.
            androidx.compose.foundation.lazy.grid.h_2.b(
                columns,
                gridModifier,
                scrollState,
                contentPadding,
                false,
                null,
                null,
                null,
                false,
                gridContent as (androidx.compose.foundation.lazy.grid.s_2) -> Unit,
                composerImpl,
                3120,
                496,
            )
            val spacerModifier = U_2.b(
                androidx.compose.ui.layout.n_2.k("spacer").l(U_2.a),
                GRID_SPACING,
            )
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val colors = composerImpl.l(LocalColors)
            if (m_2.L()) m_2.b0()
            // The first gradient stop is this background as it is. The second passes 0f together
            // with the same theme field to r_2.b.
            val background = androidx.compose.ui.graphics.r_2(colors.background)
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val fadeColors = composerImpl.l(LocalColors)
            if (m_2.L()) m_2.b0()
            // Fades from the background colour to transparent over the top of the grid.
            val listOf = listOf(
                background,
                androidx.compose.ui.graphics.r_2(androidx.compose.ui.graphics.r_2.b(0f, fadeColors.background)),
            )
            androidx.compose.foundation.layout.h_2.c(
                androidx.compose.foundation.g_2.c(
                    spacerModifier,
                    W6.b_2.m(listOf, 0f, s1.a_2.r(GRID_SPACING, composerImpl), 8),
                ),
                composerImpl,
                0,
            )
            // The header gets the raw query and setText, while the grid shows filteredArtis; this
            // body only passes them on.
            FavoriteHeaderContent(
                isFreeTrial,
                query,
                setText,
                selectedArtiCount,
                androidx.compose.foundation.layout.h_2.r(
                    androidx.compose.ui.layout.n_2.k("header"),
                    24f,
                    0f,
                    2,
                ),
                composerImpl,
                24576,
                0,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Re-runs FavoriteContent with all captured arguments, setting bit 1 on the captured changed flags
 * before m_2.d0.
 */
private class FavoriteContentRecomposer(
    private val modifier: androidx.compose.ui.o_2,
    private val isFreeTrial: Boolean,
    private val allArtis: List<Friend>,
    private val selectedArtiCount: Int,
    private val onArtiSelect: (String) -> Unit,
    private val changed: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        FavoriteContent(
            modifier,
            isFreeTrial,
            allArtis,
            selectedArtiCount,
            onArtiSelect,
            composer,
            m_2.d0(changed or 1),
        )
}

/**
 * Places three measured pieces at x 0. The header goes at y offset, and the grid and spacer both
 * go at headerPlaceable.b plus offset. For example, b 120 and offset -30 put the header at -30 and
 * the grid and spacer at 90.
 */
private class ContentLayoutPlacer(
    private val gridPlaceable: M_2,
    private val headerPlaceable: M_2,
    private val offset: Int,
    private val spacerPlaceable: M_2
) : (L_2) -> Unit {
    override fun invoke(scope: L_2) {
        // The spacer is placed after the grid at the same y, so it is drawn over the grid's top
        // edge. Reordering these calls changes which one is on top.
        L_2.g(scope, gridPlaceable, 0, headerPlaceable.b + offset)
        L_2.g(scope, headerPlaceable, 0, offset)
        L_2.g(scope, spacerPlaceable, 0, headerPlaceable.b + offset)
    }
}

/**
 * Re-runs FavoriteContentLayout with the two scroll readers, modifier and content. default passes
 * through unchanged, while changed gets bit 1.
 */
private class ContentLayoutRecomposer(
    private val firstVisibleItemScrollOffset: () -> Int,
    private val firstVisibleItemIndex: () -> Int,
    private val modifier: androidx.compose.ui.o_2,
    private val content: (h_2, Int) -> Unit,
    private val changed: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        composer: h_2,
        changedFlags: Int
    ) = FavoriteContentLayout(
        firstVisibleItemScrollOffset,
        firstVisibleItemIndex,
        modifier,
        content,
        composer,
        m_2.d0(changed or 1),
        default,
    )
}

/**
 * DialogClearAction, DialogReloadAction and DialogDismissAction each send one fixed action object
 * and ignore any dialog data.
 */
private class DialogClearAction(
    private val onAction: (FavoriteAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(ClearAction)
}

private class DialogReloadAction(
    private val onAction: (FavoriteAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(ReloadAction)
}

private class DialogDismissAction(
    private val onAction: (FavoriteAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(DismissAction)
}

/**
 * Re-runs FavoriteDialog with the captured dialog state and onAction.
 */
private class DialogRecomposer(
    private val dialog: FavoriteDialogState,
    private val onAction: (FavoriteAction) -> Unit,
    private val changed: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        FavoriteDialog(dialog, onAction, composer, m_2.d0(changed or 1))
}

/**
 * Re-runs FavoriteHeaderContent with every captured argument, passing default unchanged.
 */
private class HeaderRecomposer(
    private val isFreeTrial: Boolean,
    private val query: String,
    private val setText: (String) -> Unit,
    private val selectedArtiCount: Int,
    private val modifier: androidx.compose.ui.o_2,
    private val changed: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(
        composer: h_2,
        changedFlags: Int
    ) = FavoriteHeaderContent(
        isFreeTrial,
        query,
        setText,
        selectedArtiCount,
        modifier,
        composer,
        m_2.d0(changed or 1),
        default,
    )
}

/**
 * Runs with a coroutine scope. It starts collecting viewModel.effects, handing each Navigation
 * effect to navigation through EffectBlockAdapter, and sends LoadSceneAction only after C_2.B has
 * returned. Every invoke repeats both steps.
 */
private class RouteLifecycleObserver(
    private val viewModel: FavoriteViewModel,
    private val navigation: (FavoriteEffect.Navigation) -> Unit
) : (B_2) -> Unit {
    override fun invoke(scope: B_2) {
        // block only forwards each effect to navigation and adds no filtering.
        val block: suspend (FavoriteEffect.Navigation) -> Unit = { effect -> navigation(effect) }
        // Collects the view model's effects on the main dispatcher.
        C_2.B(
            scope,
            (kotlinx.coroutines.internal.m_2.a as kotlinx.coroutines.android.d_2).f,
            null,
            { viewModel.effects.collect(EffectCollector(EffectBlockAdapter(block, 20))) },
            2,
        )
        viewModel.action(LoadSceneAction)
    }
}

/**
 * Dismiss handler: it sends ExitEditAction to the view model each time it is called.
 */
private class ExitEditOnDismiss(
    private val viewModel: FavoriteViewModel
) : () -> Unit {
    override fun invoke() = viewModel.action(ExitEditAction)
}

/**
 * Re-runs FavoriteRoute with the same view model, flag and navigation callback, passing default
 * unchanged.
 */
private class RouteRecomposer(
    private val viewModel: FavoriteViewModel,
    private val isFreeTrial: Boolean,
    private val navigation: (FavoriteEffect.Navigation) -> Unit,
    private val changed: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        FavoriteRoute(viewModel, isFreeTrial, navigation, composer, m_2.d0(changed or 1), default)
}

/**
 * Body of the route's container. It reads FavoriteState from stateDelegate and composes, in this
 * order, the dialog, the screen and LoadingProgress, the last only while isLoading. The dialog and
 * the screen both send actions straight to viewModel::action.
 */
private class RouteContentRecomposer(
    private val viewModel: FavoriteViewModel,
    private val isFreeTrial: Boolean,
    private val stateDelegate: G0_2
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteRoute.<anonymous>.<anonymous> " +
                    "(FavoriteScreen.kt:100)",
            )
            // stateDelegate.value is read separately for each call, and the cast requires it to
            // hold a FavoriteState.
            FavoriteDialog((stateDelegate.value as FavoriteState).dialog, viewModel::action, composer, 0)
            FavoriteScreen(isFreeTrial, (stateDelegate.value as FavoriteState), viewModel::action, composer, 64, 0)
            val state = stateDelegate.value as FavoriteState
            if (state.isLoading) {
                LoadingProgress(null, composer, 0, 1)
            }
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Wraps the route body in A_2.a, with U_2.c as the first argument and RouteContentRecomposer as
 * content. The T_2 parameter is stored as G0_2, which the assignment shows is a supertype of T_2.
 */
private class RouteScaffoldRecomposer(
    private val viewModel: FavoriteViewModel,
    private val isFreeTrial: Boolean,
    stateDelegate: T_2
) : (h_2, Int) -> Unit {
    private val stateDelegate: G0_2 = stateDelegate

    override fun invoke(composer: h_2, changedFlags: Int) {
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteRoute.<anonymous> " +
                    "(FavoriteScreen.kt:97)",
            )
            A_2.a(
                U_2.c,
                null,
                0L,
                0L,
                0f,
                0f,
                null,
                androidx.compose.runtime.internal.f_2.b(
                    composer,
                    -1473464504,
                    RouteContentRecomposer(viewModel, isFreeTrial, stateDelegate),
                ),
                composer,
                12582918,
                126,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Start-slot click handler: it sends EditAction each time it is invoked.
 */
private class TopBarCloseRecomposer(
    private val onAction: (FavoriteAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(EditAction)
    }
}

/**
 * End-slot click handler: it sends RefreshAction each time it is invoked.
 */
private class TopBarRefreshRecomposer(
    private val onAction: (FavoriteAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(RefreshAction)
    }
}

/**
 * Label for the top bar's end slot, drawn with typography.actionLabel. Its colour is textPrimary
 * when state.isActionEnabled is true and the textDisabledState value otherwise, so it follows the
 * same flag that enables the slot in ScreenTopBarRecomposer.
 */
private class ScreenTopBarContent(private val state: FavoriteState) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteScreen.<anonymous>.<anonymous> " +
                    "(FavoriteScreen.kt:170)",
            )
            val title = S1.a_2.J(2132017722, composer, 0)
            val composerImpl: l_2
            val titleColor: Long
            // Each branch opens its own group with a different S key, and the single s(false)
            // after the if closes whichever one was opened.
            if (state.isActionEnabled) {
                composerImpl = composer as l_2
                composerImpl.S(1641411595)
                if (m_2.L()) {
                    m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(LocalColors)
                if (m_2.L()) m_2.b0()
                titleColor = colors.textPrimary
            } else {
                composerImpl = composer as l_2
                composerImpl.S(1641411634)
                if (m_2.L()) {
                    m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(LocalColors)
                if (m_2.L()) m_2.b0()
                // textDisabledState.value is cast to r_2, and its field a is used as the colour
                // Long.
                titleColor = (colors.textDisabledState.value as androidx.compose.ui.graphics.r_2).a
            }
            composerImpl.s(false)
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typography = (composer as l_2).l(LocalTypography)
            if (m_2.L()) m_2.b0()
            J_2.b(
                title,
                U_2.m(androidx.compose.ui.l_2.a, null, 3),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.f_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                typography.actionLabel,
                composer,
                48,
                0,
                65016,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Builds the top bar. The start slot shows topBarStartContent and sends EditAction. The end slot
 * is enabled by state.isActionEnabled, sends RefreshAction and shows ScreenTopBarContent. Each
 * handler is kept under its own S key and rebuilt only when h(onAction) reports a change or I()
 * returns g_2.a.
 */
private class ScreenTopBarRecomposer(
    private val onAction: (FavoriteAction) -> Unit,
    private val state: FavoriteState
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) {
        if (changedFlags and 0x0B != 2 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteScreen.<anonymous> " +
                    "(FavoriteScreen.kt:154)",
            )
            val composerImpl = composer as l_2
            composerImpl.S(1307282590)
            val closeChanged = composerImpl.h(onAction)
            var onClose = composerImpl.I()
            if (closeChanged || onClose === androidx.compose.runtime.g_2.a) {
                onClose = TopBarCloseRecomposer(onAction)
                composerImpl.e0(onClose)
            }
            composerImpl.s(false)
            val startSlot = TopBarSlot(
                onClick = onClose as () -> Unit,
                content = FavoriteScreenComposables.topBarStartContent,
            )
            val actionEnabled = state.isActionEnabled
            composerImpl.S(1307283177)
            val refreshChanged = composerImpl.h(onAction)
            var onRefresh = composerImpl.I()
            if (refreshChanged || onRefresh === androidx.compose.runtime.g_2.a) {
                onRefresh = TopBarRefreshRecomposer(onAction)
                composerImpl.e0(onRefresh)
            }
            composerImpl.s(false)
            val endContent = androidx.compose.runtime.internal.f_2.b(
                composerImpl,
                159342768,
                ScreenTopBarContent(state),
            )
            TopBar(
                null,
                startSlot,
                TopBarSlot(
                    actionEnabled,
                    onRefresh as () -> Unit,
                    endContent,
                ),
                composerImpl,
                0,
                1,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Turns a selected arti id into an ArtiSelectedAction for onAction.
 */
private class ArtiSelectHandler(
    private val onAction: (FavoriteAction) -> Unit
) : (String) -> Unit {
    override fun invoke(id: String) {
        onAction(ArtiSelectedAction(id))
    }
}

/**
 * Content area of the screen. It applies paddingValues to the modifier and passes the full
 * state.artis list, with the size of selectedArtis, to FavoriteContent; no filtering happens here.
 */
private class ScreenContentRecomposer(
    private val isFreeTrial: Boolean,
    private val state: FavoriteState,
    private val onAction: (FavoriteAction) -> Unit
) : (androidx.compose.foundation.layout.K_2, h_2, Int) -> Unit {
    override fun invoke(
        paddingValues: androidx.compose.foundation.layout.K_2,
        composer: h_2,
        changedFlags: Int
    ) {
        // If bits 0xe are unset, f(paddingValues) adds 4 or 2. For example, changedFlags 0 with f
        // false gives dirty 2, and 2 and 0x5b is 2, not 18, so the body runs. changedFlags 16
        // gives 18, and the body is skipped only if A() is true.
        var dirty = changedFlags
        if ((changedFlags and 0xe) == 0) {
            dirty = changedFlags or (if ((composer as l_2).f(paddingValues)) 4 else 2)
        }
        if ((dirty and 0x5b) != 18 || !(composer as l_2).A()) {
            if (m_2.L()) m_2.c0(
                "com.mimeza.fromm.feature.favorite.FavoriteScreen.<anonymous> " +
                    "(FavoriteScreen.kt:181)",
            )
            val contentModifier = androidx.compose.foundation.layout.h_2.o(androidx.compose.ui.l_2.a, paddingValues)
            val allArtis = state.artis
            val selectedCount = state.selectedArtis.size
            val composerImpl = composer as l_2
            composerImpl.S(1307284069)
            val changed = composerImpl.h(onAction)
            // The ArtiSelectHandler is rebuilt only when h(onAction) reports a change or I()
            // returns g_2.a, so FavoriteContent otherwise keeps the same onArtiSelect instance.
            var onArtiSelect = composerImpl.I()
            if (changed || onArtiSelect === androidx.compose.runtime.g_2.a) {
                onArtiSelect = ArtiSelectHandler(onAction)
                composerImpl.e0(onArtiSelect)
            }
            composerImpl.s(false)
            FavoriteContent(
                modifier = contentModifier,
                isFreeTrial = isFreeTrial,
                allArtis = allArtis,
                selectedArtiCount = selectedCount,
                onArtiSelect = onArtiSelect as (String) -> Unit,
                composerImpl,
                512,
            )
            if (m_2.L()) m_2.b0()
        } else (composer as l_2).N()
    }
}

/**
 * Re-runs FavoriteScreen with the captured arguments, passing default unchanged.
 */
private class FavoriteScreenRecomposer(
    private val isFreeTrial: Boolean,
    private val state: FavoriteState,
    private val onAction: (FavoriteAction) -> Unit,
    private val changed: Int,
    private val default: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        FavoriteScreen(isFreeTrial, state, onAction, composer, m_2.d0(changed or 1), default)
}

/**
 * Accepts every FavoriteAction and does nothing with it.
 */
private object ActionNoop : (FavoriteAction) -> Unit {
    override fun invoke(action: FavoriteAction) = Unit
}

/**
 * Draw step that calls b() on the scope first and then H.d_2.a0 with foregroundColor, so the
 * colour is applied after whatever b() draws.
 */
private class ImageOverlayDrawer(
    private val foregroundColor: Long
) : (D_2) -> Unit {
    override fun invoke(
        scope: D_2
    ) {
        scope.b()
        H.d_2.a0(scope, foregroundColor, 0L, 0L, 0.0f, 3, 62)
    }
}

/**
 * Re-runs SelectableCircularProfileImage with the captured url, modifier and selection flag,
 * setting bit 1 on changed.
 */
private class SelectableProfileImageRecomposer(
    private val imageUrl: String,
    private val modifier: androidx.compose.ui.o_2,
    private val isSelected: Boolean,
    private val changed: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changedFlags: Int) =
        SelectableCircularProfileImage(imageUrl, modifier, isSelected, composer, m_2.d0(changed or 1))
}
