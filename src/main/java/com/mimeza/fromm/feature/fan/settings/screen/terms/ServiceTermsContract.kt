package com.mimeza.fromm.feature.fan.settings.screen.terms

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/** The terms list holds nothing; each row only leads somewhere. */
class ServiceTermsState : MviState

/** A tapped row: the page it opens, or back. */
data class ServiceTermsAction(val navigation: ServiceTermsEffect.Navigation) : MviAction

sealed interface ServiceTermsEffect : MviEffect {
    sealed interface Navigation : ServiceTermsEffect
}

typealias TermsNavEvent = ServiceTermsEffect.Navigation

data object MarketingTerms : ServiceTermsEffect.Navigation
data object PaidTerms : ServiceTermsEffect.Navigation
data object PrivacyTerms : ServiceTermsEffect.Navigation
data object ServiceTerms : ServiceTermsEffect.Navigation
data object TermsBack : ServiceTermsEffect.Navigation
