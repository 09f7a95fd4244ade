/*
 * Builds the view models of the fan screens on demand. Each ScreenFactory holds the
 * application-level FanComponent, a ChatUseCaseFactory and one id, and get() switches on the id to
 * construct one view model. Repositories, preference sources, handlers and the live data source
 * are pulled from the FanComponent's providers. Most use cases are created right here with new, so
 * each view model gets its own use case objects wrapped around whatever repository objects the
 * providers hand out. A few use cases come from the ChatUseCaseFactory's create methods or from
 * FanComponent helpers such as createMessageSyncUseCase() and clearThemeUseCase().
 */
package com.mimeza.fromm.fan;

import repositories.LiveDataSource;
import com.mimeza.fromm.feature.live.screen.access.AccessViewModel;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel;
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailViewModel;
import com.mimeza.fromm.feature.frienddetail.goodbye.SelectGoodbyeViewModel;
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.CheckUseCase;
import com.mimeza.fromm.fan.ui.chat.ChatViewModel;
import com.mimeza.fromm.fan.manager.ChatManager;
import com.mimeza.fromm.domain.live.usecases.LaunchLiveUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveLiveStreamUseCase;
import com.mimeza.fromm.domain.live.usecases.SendMessageUseCase;
import com.mimeza.fromm.domain.live.usecases.GetLiveStateUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveGuestUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveStateUseCase;
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase;
import com.mimeza.fromm.domain.live.usecases.ShowToastUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveLikeUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveBannedUseCase;
import com.mimeza.fromm.domain.live.usecases.ObserveMuteUseCase;
import com.mimeza.fromm.domain.live.usecases.ExitLiveUseCase;
import com.mimeza.fromm.domain.live.usecases.CheckLiveStatusUseCase;
import com.mimeza.fromm.domain.live.usecases.RestoreLiveManageUseCase;
import com.mimeza.fromm.domain.live.usecases.LaunchUseCase;
import com.mimeza.fromm.domain.live.usecases.PublishUseCase;
import com.mimeza.fromm.domain.live.usecases.EndUseCase;
import com.mimeza.fromm.domain.live.usecases.SaveDraftUseCase;
import com.mimeza.fromm.domain.live.usecases.CancelUseCase;
import com.mimeza.fromm.domain.live.usecases.LoadUseCase;
import com.mimeza.fromm.domain.live.usecases.SendUseCase;
import com.mimeza.fromm.domain.live.usecases.DeleteUseCase;
import com.mimeza.fromm.domain.live.usecases.CheckReconnectUseCase;
import com.mimeza.fromm.domain.live.usecases.ReportUseCase;
import com.mimeza.fromm.domain.live.usecases.WaitForReconnectUseCase;
import com.mimeza.fromm.domain.live.usecases.CloseUseCase;
import com.mimeza.fromm.domain.live.usecases.VideoQualityUseCase;
import com.mimeza.fromm.domain.live.usecases.SettingsUseCase;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel;
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel;
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyViewModel;
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetLiveChatInfoUseCase;
import com.mimeza.fromm.domain.chat.usecases.OnboardingUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetChatMessagesUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatRoomLoadMessages;
import com.mimeza.fromm.domain.chat.usecases.ChatRoomSettingsUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatUserLevelUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatMessageReadUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatParticipantUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetEmoticonItemsUseCase;
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel;
import com.mimeza.fromm.domain.chat.usecases.LoadChatBackgroundUseCase;
import com.mimeza.fromm.domain.chat.usecases.ApplyChatBackgroundUseCase;
import com.mimeza.fromm.domain.chat.usecases.ApplyDefaultBackgroundUseCase;
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel;
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository;
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameViewModel;
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationViewModel;
import com.mimeza.fromm.feature.mediabox.MediaPagingViewModel;
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel;
import com.mimeza.fromm.core.url.Environment;
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiDetailUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiRepositoryUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.SetFriendUseCase;
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserUseCase;
import com.mimeza.fromm.feature.ticket.benefit.TicketBenefitViewModel;
import com.mimeza.fromm.feature.ticket.detail.TicketDetailViewModel;
import com.mimeza.fromm.feature.ticket.success.TicketSuccessViewModel;
import com.mimeza.fromm.domain.fan.usecases.subscription.PurchaseTicketUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.ArtistListUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.GetPurchaseTermsAgreedUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.SavePurchaseTermsAgreedUseCase;
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler;
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomViewModel;
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneHomeViewModel;
import android.content.Context;

import com.ixvotor.g_2;
import com.mimeza.fromm.core.platform.media.ImageManager;
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource;
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource;
import com.mimeza.fromm.data.datasource.network.service.AppApiService;
import com.mimeza.fromm.data.repositories.media.UploadRepositoryImpl;
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository;
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository;
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository;
import com.mimeza.fromm.domain.chat.usecases.ChatReportStatusUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatReportUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase;
import com.mimeza.fromm.domain.chat.usecases.RefreshFriendUseCase;
import com.mimeza.fromm.domain.chat.usecases.SyncFriendsAndChatRoomsUseCase;
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeUseCase;
import com.mimeza.fromm.domain.fan.usecases.apptheme.DisplayOptionsUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiSceneUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListUseCase;
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase;
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.CheckUsernameUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.PerformSignUpUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase;
import com.mimeza.fromm.feature.fan.auth.password.PasswordViewModel;
import com.mimeza.fromm.domain.fan.usecases.common.InstallReferrerUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.SaveFanSettingUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase;
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase;
import com.mimeza.fromm.domain.fan.usecases.home.SetBatteryGuideShownUseCase;
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase;
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListUseCase;
import com.mimeza.fromm.domain.fan.usecases.user.UpdateProfileUseCase;
import com.mimeza.fromm.domain.fan.usecases.user.UserUseCase;
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawUseCase;
import com.mimeza.fromm.fan.handler.DeviceInfoHandler;
import com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel;
import com.mimeza.fromm.feature.fan.auth.email.EmailViewModel;
import com.mimeza.fromm.feature.fan.auth.intro.IntroViewModel;
import com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel;
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel;
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel;
import com.mimeza.fromm.data.repositories.subscription.MyEmoticonRepositoryImpl;
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase;
import com.mimeza.fromm.domain.fan.usecases.emoticon.ActivateAutoRenewalUseCase;
import com.mimeza.fromm.domain.fan.usecases.emoticon.CheckAutoRenewalUseCase;
import com.mimeza.fromm.domain.fan.usecases.emoticon.FetchEmoticonPacksUseCase;
import repository.MyEmoticonRepository;
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel;
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel;
import com.mimeza.fromm.feature.ticket.main.TicketMainViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import media.ChatLocalDataSource;
import push.FlarelaneService;
import region.RegionConfigProvider;
import repository.ArtiRepository;
import repository.FanRepository;
import repository.SubscriptionRepository;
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
    /**
     * The application-level component: source of repositories, preferences, handlers, the Context
     * and the helpers createMessageSyncUseCase() and clearThemeUseCase().
     */
    private final FanComponent fanComponent;
    /**
     * Source of the use cases this switch does not build itself: chat room, room-detail update,
     * translation, chat media, chat, auth, enter-room and get-chat-room.
     */
    private final ChatUseCaseFactory viewModelComponent;
    /**
     * The view model id; final, so one factory always yields the same kind of view model.
     */
    private final int id;

    /**
     * Holds both components so that one branch can mix application-level providers with the view
     * model component's create methods.
     */
    public ScreenFactory(FanComponent fanComponent, ChatUseCaseFactory viewModelComponent, int id) {
        this.fanComponent = fanComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    /**
     * Asks the application component for the Context on each call. It is used for ImageManager,
     * InstallReferrerUseCase and similar Context-bound objects.
     */
    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(fanComponent.appComponent);
    }

    /**
     * Casts the component's session preference source; called afresh wherever a branch needs it,
     * so two calls share one object only if that provider caches.
     */
    private FanSessionPreferenceDataSource sessionPrefs() {
        return (FanSessionPreferenceDataSource) fanComponent.sessionPreferenceDataSourceProvider.get();
    }

    /** The fan's plain session preferences, where the older settings' alarm use cases keep "isPreviewed". */
    private com.mimeza.fromm.domain.fanlegacy.usecase.AlarmPreferences alarmPreferences() {
        // A new AlarmPreferences per call, over fanPreferencesProvider rather than the encrypted
        // store. The use cases of cases 72 and 270 therefore both work on the same
        // SharedPreferences provider.
        return new com.mimeza.fromm.domain.fanlegacy.usecase.AlarmPreferences(
                (android.content.SharedPreferences) fanComponent.fanPreferencesProvider.get());
    }

    /**
     * Builds a new view model on each call. Dependencies are fetched when it runs, so a screen's
     * first build can also build repositories, services and databases through FanComponent's
     * providers.
     */
    @Override
    public Object get() {
        // Ids are matched by value, so branches listed out of numeric order (143 after 18, 49
        // after 45, 26 after 21) make no difference.
        switch (id) {
            case 0:
                // The access screen takes the live data source itself rather than use cases over
                // it.
                return new AccessViewModel((LiveDataSource) fanComponent.liveDataSourceProvider.get());
            case 1:
                // SetAlarmUseCase works on the session preferences, not on the alarm preferences
                // that cases 72 and 270 use.
                return new AlarmViewModel(new SetAlarmUseCase(sessionPrefs()));
            case 2: {
                // The room and message repositories are fetched once so that GetMessagesUseCase
                // and the view model see the same objects.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                ChatMessageRepository chatMessage = (ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get();
                // A new UploadRepositoryImpl over AppApiService and a new ImageManager are made
                // here for each view model, not taken from the component.
                return new ArtiChatRoomViewModel(viewModelComponent.createGetChatRoomUseCase(), new GetMessagesUseCase(chatMessage, chatRoom),
                        chatMessage, new UploadRepositoryImpl((AppApiService) fanComponent.appApiServiceProvider.get()), new ImageManager(context()));
            }
            case 3: {
                // The room repository goes both into RestoreEntireMessagesUseCase and straight to
                // the view model.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                return new ArtiSettingsViewModel(viewModelComponent.createChatRoomUseCase(), viewModelComponent.createUpdateChatRoomDetailUseCase(),
                        new RestoreEntireMessagesUseCase((ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get(), chatRoom),
                        chatRoom);
            }
            case 4: {
                // Fetched once and shared by the six use cases below; FetchArtiUseCase and
                // FetchArtiDetailUseCase also get the same subscription repository.
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                SubscriptionRepository subscription = (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get();
                // The UrlManager here is core.url.UrlManager fixed to Environment.PRODUCTION, a
                // different class from the links.UrlManager built from backend.url in cases 5, 78
                // and 180.
                return new ArtiProfileViewModel(
                        new FetchArtiUseCase(arti, (FanRepository) fanComponent.fanRepositoryImplProvider.get(), subscription),
                        new AddArtiUseCase(arti), new FetchArtiDetailUseCase(arti, subscription), new ArtiRepositoryUseCase(arti),
                        new SetFriendUseCase(arti), new FetchUserUseCase(arti), fanComponent.createMessageSyncUseCase(),
                        new com.mimeza.fromm.core.url.UrlManager(Environment.PRODUCTION));
            }
            case 5: {
                // One theme repository and one theme handler are shared by the load, set and
                // download use cases.
                AppThemeRepository appTheme = (AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get();
                AppThemeHandler handler = (AppThemeHandler) fanComponent.appThemeHandlerProvider.get();
                // The set-theme use case also receives clearThemeUseCase() from the component, so
                // choosing a theme can reach the same clearing step that the splash view model
                // gets.
                return new com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesUseCase(appTheme),
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeUseCase(handler, appTheme, fanComponent.clearThemeUseCase()),
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeUseCase(handler, appTheme),
                        fanComponent.createMessageSyncUseCase(), new links.UrlManager(System.getProperty("backend.url")));
            }
            case 10: {
                // One live data source for the whole broadcast screen: all sixteen use cases below
                // wrap this ds.
                LiveDataSource ds = (LiveDataSource) fanComponent.liveDataSourceProvider.get();
                // ObserveLiveStreamUseCase is made with manage = false, so it reads liveStream(),
                // not manageStream().
                return new com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel(new LaunchUseCase(ds), new ObserveLiveStreamUseCase(ds, false),
                        new PublishUseCase(ds), new EndUseCase(ds), new SaveDraftUseCase(ds), new CancelUseCase(ds), new LoadUseCase(ds),
                        new SendUseCase(ds), new DeleteUseCase(ds), new CheckReconnectUseCase(ds), new FetchRecentMessagesUseCase(ds),
                        new ReportUseCase(ds), new WaitForReconnectUseCase(ds), new CloseUseCase(ds), new VideoQualityUseCase(ds),
                        new SettingsUseCase(ds));
            }
            case 11: {
                // The three background use cases act on one room repository object.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                return new ChatBackgroundViewModel(new LoadChatBackgroundUseCase(chatRoom), new ApplyChatBackgroundUseCase(chatRoom),
                        new ApplyDefaultBackgroundUseCase(chatRoom));
            }
            case 12:
                // Font size lives in the session preferences.
                return new ChatFontSizeViewModel(new ChatFontSizeUseCase(sessionPrefs()));
            case 13:
                // The same pair of create methods as NicknameViewModel in case 36, each giving new
                // use cases per build.
                return new ChatRoomNameViewModel(viewModelComponent.createChatRoomUseCase(),
                        viewModelComponent.createUpdateChatRoomDetailUseCase());
            case 14:
                // Display options read through the theme repository provider
                // bindAppThemeRepositoryImplProvider.
                return new DisplayOptionsViewModel(new DisplayOptionsUseCase(
                        (AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get()));
            case 15:
                // Cases 15 to 17 take no constructor arguments, so they need nothing from either
                // component.
                return new com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayViewModel();
            case 16:
                return new com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryViewModel();
            case 17:
                return new EditGenderViewModel();
            case 18:
                // A new EditStatusUseCase over the fan repository. Cases 20, 80, 82, 142 and 143
                // each build their own in the same way.
                return new com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NicknameStore(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()));
            case 143:
                // Cases 143 to 148 are the fan.ui.profile screens; only this one takes a use case,
                // the others are built empty.
                return new com.mimeza.fromm.fan.ui.profile.status.ProfileStatusViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()));
            case 144:
                return new com.mimeza.fromm.fan.ui.profile.birthday.ProfileBirthdayViewModel();
            case 145:
                return new com.mimeza.fromm.fan.ui.profile.more.ProfileMoreViewModel();
            case 146:
                return new com.mimeza.fromm.fan.ui.profile.image.ProfileImageDetailViewModel();
            case 147:
                return new com.mimeza.fromm.fan.ui.profile.gender.ProfileGenderVieModel();
            case 148:
                return new com.mimeza.fromm.fan.ui.profile.country.ProfileCountryViewModel();
            case 260:
                // The older sign-in's activity-scoped form (fan/ui/login, LoginActivity).
                return new com.mimeza.fromm.fan.ui.login.LoginViewModel();
            case 261:
                return new com.mimeza.fromm.fan.ui.login.main.LoginMainViewModel();
            case 262: {
                // The older sign-in's email screen: the email's account check and its code over the sign-in's repository.
                com.mimeza.fromm.domain.fan.usecase.AccountUseCase account = new com.mimeza.fromm.domain.fan.usecase.AccountUseCase(
                        (AuthRepository) fanComponent.authRepositoryImplProvider.get());
                return new com.mimeza.fromm.fan.ui.login.email.LoginEmailViewModel(account, account);
            }
            case 263: {
                // The older sign-in's password screen: sign-in and sign-up as the newer sign-in's password screen does them.
                AuthRepository auth = (AuthRepository) fanComponent.authRepositoryImplProvider.get();
                // Both use cases wrap the same auth repository; SignInUseCase also takes the
                // session preferences.
                return new com.mimeza.fromm.fan.ui.login.password.LoginPasswordViewModel(new PerformSignUpUseCase(auth),
                        new SignInUseCase(auth, sessionPrefs()));
            }
            case 264: {
                // The older sign-in's code screen: sends the email's code and checks it.
                com.mimeza.fromm.domain.fan.usecase.AccountUseCase account = new com.mimeza.fromm.domain.fan.usecase.AccountUseCase(
                        (AuthRepository) fanComponent.authRepositoryImplProvider.get());
                return new com.mimeza.fromm.fan.ui.login.code.VerifyEmailViewModel(account, account);
            }
            case 265: {
                // The older sign-in's password renewal: sets the new password, then signs in with it.
                AuthRepository auth = (AuthRepository) fanComponent.authRepositoryImplProvider.get();
                // SignInUseCase and AccountUseCase share one auth repository object.
                return new com.mimeza.fromm.fan.ui.login.renew.RenewPasswordViewModel(new SignInUseCase(auth, sessionPrefs()),
                        new com.mimeza.fromm.domain.fan.usecase.AccountUseCase(auth));
            }
            case 266:
                // This TermsViewModel takes no arguments; the feature.fan.auth.terms one of case
                // 49 needs an initial state.
                return new com.mimeza.fromm.fan.ui.login.terms.TermsViewModel();
            case 221:
                // Built with no dependencies.
                return new com.mimeza.fromm.fan.ui.profile.bestfriend.BestFrommFriendViewModel();
            case 220: {
                // The older profile's edit screen (fan/ui/profile/edit): saves over the fan's stored info, uploads its pictures.
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                return new com.mimeza.fromm.fan.ui.profile.edit.ProfileEditViewModel(new UpdateProfileUseCase(fan),
                        new UploadRepositoryImpl((AppApiService) fanComponent.appApiServiceProvider.get()), new mapper.ProfileMapper(), fan,
                        new ImageManager(context()));
            }
            case 19:
                // The phone edit screen takes the common repository itself, with no use case
                // between.
                return new com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel(
                        (CommonRepository) fanComponent.commonRepositoryImplProvider.get());
            case 20:
                // Same construction as case 18: a fresh EditStatusUseCase over the fan repository.
                return new com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()));
            case 21:
                // The newer email screen only checks the username through the auth repository.
                return new EmailViewModel(new CheckUsernameUseCase((AuthRepository) fanComponent.authRepositoryImplProvider.get()));
            case 26: {
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The arti repository reaches the view model directly, next to a subscription use
                // case and a message sync use case from the component.
                return new FriendDetailViewModel(new SubscriptionUseCase((SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()),
                        fanComponent.createMessageSyncUseCase(), arti);
            }
            case 27:
                // SaveFanSettingUseCase writes through the persistent preferences, not the session
                // ones that most settings screens here use.
                return new GlobalSettingViewModel(new SaveFanSettingUseCase(
                        (FanPersistentPreferenceDataSource) fanComponent.persistentPreferenceDataSourceProvider.get()));
            case 22:
                // The emoticon repository comes from the component, the chat media use case from
                // the view model component.
                return new EmoticonDetailViewModel((EmoticonRepository) fanComponent.emoticonRepositoryImplProvider.get(),
                        viewModelComponent.createChatMediaUseCase());
            case 23: {
                // Repositories are fetched once so that the connect-and-fetch and get-messages use
                // cases and the view model share them.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                ChatMessageRepository chatMessage = (ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get();
                return new FanChatRoomViewModel(
                        new ConnectAndFetchChatUseCase((ChatCoreRepository) fanComponent.chatCoreRepositoryImplProvider.get(), chatMessage, chatRoom),
                        new GetMessagesUseCase(chatMessage, chatRoom), viewModelComponent.createTranslateMessageUseCase(),
                        chatRoom, chatMessage, (EmoticonRepository) fanComponent.emoticonRepositoryImplProvider.get());
            }
            case 24: {
                // All five setting use cases wrap the two repositories fetched here;
                // RestoreEntireMessagesUseCase is the only one taking both.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                ChatMessageRepository chatMessage = (ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get();
                return new com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel(
                        new com.mimeza.fromm.domain.chat.usecases.GetChatRoomDetailUseCase(chatRoom),
                        new com.mimeza.fromm.domain.chat.usecases.GetChatRoomSettingsUseCase(chatRoom),
                        new com.mimeza.fromm.domain.chat.usecases.RefreshRecentMessagesUseCase(chatMessage),
                        new RestoreEntireMessagesUseCase(chatMessage, chatRoom),
                        new com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase(chatRoom));
            }
            case 25: {
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // Both use cases wrap the one arti repository.
                return new com.mimeza.fromm.feature.favorite.FavoriteViewModel(new ArtiSceneUseCase(arti), new FavoriteListUseCase(arti));
            }
            case 28: {
                // The four locals are shared across the use cases below, so they act on the same
                // common, fan, room and region objects.
                CommonRepository common = (CommonRepository) fanComponent.commonRepositoryImplProvider.get();
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                RegionConfigProvider region = (RegionConfigProvider) fanComponent.regionConfigProvider.get();
                // ShouldReloadAppUseCase gets 2 here, while ProviderFactory's NotificationHelper
                // gets 1. UserUseCase takes no arguments.
                return new HomeViewModel(new g_2(fan), new UserUseCase(), new ShouldReloadAppUseCase(common, 2),
                        new SetBatteryGuideShownUseCase(common), new UpdateMarketingInfoUseCase(fan),
                        new SetMarketingAdExpiryTimeUseCase(common),
                        new CheckAppLaunchMarketingUseCase(common, fan, (ArtiRepository) fanComponent.artiRepositoryImplProvider.get(),
                                region, (DeviceInfoHandler) fanComponent.deviceInfoHandlerProvider.get()),
                        new RefreshFriendUseCase(chatRoom),
                        new SyncFriendsAndChatRoomsUseCase(chatRoom,
                                (ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get(),
                                (ChatCoreRepository) fanComponent.chatCoreRepositoryImplProvider.get(),
                                (FlarelaneService) fanComponent.ixvotorServiceProvider.get(), region),
                        new GetFriendsAndChatRoomsUseCase(chatRoom),
                        new SubscriptionUseCase((SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()),
                        new InstallReferrerUseCase(context(), common), new ChatReportUseCase(common),
                        viewModelComponent.createEnterChatRoomUseCase(), new ChatReportStatusUseCase(chatRoom),
                        new GetAppThemeUseCase((AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get()),
                        fanComponent.createMessageSyncUseCase(),
                        (FlarelaneService) fanComponent.ixvotorServiceProvider.get(), region);
            }
            case 31:
                // Built with no dependencies.
                return new IntroViewModel();
            case 34: {
                // The emoticon repository is made here rather than taken from the component, so
                // each view model gets its own, shared by its three use cases.
                MyEmoticonRepository myEmoticon = new MyEmoticonRepositoryImpl((AppApiService) fanComponent.appApiServiceProvider.get());
                return new MyEmoticonViewModel(new FetchEmoticonPacksUseCase(myEmoticon), new CheckAutoRenewalUseCase(myEmoticon),
                        new ActivateAutoRenewalUseCase(myEmoticon));
            }
            case 35: {
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                // The fan repository goes to the view model and UpdateProfileUseCase; a new upload
                // repository is wrapped in ChatLocalDataSource.
                return new MyProfileViewModel(fan,
                        new ChatLocalDataSource(new UploadRepositoryImpl((AppApiService) fanComponent.appApiServiceProvider.get())),
                        new UpdateProfileUseCase(fan), new ImageManager(context()));
            }
            case 36:
                // Same pair of create methods as case 13.
                return new NicknameViewModel(viewModelComponent.createChatRoomUseCase(), viewModelComponent.createUpdateChatRoomDetailUseCase());
            case 37: {
                // One auth repository for sign-in, renewal and sign-up; the auth use case comes
                // from the view model component.
                AuthRepository auth = (AuthRepository) fanComponent.authRepositoryImplProvider.get();
                return new PasswordViewModel(new SignInUseCase(auth, sessionPrefs()), viewModelComponent.createAuthUseCase(),
                        new RenewPasswordUseCase(auth), new PerformSignUpUseCase(auth));
            }
            case 39:
                // The common repository goes to the view model directly, next to a marketing
                // update use case over the fan repository.
                return new PhoneHomeViewModel(new UpdateMarketingInfoUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        (CommonRepository) fanComponent.commonRepositoryImplProvider.get());
            case 40: {
                // One live data source for the whole playback screen: every use case below except
                // ShowToastUseCase wraps this ds.
                LiveDataSource ds = (LiveDataSource) fanComponent.liveDataSourceProvider.get();
                // The second argument uses liveStream() (manage = false) and the seventh
                // manageStream() (manage = true), so the screen holds both streams of one room.
                // ObserveMuteUseCase waits out the remaining mute and then reads mutedInfo()
                // again.
                return new PlaybackViewModel(new LaunchLiveUseCase(ds), new ObserveLiveStreamUseCase(ds, false), new SendMessageUseCase(ds),
                        new GetLiveStateUseCase(ds), new ObserveGuestUseCase(ds), new ObserveStateUseCase(ds),
                        new ObserveLiveStreamUseCase(ds, true), new FetchRecentMessagesUseCase(ds), new ShowToastUseCase(),
                        new ObserveLikeUseCase(ds), new ObserveBannedUseCase(ds), new ObserveMuteUseCase(ds), new ExitLiveUseCase(ds),
                        new CheckLiveStatusUseCase(ds), new RestoreLiveManageUseCase(ds));
            }
            case 41: {
                // The three repositories are fetched once and shared by the twelve use cases below
                // and the view model.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                ChatMessageRepository chatMessage = (ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get();
                EmoticonRepository emoticon = (EmoticonRepository) fanComponent.emoticonRepositoryImplProvider.get();
                // Chat room, translate, chat media and chat use cases come from the view model
                // component, the message sync from the app component; the rest are built here.
                return new ReplyViewModel(viewModelComponent.createChatRoomUseCase(), new GetChatThemeUseCase(chatRoom),
                        new GetLiveChatInfoUseCase(chatRoom), new OnboardingUseCase(chatRoom), new GetChatMessagesUseCase(chatMessage),
                        new ChatRoomLoadMessages(chatMessage), viewModelComponent.createTranslateMessageUseCase(),
                        new ChatRoomSettingsUseCase(chatMessage), new ChatUserLevelUseCase(chatMessage), new ChatMessageReadUseCase(chatMessage),
                        new ChatParticipantUseCase(chatRoom, emoticon), new GetEmoticonItemsUseCase(emoticon),
                        viewModelComponent.createChatMediaUseCase(), viewModelComponent.createChatUseCase(),
                        fanComponent.createMessageSyncUseCase(), chatRoom);
            }
            case 42:
                // The same get/set pair as case 83; SetAppThemeUseCase writes to the session
                // preferences and gets a new ApplyScreenModeUseCase.
                return new ScreenModeViewModel(
                        new GetAppThemeUseCase((AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get()),
                        new SetAppThemeUseCase(sessionPrefs(), new ApplyScreenModeUseCase()));
            case 44: {
                // The goodbye and check use cases share one arti repository; the check also takes
                // the subscription repository.
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                return new SelectGoodbyeViewModel(new SubmitGoodbyeUseCase(arti),
                        new CheckUseCase(arti, (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()));
            }
            case 45:
                // Built with no dependencies.
                return new ServiceTermsViewModel();
            case 49:
                // Starts from TermsState.Initial, passed in rather than set inside the view model.
                return new com.mimeza.fromm.feature.fan.auth.terms.TermsViewModel(
                        com.mimeza.fromm.feature.fan.auth.terms.TermsState.Initial);
            case 46:
                // PrepareLiveUseCase asks the live data source to create the room with the
                // targets' lowercase names, and gives Prepared only when the response succeeds and
                // carries a room.
                return new com.mimeza.fromm.feature.live.screen.setup.SetupViewModel(
                        new com.mimeza.fromm.domain.live.usecases.PrepareLiveUseCase((LiveDataSource) fanComponent.liveDataSourceProvider.get()));
            case 47:
                // Session preferences reach the view model directly; the China-optimization flag
                // comes through the common repository.
                return new SettingsMainViewModel(sessionPrefs(),
                        new GetIsChinaOptimizationUseCase((CommonRepository) fanComponent.commonRepositoryImplProvider.get()));
            case 48:
                // The splash screen takes eleven arguments. Six use cases are built here and the
                // auth use case comes from the view model component. The theme handler, error
                // reporter and clearThemeUseCase() are taken from the app component.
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
            case 43:
                // Search uses the same GetSearchArtisUseCase as the star search of case 201.
                return new SearchArtiViewModel(new GetSearchArtisUseCase((ArtiRepository) fanComponent.artiRepositoryImplProvider.get()));
            case 50:
                // Only a message sync use case, as in case 53.
                return new TicketBenefitViewModel(fanComponent.createMessageSyncUseCase());
            case 51: {
                // Subscription and arti repositories are fetched once and shared by the seven use
                // cases, including both halves of the purchase-terms get and save.
                SubscriptionRepository subscription = (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get();
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The purchase use case needs the billing handler, the subscription repository and
                // the fan repository.
                return new TicketDetailViewModel(
                        new PurchaseTicketUseCase((InAppBillingHandler) fanComponent.inAppBillingHandlerProvider.get(), subscription,
                                (FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        new ArtistListUseCase(arti), new SubscriptionUseCase(subscription),
                        new SelectTicketUseCase(subscription, arti), fanComponent.createMessageSyncUseCase(),
                        new GetPurchaseTermsAgreedUseCase(subscription), new SavePurchaseTermsAgreedUseCase(subscription));
            }
            case 52: {
                // The list and subscription use cases wrap the same subscription repository.
                SubscriptionRepository subscription = (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get();
                return new TicketMainViewModel(new TicketListUseCase(subscription), new SubscriptionUseCase(subscription),
                        fanComponent.createMessageSyncUseCase());
            }
            case 53:
                // Same construction as case 50.
                return new TicketSuccessViewModel(fanComponent.createMessageSyncUseCase());
            case 54:
                // Translation works on the room repository itself.
                return new TranslationViewModel((ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get());
            case 55:
                // The auth repository provider is asked twice, once per use case; they share one
                // object only if the provider caches.
                return new VerifyEmailViewModel(new SendCodeUseCase((AuthRepository) fanComponent.authRepositoryImplProvider.get()),
                        new VerifyCodeUseCase((AuthRepository) fanComponent.authRepositoryImplProvider.get()));
            case 56:
                // Built with no dependencies.
                return new VersionViewModel();
            case 57:
                // A new FeedBoardRepositoryImpl over the auth repository is made for each web view
                // model.
                return new com.mimeza.fromm.feature.inappweb.web.WebViewViewModel(
                        new com.mimeza.fromm.data.repositories.inappweb.FeedBoardRepositoryImpl((AuthRepository) fanComponent.authRepositoryImplProvider.get()));
            case 59:
                // The same withdrawal use case as case 301, built over the fan repository.
                return new WithdrawalViewModel(new WithdrawUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()));
            case 60:
                // Media paging works on the message repository itself.
                return new MediaPagingViewModel((ChatMessageRepository) fanComponent.chatMessageRepositoryImplProvider.get());
            case 61:
                // The chat manager and room repository come straight from the component; neither
                // is wrapped in a use case.
                return new ChatViewModel((ChatManager) fanComponent.chatManagerProvider.get(),
                        (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get());
            case 70:
                // The fan repository provider is asked twice: once for the marketing update use
                // case, once for the view model.
                return new com.mimeza.fromm.fan.ui.phone.number.PhoneNumberViewModel(
                        (CommonRepository) fanComponent.commonRepositoryImplProvider.get(),
                        new UpdateMarketingInfoUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        (FanRepository) fanComponent.fanRepositoryImplProvider.get());
            case 71: {
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The arti repository is passed both directly and inside FavoriteListUseCase.
                return new com.mimeza.fromm.fan.ui.favorite.FavoriteViewModel(arti, new FavoriteListUseCase(arti));
            }
            case 72: {
                // The three locals are shared by the marketing, refresh and alarm use cases and by
                // the view model.
                CommonRepository common = (CommonRepository) fanComponent.commonRepositoryImplProvider.get();
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The common and arti repositories reach this home view model directly; alongside
                // use cases it also gets the billing handler and subscription repository.
                return new com.mimeza.fromm.fan.ui.home.HomeViewModel(common, arti,
                        new CheckAppLaunchMarketingUseCase(common, fan, arti, (RegionConfigProvider) fanComponent.regionConfigProvider.get(),
                                (DeviceInfoHandler) fanComponent.deviceInfoHandlerProvider.get()),
                        new SetMarketingAdExpiryTimeUseCase(common), new UpdateMarketingInfoUseCase(fan),
                        new RefreshFriendUseCase((ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get()),
                        (InAppBillingHandler) fanComponent.inAppBillingHandlerProvider.get(),
                        (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get(),
                        new com.mimeza.fromm.domain.fanlegacy.usecase.GetIsAlarmPreviewedUseCase(alarmPreferences()), fan,
                        new com.mimeza.fromm.domain.fan.usecases.common.GetMarketingPopupUseCase(common));
            }
            case 73:
                // The more screen gets the token store itself, as the channel screen of case 81
                // does.
                return new com.mimeza.fromm.fan.ui.home.more.MoreViewModel(
                        (com.mimeza.fromm.data.datasource.network.utils.TokenStorage) fanComponent.tokenStorageProvider.get());
            case 78: {
                AppThemeRepository appTheme = (AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get();
                AppThemeHandler handler = (AppThemeHandler) fanComponent.appThemeHandlerProvider.get();
                // Compared with case 5, it adds ActivityTracker.INSTANCE and the arti repository
                // and puts the download use case last; the load, set and download use cases share
                // one repository and one handler.
                return new com.mimeza.fromm.fan.ui.artitheme.ArtiThemeViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.LoadThemesUseCase(appTheme),
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.SetThemeUseCase(handler, appTheme, fanComponent.clearThemeUseCase()),
                        tracker.ActivityTracker.INSTANCE, (ArtiRepository) fanComponent.artiRepositoryImplProvider.get(),
                        new links.UrlManager(System.getProperty("backend.url")),
                        new com.mimeza.fromm.domain.fan.usecases.apptheme.DownloadThemeUseCase(handler, appTheme));
            }
            case 81:
                // Same token store as case 73.
                return new com.mimeza.fromm.fan.ui.home.channel.ChannelViewModel(
                        (com.mimeza.fromm.data.datasource.network.utils.TokenStorage) fanComponent.tokenStorageProvider.get());
            case 90:
                // The older ticket screens' activity-scoped view model (fan/ui/ticket): the tickets on sale.
                return new com.mimeza.fromm.fan.ui.ticket.TicketViewModel(
                        new SubscriptionUseCase((SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()),
                        (InAppBillingHandler) fanComponent.inAppBillingHandlerProvider.get());
            case 91: {
                // The older ticket list (fan/ui/ticket/main).
                SubscriptionRepository subscription = (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get();
                // The list use case and the view model share one subscription repository; the
                // message sync comes from the app component.
                return new com.mimeza.fromm.fan.ui.ticket.main.TicketMainViewModel(new TicketListUseCase(subscription), subscription,
                        fanComponent.createMessageSyncUseCase());
            }
            case 124: {
                // The older ticket detail (fan/ui/ticket/detail): its buy over the program's purchase path.
                SubscriptionRepository subscription = (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get();
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The select and purchase-terms use cases share one subscription repository, and
                // the select and artist-list use cases one arti repository.
                return new com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailViewModel(new SelectTicketUseCase(subscription, arti),
                        new PurchaseTicketUseCase((InAppBillingHandler) fanComponent.inAppBillingHandlerProvider.get(), subscription,
                                (FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        new GetPurchaseTermsAgreedUseCase(subscription), new ArtistListUseCase(arti));
            }
            case 125:
                // The older ticket detail's purchase terms sheet (fan/ui/ticket/agree).
                return new com.mimeza.fromm.fan.ui.ticket.agree.TicketAgreeViewModel(new SavePurchaseTermsAgreedUseCase(
                        (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()));
            case 126:
                // Built with no dependencies, unlike case 53's TicketSuccessViewModel.
                return new com.mimeza.fromm.fan.ui.ticket.success.TicketSuccessViewModel();
            case 127:
                // The older ticket detail's notice of the best-friend-only artists (fan/ui/ticket/bffonlyinfo).
                return new com.mimeza.fromm.fan.ui.ticket.bffonlyinfo.BFFOnlyArtiInfoViewModel(
                        new ArtistListUseCase((ArtiRepository) fanComponent.artiRepositoryImplProvider.get()));
            case 80:
                // Cases 80 and 82 pair an EditStatusUseCase over the fan repository with the
                // room-detail update from the view model component.
                return new com.mimeza.fromm.fan.ui.chat.nickname.ChatNicknameViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        viewModelComponent.createUpdateChatRoomDetailUseCase());
            case 82:
                return new com.mimeza.fromm.fan.ui.chat.name.ChatSettingsNameViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()),
                        viewModelComponent.createUpdateChatRoomDetailUseCase());
            case 83:
                // Same get/set pair as case 42.
                return new com.mimeza.fromm.fan.ui.settings.theme.SettingsThemeViewModel(
                        new GetAppThemeUseCase((AppThemeRepository) fanComponent.bindAppThemeRepositoryImplProvider.get()),
                        new SetAppThemeUseCase(sessionPrefs(), new ApplyScreenModeUseCase()));
            case 84:
                // The version screen here reads the common repository, unlike the argument-free
                // VersionViewModel of case 56.
                return new com.mimeza.fromm.fan.ui.home.settings.version.SettingsVersionViewModel(
                        (CommonRepository) fanComponent.commonRepositoryImplProvider.get());
            case 180:
                // Takes session preferences, the room repository, a links.UrlManager from
                // backend.url and the chat manager, which ChatViewModel in case 61 also uses.
                return new com.mimeza.fromm.fan.ui.chat.room.ChatRoomViewModel(sessionPrefs(),
                        (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get(),
                        new links.UrlManager(System.getProperty("backend.url")),
                        (ChatManager) fanComponent.chatManagerProvider.get());
            case 280: {
                // The older chat room's settings list (fan/ui/chat/settings): push alarm, leaving and
                // saving the previous messages act on the star's room through the chat manager.
                ChatRoomRepository chatRoom = (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get();
                ChatManager chatManager = (ChatManager) fanComponent.chatManagerProvider.get();
                return new com.mimeza.fromm.fan.ui.chat.settings.ChatSettingsViewModel(new mapper.ChatSettingsUiMapper(),
                        new com.mimeza.fromm.domain.fanlegacy.usecase.UpdateNicknameUseCase(chatRoom, chatManager),
                        new com.mimeza.fromm.domain.fanlegacy.usecase.ExitChatRoomUseCase(chatRoom, chatManager),
                        new com.mimeza.fromm.domain.fanlegacy.usecase.PreviousMessageUseCase(chatManager));
            }
            case 140: {
                // The older profile (fan/ui/profile): the fan's own profile, an artist's, and saving.
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                // Built once and passed for both its constructor slots, so the profile's own and
                // the artist's fetches share one use case object.
                com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase fetchArti = new com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase(
                        arti, fan, (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get());
                // The fan repository reaches the view model and UpdateProfileUseCase; the room
                // repository goes in directly.
                return new com.mimeza.fromm.fan.ui.profile.ProfileViewModel(fan, fetchArti, fetchArti, new mapper.ProfileMapper(),
                        new UpdateProfileUseCase(fan), (ChatRoomRepository) fanComponent.chatRoomRepositoryImplProvider.get());
            }
            case 141: {
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                // The same arti repository fills four of the five constructor parameters.
                return new com.mimeza.fromm.fan.ui.profile.main.ProfileMainViewModel(arti, new mapper.ProfileMapper(), arti, arti, arti);
            }
            case 142:
                // Same EditStatusUseCase construction as case 143.
                return new com.mimeza.fromm.fan.ui.profile.nickname.ProfileNicknameViewModel(
                        new com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase((FanRepository) fanComponent.fanRepositoryImplProvider.get()));
            case 200:
                // The older add-star sheet (fan/ui/star/add), opened from a star's profile with a free slot.
                return new com.mimeza.fromm.fan.ui.star.add.AddStarViewModel(
                        new AddArtiUseCase((ArtiRepository) fanComponent.artiRepositoryImplProvider.get()),
                        (FanRepository) fanComponent.fanRepositoryImplProvider.get());
            case 201:
                // The older star search (fan/ui/star/search, hosted by StarActivity): the artists on offer.
                return new com.mimeza.fromm.fan.ui.star.search.SearchStarViewModel(
                        new GetSearchArtisUseCase((ArtiRepository) fanComponent.artiRepositoryImplProvider.get()), new mapper.StarMapper());
            case 270:
                // The older settings' alarm screen (fan/ui/settings/alarm), opened from the older home's settings list.
                return new com.mimeza.fromm.fan.ui.settings.alarm.SettingsAlarmViewModel(
                        new com.mimeza.fromm.domain.fanlegacy.usecase.SetIsAlarmPreviewedUseCase(alarmPreferences()));
            case 300:
                // The older leave screen's host (fan/ui/leave, LeaveActivity).
                return new com.mimeza.fromm.fan.ui.leave.LeaveViewModel();
            case 301: {
                // The older leave screen: withdraws as the newer settings' withdrawal does.
                FanRepository fan = (FanRepository) fanComponent.fanRepositoryImplProvider.get();
                // One fan repository is passed both to the view holder and to its WithdrawUseCase.
                return new com.mimeza.fromm.fan.ui.leave.main.LeaveMainViewHolder(fan,
                        new com.mimeza.fromm.domain.fan.usecases.user.WithdrawUseCase(fan));
            }
            case 310:
                // The older friend detail (fan/ui/detail, DetailActivity): the fan's ticket and friends.
                return new com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel(
                        new SubscriptionUseCase((SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()),
                        (ArtiRepository) fanComponent.artiRepositoryImplProvider.get());
            case 311: {
                // The older goodbye picker: the best friends and the ticket's next term; the goodbye is reserved on the server.
                ArtiRepository arti = (ArtiRepository) fanComponent.artiRepositoryImplProvider.get();
                return new com.mimeza.fromm.fan.ui.detail.selectgoodbye.SelectGoodbyeViewModel(
                        new com.mimeza.fromm.domain.fanlegacy.usecase.GetGoodbyeFriendsUseCase(arti,
                                (SubscriptionRepository) fanComponent.subscriptionRepositoryImplProvider.get()),
                        new SubmitGoodbyeUseCase(arti), new com.mimeza.fromm.fan.ui.detail.selectgoodbye.SlotValidator());
            }
            default:
                // AssertionError is an Error, not an Exception. For example, get() with id 6,
                // which has no branch, throws AssertionError("6").
                throw new AssertionError(id);
        }
    }
}
