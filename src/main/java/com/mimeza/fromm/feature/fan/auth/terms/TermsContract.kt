package com.mimeza.fromm.feature.fan.auth.terms

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsItem
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsType

/**
 * The terms step's state, actions, reducers and effects (TermsViewModel and its screen name them;
 * the first commit lacks them). Sign-up goes on only once every required term is ticked; the
 * optional marketing consent is carried on as the fan's choice.
 */
data class TermsState(val terms: List<TermsItem>) : MviState {
    /** Every required term is ticked, so the next button may go on. */
    val isRequiredChecked: Boolean get() = terms.filter { it.isRequired }.all { it.isChecked }

    val isAllChecked: Boolean get() = terms.all { it.isChecked }

    /** The first optional term's tick (the marketing consent); false when there is none. */
    val updateChecked: Boolean get() = terms.firstOrNull { !it.isRequired }?.isChecked ?: false

    companion object {
        /** Every term unticked, in TermsType's order. */
        @JvmField
        val Initial = TermsState(TermsType.entries.map { TermsItem(it, it.isRequired, false) })
    }
}

/** The terms screen's actions; the check-all tick is screen.terms' OnClickTermsCheckAll. */
interface TermsAction : MviAction
/** Back: leaves the terms step. */
data object Dismiss : TermsAction
/** The next button. */
data object Accept : TermsAction
data class Toggle(val id: TermsType) : TermsAction
data class OpenUrl(val url: String) : TermsAction
data class ShowMessage(val message: String, val isError: Boolean) : TermsAction

/** Flips the tick of the term of type [id]. */
data class ToggleEffect(val id: TermsType) : Reducer {
    override fun reduce(state: MviState) = (state as TermsState).let { terms ->
        terms.copy(terms = terms.terms.map { if (it.termsType == id) TermsItem.copy(it, !it.isChecked) else it })
    }
}

/** Ticks (or unticks) every term at once. */
data class UpdateChecked(val checked: Boolean) : Reducer {
    override fun reduce(state: MviState) = (state as TermsState).let { terms ->
        terms.copy(terms = terms.terms.map { TermsItem.copy(it, checked) })
    }
}

sealed interface TermsEffect : MviEffect {
    data object NavigateBack : TermsEffect
}
data class OpenUrlEffect(val url: String) : TermsEffect
data class ShowMessageEffect(val message: String, val isError: Boolean) : TermsEffect
