/*
 * No-argument callback that builds a PasswordEvent$SubmitPassword from the stored direction,
 * phone, enabled flag and code, then hands it to onSubmit.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component;

import com.mimeza.fromm.feature.fan.auth.route.Direction;
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordEvent$SubmitPassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitPasswordAction implements Function0 {
	public final Direction direction;
	public final String phone;
	public final String code;
	public final Boolean enabled;
	public final Function1 onSubmit;

	/**
	 * onSubmit comes first but is not part of the event. The other four values go into the event
	 * in the same order they arrive here.
	 */
	public SubmitPasswordAction(Function1 onSubmit, Direction direction, String phone, Boolean enabled, String code) {
		this.onSubmit = onSubmit;
		this.direction = direction;
		this.phone = phone;
		this.enabled = enabled;
		this.code = code;
	}

	@Override
	public final Object invoke() {
		// A new event object is created on every call, so repeated presses each deliver their own
		// instance.
		PasswordEvent$SubmitPassword event = new PasswordEvent$SubmitPassword(this.direction, this.phone, this.enabled, this.code);
		this.onSubmit.invoke(event);
		return Unit.INSTANCE;
	}
}
