/*
 * Two-argument composable callback that renders one of two UI helpers from four stored arguments,
 * chosen by type. Type 0 calls UiHelpers.BffInfoRoute and any other type calls
 * UiHelpers.ProfileInfoSection. The arguments are stored as Object and cast only at call time.
 * Their runtime types must therefore match the branch that type selects, or invoke throws
 * ClassCastException.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import app.friends.BestFriend;
import app.ui.common.UiHelpers;

public final class BffInfoContentBuilder implements kd.n_2 {
	public final int type;
	public final Object firstArg;
	public final Object secondArg;
	public final Wc.d_2 thirdArg;
	public final Object fourthArg;

	public BffInfoContentBuilder(Object firstArg, Object secondArg, Wc.d_2 thirdArg, Object fourthArg, int flags, int type) {
		this.type = type;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
		this.fourthArg = fourthArg;
	}

	public final Object invoke(Object composer, Object changed) {
		switch (this.type) {
			case 0: {
				// Type 0 expects a String, two kd.k_2 callbacks and the BffInfoViewModel, in that
				// order. The composer comes from the caller.
				UiHelpers.BffInfoRoute((String) this.firstArg,
						(kd.k_2) this.secondArg,
						(kd.k_2) this.thirdArg,
						(BffInfoViewModel) this.fourthArg,
						(androidx.compose.runtime.j) composer,
						androidx.compose.runtime.b_2.D(1));
				break;
			}
			default: {
				// Every other type expects a BestFriend, a Compose modifier and two kd.a_2
				// callbacks.
				UiHelpers.ProfileInfoSection((BestFriend) this.firstArg,
						(androidx.compose.ui.s_2) this.secondArg,
						(kd.a_2) this.thirdArg,
						(kd.a_2) this.fourthArg,
						(androidx.compose.runtime.j) composer,
						androidx.compose.runtime.b_2.D(1));
				break;
			}
		}
		return Wc.r_2.a;
	}
}
