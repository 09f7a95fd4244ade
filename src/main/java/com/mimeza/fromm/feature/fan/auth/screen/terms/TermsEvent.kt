package com.mimeza.fromm.feature.fan.auth.screen.terms

import com.mimeza.fromm.feature.fan.auth.terms.TermsAction

/** What the terms screen hands its view model (OnClickTermsCheckAll names it; the first commit lacks it). */
interface TermsEvent : TermsAction
