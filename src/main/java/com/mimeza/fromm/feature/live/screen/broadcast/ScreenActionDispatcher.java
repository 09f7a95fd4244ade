/*
 * Zero-argument callback that forwards one fixed singleton action to
 * BroadcastViewModel.handleAction. The index given at construction picks the action, so each
 * button can hold its own instance of this one class. Indices 0 to 14 map to listed actions, and
 * any other value falls to DefaultAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class ScreenActionDispatcher
		implements kd.a_2 {
	public final BroadcastViewModel viewModel;
	public final int index;
	@Override
	public final Object invoke() {
		// Example: index 9 sends SwitchCameraAction.instance. Index 15 or -1 reaches default and
		// sends DefaultAction.instance. The default's place at the top of the switch has no effect
		// on matching.
		switch (index) {
			
			default: 
				viewModel.handleAction(DefaultAction.instance);
				break;
				
			case 0: 
				viewModel.handleAction(BroadcastCameraAction.instance);
				break;
				
			case 1: 
				viewModel.handleAction(FontSizeState.instance);
				break;
				
			case 2: 
				viewModel.handleAction(ApplicationComponent.instance);
				break;
				
			case 3: 
				viewModel.handleAction(MediaUrl.instance);
				break;
				
			case 4: 
				viewModel.handleAction(MediaState.instance);
				break;
				
			case 5: 
				viewModel.handleAction(consumeChatMessage.instance);
				break;
				
			case 6: 
				viewModel.handleAction(BroadcastSetupAction.instance);
				break;
				
			case 7: 
				viewModel.handleAction(SetupState.instance);
				break;
				
			case 8: 
				viewModel.handleAction(BroadcastStopAction.instance);
				break;
				
			case 9: 
				viewModel.handleAction(SwitchCameraAction.instance);
				break;
				
			case 10: 
				viewModel.handleAction(EmoticonItem.instance);
				break;
				
			case 11: 
				viewModel.handleAction(ConfirmEffect.instance);
				break;
				
			case 12: 
				viewModel.handleAction(MuteAction.instance);
				break;
				
			case 13: 
				viewModel.handleAction(ApiClient.instance);
				break;
				
			case 14: 
				viewModel.handleAction(ResetAction.instance);
				break;
		}
		// Returns Wc.r_2.a for every index, once handleAction has returned.
		return Wc.r_2.a;
	}
	
	public ScreenActionDispatcher(final BroadcastViewModel viewModel, final int index) {
		this.index = index;
		this.viewModel = viewModel;
	}
}
