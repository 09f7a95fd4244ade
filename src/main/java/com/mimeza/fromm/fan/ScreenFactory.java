package com.mimeza.fromm.fan;

import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameViewModel;
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionViewModel;

import com.mimeza.fromm.domain.fan.usecases.apptheme.ApplyScreenModeUseCase;
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.AuthFailureEffect;
import com.mimeza.fromm.domain.fan.usecases.auth.GetAuthStatusUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.AnalyticsUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.AppStateUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.NetworkStatusUseCase;
import com.mimeza.fromm.fan.ui.splash.SplashViewModel;

import app.sync.model.ErrorReporter;
import apptheme.AppThemeHandler;
import dagger.internal.Provider;
import repository.AppThemeRepository;
import repository.AuthRepository;
import repository.CommonRepository;

/**
 * The switch of the view model component: get() builds the view model of this id (the ids of
 * ChatUseCaseFactory.getHiltViewModelMap), taking what it needs from the view model component and
 * the application component. Ids whose view model or dependencies the tree does not show throw.
 */
public final class ScreenFactory implements Provider<Object> {
    private final FanComponent fanComponent;
    private final ChatUseCaseFactory viewModelComponent;
    private final int id;

    public ScreenFactory(FanComponent fanComponent, ChatUseCaseFactory viewModelComponent, int id) {
        this.fanComponent = fanComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 13:
                return new ChatRoomNameViewModel(viewModelComponent.createChatRoomUseCase(),
                        viewModelComponent.createUpdateChatRoomDetailUseCase());
            case 17:
                return new EditGenderViewModel();
            case 45:
                return new ServiceTermsViewModel();
            case 48:
                return new SplashViewModel(
                        new GetAuthStatusUseCase((AuthRepository) fanComponent.authRepositoryImplProvider.get()),
                        viewModelComponent.createAuthUseCase(),
                        new AuthFailureEffect(),
                        new GetAppThemeUseCase((AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get()),
                        new NetworkStatusUseCase((CommonRepository) fanComponent.commonRepositoryImplProvider.get()),
                        fanComponent.clearThemeUseCase(),
                        new ApplyScreenModeUseCase(),
                        new AnalyticsUseCase(),
                        new AppStateUseCase(),
                        (AppThemeHandler) fanComponent.appThemeHandlerProvider.get(),
                        (ErrorReporter) fanComponent.errorReporterProvider.get());
            case 56:
                return new VersionViewModel();
            default:
                throw new AssertionError(id);
        }
    }
}
