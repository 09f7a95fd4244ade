/*
 * Zero-argument callback that sends one fixed singleton action to PlaybackActions.dispatch, chosen
 * by the index stored at construction. Indices 0 to 11 map to listed actions, and any other index
 * sends ActivateAutoRenewalParam.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class PlaybackActionDispatcher
		implements kd.a_2 {
	public final PlaybackActions viewModel;
	public final int index;
	@Override
	public final Object invoke() {
		// Example: index 6 dispatches PlaybackRestartAction.instance. Index 12 reaches default and
		// dispatches ActivateAutoRenewalParam.instance.
		switch (index) {
			
			default: 
				viewModel.dispatch(ActivateAutoRenewalParam.instance);
				break;
				
			case 0: 
				viewModel.dispatch(PlaybackPauseAction.instance);
				break;
				
			case 1: 
				viewModel.dispatch(MediaUrl.instance);
				break;
				
			case 2: 
				viewModel.dispatch(SeekAction.instance);
				break;
				
			case 3: 
				viewModel.dispatch(ApplicationComponent.instance);
				break;
				
			case 4: 
				viewModel.dispatch(consumeChatMessage.instance);
				break;
				
			case 5: 
				viewModel.dispatch(OngoingRequest.instance);
				break;
				
			case 6: 
				viewModel.dispatch(PlaybackRestartAction.instance);
				break;
				
			case 7: 
				viewModel.dispatch(SetupState.instance);
				break;
				
			case 8: 
				viewModel.dispatch(SetUpEffectHandler.instance);
				break;
				
			case 9: 
				viewModel.dispatch(ResumeAction.instance);
				break;
				
			case 10: 
				viewModel.dispatch(StopAction.instance);
				break;
				
			case 11: 
				viewModel.dispatch(ApiClient.instance);
				break;
		}
		// Returns Wc.r_2.a whatever the index, after dispatch returns.
		return Wc.r_2.a;
	}
	
	public PlaybackActionDispatcher(final PlaybackActions viewModel, final int index) {
		this.index = index;
		this.viewModel = viewModel;
	}
}
