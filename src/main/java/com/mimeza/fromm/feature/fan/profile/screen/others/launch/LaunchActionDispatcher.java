/*
 * Zero-argument callback that, when invoked, passes one fixed action to an ArtiProfileViewModel's
 * dispatchAction and returns Wc.r_2.a. The action is chosen by the index given at construction.
 * Unlike the BffInfo dispatcher, each index from 0 to 15 maps to a distinct action. Both fields
 * are final, so one dispatcher always sends the same action.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

public final class LaunchActionDispatcher implements kd.a_2 {
	public final ArtiProfileViewModel dispatcher;
	public final int type;

	/**
	 * The index is stored before the view model, but neither value is used until invoke.
	 */
	public LaunchActionDispatcher(ArtiProfileViewModel dispatcherParam, int typeIndex) {
		this.type = typeIndex;
		this.dispatcher = dispatcherParam;
	}

	public final Object invoke() {
		// Each type index forwards one fixed action to the view model.
		switch (this.type) {
			// The order of these cases ties each index to an action, so renumbering reroutes every
			// caller that passes that index.
			case 0:
				this.dispatcher.dispatchAction(BackClicked.instance);
				break;
			case 1:
				this.dispatcher.dispatchAction(CloseClicked.instance);
				break;
			case 2:
				this.dispatcher.dispatchAction(CopyMessageClicked.instance);
				break;
			case 3:
				this.dispatcher.dispatchAction(AddFriendClicked.instance);
				break;
			case 4:
				this.dispatcher.dispatchAction(ConfirmClicked.instance);
				break;
			case 5:
				this.dispatcher.dispatchAction(CancelClicked.instance);
				break;
			case 6:
				this.dispatcher.dispatchAction(AutoRenewalClicked.instance);
				break;
			case 7:
				this.dispatcher.dispatchAction(CancelAutoRenewalClicked.instance);
				break;
			case 8:
				this.dispatcher.dispatchAction(DialogConfirmed.instance);
				break;
			case 9:
				this.dispatcher.dispatchAction(DialogDismissed.instance);
				break;
			case 10:
				this.dispatcher.dispatchAction(RetryClicked.instance);
				break;
			case 11:
				this.dispatcher.dispatchAction(ShareClicked.instance);
				break;
			case 12:
				this.dispatcher.dispatchAction(ProfileClicked.instance);
				break;
			case 13:
				this.dispatcher.dispatchAction(MoreClicked.instance);
				break;
			case 14:
				this.dispatcher.dispatchAction(GuideClicked.instance);
				break;
			case 15:
				this.dispatcher.dispatchAction(TermsClicked.instance);
				break;
			// Any index outside 0 to 15, such as 16 or -1, sends NoticeClicked.
			default:
				this.dispatcher.dispatchAction(NoticeClicked.instance);
				break;
		}
		// The same value is returned for every index; only the dispatched action differs.
		return Wc.r_2.a;
	}
}
