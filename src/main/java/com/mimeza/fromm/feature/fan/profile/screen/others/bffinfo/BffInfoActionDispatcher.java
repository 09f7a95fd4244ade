/*
 * Zero-argument callback that, when invoked, sends one intent from a fixed set to a
 * BffInfoViewModel, chosen by the index given at construction. It returns Wc.r_2.a. Both fields
 * are final, so each dispatcher stays bound to one view model and one intent.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

public final class BffInfoActionDispatcher implements kd.a_2 {
	public final int type;
	public final BffInfoViewModel dispatcher;

	public BffInfoActionDispatcher(BffInfoViewModel dispatcherParam, int typeIndex) {
		this.type = typeIndex;
		this.dispatcher = dispatcherParam;
	}

	public final Object invoke() {
		// Each type index forwards one fixed intent to the view model.
		switch (this.type) {
			// Indices 0 and 1 both send BackClicked, so two UI entry points can share the same
			// back handling.
			case 0:
				this.dispatcher.dispatch(BackClicked.instance);
				break;
			case 1:
				this.dispatcher.dispatch(BackClicked.instance);
				break;
			case 2:
				this.dispatcher.dispatch(ActivateAutoRenewalClicked.instance);
				break;
			case 3:
				this.dispatcher.dispatch(CancelAutoRenewalClicked.instance);
				break;
			case 4:
				this.dispatcher.dispatch(DialogConfirmed.instance);
				break;
			// Any index outside 0 to 4, such as 5 or -1, sends DialogDismissed.
			default:
				this.dispatcher.dispatch(DialogDismissed.instance);
				break;
		}
		// The same value is returned for every index; only the dispatched intent differs.
		return Wc.r_2.a;
	}
}
