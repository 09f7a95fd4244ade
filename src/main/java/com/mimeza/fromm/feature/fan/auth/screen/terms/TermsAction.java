package com.mimeza.fromm.feature.fan.auth.screen.terms;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Marker type for what the terms screen hands on (ToEmail carries the marketing choice to the email
 * step); it adds no members to MviIntent and MviEffect.
 */
public interface TermsAction extends MviIntent, MviEffect {
}
