/*
 * Per-activity dependency container. FanComponentImpl's activity component builder creates one for
 * each activity, and each screen calls the inject method for its type, which fills the screen's
 * fields through setters. Collaborators are either built fresh on every call (link launchers,
 * navigators, feature objects, download and image helpers) or read from providers and factory
 * methods on the app component. The only field set after construction is the cached shared
 * service. For view models, getHiltInternalFactoryFactory pairs a list of view model class names
 * with a builder whose component is a ChatUseCaseFactory over the app and retained components.
 */
package com.mimeza.fromm.fan;

import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity;
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivityInjector;
import com.mimeza.fromm.fan.ui.chat.ChatActivity;
import com.mimeza.fromm.fan.ui.chat.ChatActivityInjector;
import com.mimeza.fromm.fan.ui.chat.SharedEntryPoint;
import com.mimeza.fromm.fan.ui.chat.SharedService;
import feature.SearchArtiFeature;
import com.mimeza.fromm.fan.manager.ChatManager;
import com.mimeza.fromm.fan.manager.GlobalPopupManager;
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateChatRoomLastJoinedUseCase;
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository;
import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository;
import com.mimeza.fromm.domain.chat.usecases.DisconnectChatUseCase;
import com.mimeza.fromm.fan.handler.MqttHandler;
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity;
import com.mimeza.fromm.feature.chat.ArtiChatActivity;
import com.mimeza.fromm.feature.chat.FanChatActivity;
import com.mimeza.fromm.feature.fan.auth.AuthActivity;
import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity;
import com.mimeza.fromm.feature.fan.home.FanHomeActivity;
import com.mimeza.fromm.feature.fan.home.PhoneActivity;
import com.mimeza.fromm.feature.fan.profile.mine.MyProfileActivity;
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity;
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiActivity;
import com.mimeza.fromm.feature.fan.settings.SettingsActivity;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity;
import com.mimeza.fromm.feature.live.LiveActivity;
import com.mimeza.fromm.feature.live.utils.LiveBroadcastHandler;
import live.CameraStandIn;
import com.mimeza.fromm.feature.ticket.TicketActivity;
import com.mimeza.fromm.feature.videoplayer.VideoPlayerActivity;
import links.UrlManager;
import app.chat.ChatLauncher;
import app.navigation.chat.MediaBoxScreens;
import app.dispatch.ProfileNavigator;
import auth.AuthFeature;
import com.mimeza.fromm.core.platform.media.DownloadHelper;
import com.mimeza.fromm.core.platform.media.ImageManager;
import com.mimeza.fromm.feature.inappweb.InAppBrowserConfig;
import com.mimeza.fromm.feature.inappweb.InAppWebFeature;
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl;
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl;
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature;
import notice.NoticeJob;
import push.FlarelaneService;
import pushpermission.PushPermissionFeature;
import settings.FanSettingsFeature;
import notification.NotificationHelper;
import region.RegionConfigProvider;
import com.mimeza.fromm.fan.ui.scheme.SchemeActivityInjector;
import com.mimeza.fromm.fan.ui.splash.SplashActivity;
import com.mimeza.fromm.fan.ui.splash.SplashActivityInjector;
import com.mimeza.fromm.feature.fan.home.ChatHandlerImpl;
import com.mimeza.fromm.feature.fan.home.HomeActivityInjector;
import com.mimeza.fromm.feature.fan.home.HomeEntryPoint;
import com.mimeza.fromm.feature.fan.profile.ProfileActivityInjector;
import com.mimeza.fromm.feature.fan.profile.ProfileEntryPoint;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivityInjector;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.internal.GeneratedComponent;
import entry.EntryActivityInjector;
import host.HostActivityInjector;
import injection.ActivityEntryPoint;
import injection.ActivityInjector;
import app.fan.nav.DeepLinkRouter;
import launcher.LaunchHelper;
import launch.LaunchActivityInjector;
import page.PageActivityInjector;
import route.RouteActivityInjector;
import screen.ScreenActivityInjector;
import window.WindowActivityInjector;

/**
 * Two interfaces named HomeActivityInjector are implemented: the imported one from
 * feature.fan.home and the fan.ui.home one written out in full. Likewise injectPhoneActivity is
 * overloaded for two PhoneActivity classes, so the declared type of the argument picks which body
 * runs: the feature.fan.home one receives nothing, and the fan.ui.phone one receives a popup
 * manager.
 */
public final class FanActivityComponent implements
        SchemeActivityInjector,
        SplashActivityInjector,
        ActivityInjector,
        ActivityEntryPoint,
        EntryActivityInjector,
        HomeActivityInjector,
        HomeEntryPoint,
        ProfileActivityInjector,
        ProfileEntryPoint,
        ScreenActivityInjector,
        HostActivityInjector,
        PageActivityInjector,
        InAppBrowserActivityInjector,
        WindowActivityInjector,
        RouteActivityInjector,
        LaunchActivityInjector,
        FriendDetailActivityInjector,
        ChatActivityInjector,
        com.mimeza.fromm.fan.ui.chat.room.ChatRoomFragmentInjector,
        com.mimeza.fromm.fan.ui.chat.video.ChatVideoFragmentInjector,
        com.mimeza.fromm.fan.ui.chat.imageslider.ChatImageSliderFragmentInjector,
        com.mimeza.fromm.fan.ui.chat.box.ChatBoxFragmentInjector,
        com.mimeza.fromm.fan.ui.phone.PhoneActivityInjector,
        com.mimeza.fromm.fan.ui.home.HomeActivityInjector,
        com.mimeza.fromm.fan.ui.home.friend.FriendMainFragmentInjector,
        com.mimeza.fromm.fan.ui.home.chat.ChatMainFragmentInjector,
        com.mimeza.fromm.fan.ui.home.more.MoreFragmentInjector,
        com.mimeza.fromm.fan.ui.home.channel.ChannelFragmentInjector,
        com.mimeza.fromm.fan.ui.profile.main.ProfileMainFragmentInjector,
        com.mimeza.fromm.fan.ui.detail.main.DetailMainFragmentInjector,
        SharedEntryPoint,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {

    // App-level component. Every provider read in this class (chat manager, repositories,
    // notification helper, region config, theme handler, push service, MQTT handler) and every use
    // case it creates comes from here.
    public final FanComponent appComponent;
    // Retained component that this activity component belongs to. It is used only to hand to each
    // ChatUseCaseFactory that getViewModelComponentBuilder builds.
    public final FanComponentImpl fanComponentImpl;
    // Used only through getApplicationContext(), so every collaborator built here receives the
    // application context rather than the activity itself.
    public final Activity activity;

    public FanActivityComponent(FanComponent appComponent, FanComponentImpl fanComponentImpl, Activity activity) {
        this.appComponent = appComponent;
        this.fanComponentImpl = fanComponentImpl;
        this.activity = activity;
    }

    /** The backend's pages: the backend.url setting. */
    private UrlManager urlManager() {
        // Read on every call and never cached, so each UrlManager sees the property's current
        // value. If backend.url is unset, System.getProperty returns null and that null is what
        // the constructor receives.
        return new UrlManager(System.getProperty("backend.url"));
    }

    /** Opens links, the store and signed videos outside the app. */
    private ExternalLinkLauncher externalLinkLauncher() {
        // A new launcher per call, each holding its own new UrlManager. Only the notification
        // helper and region config come from app-level providers. Each cast throws
        // ClassCastException if its provider yields some other type, and the same holds for every
        // provider cast below.
        return new ExternalLinkLauncher(activity.getApplicationContext(), (NotificationHelper) appComponent.frommNotificationManager.get(),
                (RegionConfigProvider) appComponent.regionConfigProvider.get(), urlManager());
    }

    /** The splash activity's members. */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        splashActivity.setExternalLinkLauncher(externalLinkLauncher());
        splashActivity.setLaunchHelper(new LaunchHelper());
        // The fan home feature slot takes a DeepLinkRouter, the same type that auth and ticket
        // receive for their home feature.
        splashActivity.setFanHomeFeature(new DeepLinkRouter());
        // The chat handler is the app component's bound ChatHandlerImpl, not an object built here.
        splashActivity.setChatHandler((ChatHandlerImpl) appComponent.bindChatHandlerProvider.get());
    }

    /** Its view models come from the view model component; the media box screens have no binding yet. */
    @Override
    public void injectArtiChatActivity(ArtiChatActivity artiChatActivity) {
        // The app feature slot takes the ExternalLinkLauncher. Most inject methods below repeat
        // this pairing, each with a launcher of its own.
        artiChatActivity.setAppFeature(externalLinkLauncher());
        artiChatActivity.setMediaBoxFeature(new MediaBoxScreens());
    }

    // Same two collaborators as the artist chat, with a ProfileNavigator added.
    @Override
    public void injectFanChatActivity(FanChatActivity fanChatActivity) {
        fanChatActivity.setAppFeature(externalLinkLauncher());
        fanChatActivity.setMediaBoxFeature(new MediaBoxScreens());
        fanChatActivity.setProfileFeature(new ProfileNavigator());
    }

    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
        authActivity.setAppFeature(externalLinkLauncher());
        // The home feature is a DeepLinkRouter, as in splash and ticket.
        authActivity.setHomeFeature(new DeepLinkRouter());
    }

    // The widest injection in this class. Navigation and feature objects are built new per call,
    // while the push service, MQTT handler, chat core repository and region config come from the
    // app component.
    @Override
    public void injectFanHomeActivity(FanHomeActivity fanHomeActivity) {
        fanHomeActivity.setChatFeature(new ChatLauncher());
        // The my-page slot and the fan profile slot each receive their own separate
        // ProfileNavigator instance.
        fanHomeActivity.setMypageFeature(new ProfileNavigator());
        fanHomeActivity.setFanProfileFeature(new ProfileNavigator());
        fanHomeActivity.setPushPermissionFeature(new PushPermissionFeature());
        fanHomeActivity.setAuthFeature(new AuthFeature());
        fanHomeActivity.setFanSettingsFeature(new FanSettingsFeature());
        fanHomeActivity.setInAppWebFeature(new InAppWebFeature());
        fanHomeActivity.setTicketFeature(new TicketFeatureImpl());
        // The service slot is filled from the app component's ixvotorServiceProvider, cast to
        // FlarelaneService.
        fanHomeActivity.setIxvotorService((FlarelaneService) appComponent.ixvotorServiceProvider.get());
        // The analytics tracker slot receives whatever the app component's
        // createMessageSyncUseCase returns.
        fanHomeActivity.setAnalyticsTracker(appComponent.createMessageSyncUseCase());
        fanHomeActivity.setUrlManager(urlManager());
        fanHomeActivity.setAppFeature(externalLinkLauncher());
        fanHomeActivity.setMqttHandler((MqttHandler) appComponent.mqttHandlerProvider.get());
        // The disconnect use case is built here around the same chat core repository provider that
        // injectChatActivity reads.
        fanHomeActivity.setDisconnectChatUseCase(
                new DisconnectChatUseCase((ChatCoreRepository) appComponent.chatCoreRepositoryImplProvider.get()));
        // The region config comes from the same provider that externalLinkLauncher reads for the
        // launcher set above.
        fanHomeActivity.setRegionConfigProvider((RegionConfigProvider) appComponent.regionConfigProvider.get());
    }

    /** Nothing to inject: its screen takes everything from its view model. */
    @Override
    public void injectPhoneActivity(PhoneActivity phoneActivity) {
    }

    // MediaDetailFeatureImpl is created new here, and separately again in
    // injectArtiProfileActivity.
    @Override
    public void injectMyProfileActivity(MyProfileActivity myProfileActivity) {
        myProfileActivity.setAppFeature(externalLinkLauncher());
        myProfileActivity.setMediaDetailFeature(new MediaDetailFeatureImpl());
    }

    /** Its web and friend detail features have no binding yet. */
    @Override
    public void injectArtiProfileActivity(ArtiProfileActivity artiProfileActivity) {
        artiProfileActivity.setAppFeature(externalLinkLauncher());
        artiProfileActivity.setMediaDetailFeature(new MediaDetailFeatureImpl());
        // ChatLauncher and TicketFeatureImpl are the same types FanHomeActivity receives, but as
        // separate instances.
        artiProfileActivity.setChatFeature(new ChatLauncher());
        artiProfileActivity.setTicketFeature(new TicketFeatureImpl());
        // The in-app web feature and the friend detail feature are each constructed here with no
        // arguments.
        artiProfileActivity.setInAppWebFeature(new InAppWebFeature());
        artiProfileActivity.setFriendDetailFeature(new FriendDetailFeature());
    }

    // The activity receives only the link launcher; nothing else is set.
    @Override
    public void injectFavoriteActivity(FavoriteActivity favoriteActivity) {
        favoriteActivity.setAppFeature(externalLinkLauncher());
    }

    @Override
    public void injectSearchArtiActivity(SearchArtiActivity searchArtiActivity) {
        searchArtiActivity.setAppFeature(externalLinkLauncher());
        // The others-profile slot takes a ProfileNavigator.
        searchArtiActivity.setOthersProfileFeature(new ProfileNavigator());
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
        // The activity gets a UrlManager of its own, and the launcher on the next line holds
        // another one. They are distinct objects that read the same property.
        settingsActivity.setUrlManager(urlManager());
        settingsActivity.setAppFeature(externalLinkLauncher());
        settingsActivity.setFanProfileFeature(new ProfileNavigator());
    }

    @Override
    public void injectInAppBrowserActivity(InAppBrowserActivity inAppBrowserActivity) {
        inAppBrowserActivity.setExternalLinkLauncher(externalLinkLauncher());
        // The image and download helpers receive the application context, not the activity, and
        // each injection gets new ones.
        inAppBrowserActivity.setImageManager(new ImageManager(activity.getApplicationContext()));
        inAppBrowserActivity.setDownloadHelper(new DownloadHelper(activity.getApplicationContext()));
        // Read from the same provider that externalLinkLauncher used for the launcher set two
        // lines above.
        inAppBrowserActivity.setInAppBrowserNotificationHelper((NotificationHelper) appComponent.frommNotificationManager.get());
        // NoticeJob, InAppBrowserConfig and InAppWebFeature are all built with no arguments.
        inAppBrowserActivity.setNoticeJob(new NoticeJob());
        inAppBrowserActivity.setBrowserConfig(new InAppBrowserConfig());
        inAppBrowserActivity.setInAppWebFeature(new InAppWebFeature());
    }

    /** The live broadcast handler has no binding yet. */
    @Override
    public void injectFriendDetailActivity(FriendDetailActivity friendDetailActivity) {
        friendDetailActivity.setAppFeature(externalLinkLauncher());
        // Gets a profile navigator, an artist search feature and a ticket feature, each new per
        // call, alongside the link launcher.
        friendDetailActivity.setFanProfileFeature(new ProfileNavigator());
        friendDetailActivity.setSearchArtiFeature(new SearchArtiFeature());
        friendDetailActivity.setTicketFeature(new TicketFeatureImpl());
    }

    /** The older chat: the app-wide chat manager, its last-joined update and the popup manager. */
    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
        // The chat manager comes from an app-level provider, as it does in the older home
        // activity.
        chatActivity.setChatManager((ChatManager) appComponent.chatManagerProvider.get());
        // Built from two app-level repositories, the chat room repository first and the chat core
        // repository second, matching the constructor's parameter order.
        chatActivity.setUpdateChatRoomLastJoinedUseCase(new UpdateChatRoomLastJoinedUseCase(
                (ChatRoomRepository) appComponent.chatRoomRepositoryImplProvider.get(),
                (ChatCoreRepository) appComponent.chatCoreRepositoryImplProvider.get()));
        // Each GlobalPopupManager is new per injection and gets its own call to
        // createMessageSyncUseCase. ChatActivity, the older HomeActivity and the older
        // PhoneActivity each build one this same way.
        chatActivity.setGlobalPopupManager(new GlobalPopupManager(activity.getApplicationContext(), appComponent.createMessageSyncUseCase()));
    }

    /** The older chat's room: its media downloads and the profile feature. */
    @Override
    public void injectChatRoomFragment(com.mimeza.fromm.fan.ui.chat.room.ChatRoomFragment fragment) {
        // A new DownloadHelper per fragment injection, on the application context.
        fragment.setDownloadHelper(new DownloadHelper(activity.getApplicationContext()));
        fragment.setFanProfileFeature(new ProfileNavigator());
    }

    /** The older chat's video screen: its download. */
    @Override
    public void injectChatVideoFragment(com.mimeza.fromm.fan.ui.chat.video.ChatVideoFragment fragment) {
        // The slot named for a download manager receives a DownloadHelper.
        fragment.setFrommDownloadManager(new DownloadHelper(activity.getApplicationContext()));
    }

    /** The older chat's picture slider: the media box screens it shows. */
    @Override
    public void injectChatImageSliderFragment(com.mimeza.fromm.fan.ui.chat.imageslider.ChatImageSliderFragment fragment) {
        // Written fully qualified, but it is the same MediaBoxScreens type imported above and used
        // for the chat activities.
        fragment.setMediaBoxFeature(new app.navigation.chat.MediaBoxScreens());
    }

    /** The older chat's media box (its settings' media row): the media box screens and the link launcher. */
    @Override
    public void injectChatBoxFragment(com.mimeza.fromm.fan.ui.chat.box.ChatBoxFragment fragment) {
        fragment.setMediaBoxFeature(new app.navigation.chat.MediaBoxScreens());
        // Gets the same kind of per-call link launcher as the newer screens.
        fragment.setAppFeature(externalLinkLauncher());
    }

    /** The older home: the remote config, the app-wide chat manager, the popup manager and the web and profile features. */
    @Override
    public void injectHomeActivity(com.mimeza.fromm.fan.ui.home.HomeActivity homeActivity) {
        // FirebaseRemoteConfig.getInstance() returns the default Firebase app's shared instance,
        // not one per activity.
        homeActivity.setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
        // Read from the same provider as in injectChatActivity.
        homeActivity.setChatManager((ChatManager) appComponent.chatManagerProvider.get());
        homeActivity.setGlobalPopupManager(new GlobalPopupManager(activity.getApplicationContext(), appComponent.createMessageSyncUseCase()));
        homeActivity.setInAppWebFeature(new InAppWebFeature());
        homeActivity.setFanProfileFeature(new ProfileNavigator());
    }

    /** The older home's friends tab: its web, favourites, profile, search, ticket and friend detail features and the theme handler. */
    @Override
    public void injectFriendMainFragment(com.mimeza.fromm.fan.ui.home.friend.FriendMainFragment fragment) {
        fragment.setInAppWebFeature(new InAppWebFeature());
        fragment.setFavoriteFeature(new com.mimeza.fromm.feature.favorite.FavoriteFeature());
        fragment.setFanProfileFeature(new ProfileNavigator());
        fragment.setSearchArtiFeature(new SearchArtiFeature());
        fragment.setTicketFeature(new TicketFeatureImpl());
        fragment.setFriendDetailFeature(new FriendDetailFeature());
        // The theme handler comes from the app component's provider, the same one that
        // injectProfileMainFragment reads.
        fragment.setAppThemeHandler((apptheme.AppThemeHandler) appComponent.appThemeHandlerProvider.get());
    }

    /** The older home's chats tab: its artist search. */
    @Override
    public void injectChatMainFragment(com.mimeza.fromm.fan.ui.home.chat.ChatMainFragment fragment) {
        // The chats tab receives only a new artist search feature.
        fragment.setSearchArtiFeature(new SearchArtiFeature());
    }

    /** The older home's more tab: the web feature (its how-to-use guide and links) and the web addresses. */
    @Override
    public void injectMoreFragment(com.mimeza.fromm.fan.ui.home.more.MoreFragment fragment) {
        // The navigator slot takes an InAppWebFeature, and the settings store slot takes a
        // UrlManager.
        fragment.setNavigator(new InAppWebFeature());
        fragment.setSettingsStore(urlManager());
    }

    /** The older home's channel tab: the web feature its page's links open in. */
    @Override
    public void injectChannelFragment(com.mimeza.fromm.fan.ui.home.channel.ChannelFragment fragment) {
        // The app settings slot receives an InAppWebFeature.
        fragment.setAppSettings(new InAppWebFeature());
    }

    /** The older profile's main screen: the applied artist theme (its button colours) and the web addresses. */
    @Override
    public void injectProfileMainFragment(com.mimeza.fromm.fan.ui.profile.main.ProfileMainFragment fragment) {
        // The theme manager slot takes the app component's AppThemeHandler, cast from its
        // provider.
        fragment.setThemeManager((apptheme.AppThemeHandler) appComponent.appThemeHandlerProvider.get());
        fragment.setSettingsStore(urlManager());
    }

    /** The older friend detail's main screen: the artist search and the artist profile it opens. */
    @Override
    public void injectDetailMainFragment(com.mimeza.fromm.fan.ui.detail.main.DetailMainFragment fragment) {
        // Both features are built new per call and take no arguments.
        fragment.setSearchArtiFeature(new SearchArtiFeature());
        fragment.setFanProfileFeature(new ProfileNavigator());
    }

    /** The older phone screen (fan/ui/phone): its popup manager. */
    @Override
    public void injectPhoneActivity(com.mimeza.fromm.fan.ui.phone.PhoneActivity phoneActivity) {
        // This is assigned to a public field directly, while every other inject method in this
        // class uses setters.
        phoneActivity.globalPopupManager = new GlobalPopupManager(activity.getApplicationContext(), appComponent.createMessageSyncUseCase());
    }

    // Null until getSharedService first runs. From then on it holds one instance for the life of
    // this component, so each new activity component starts with a fresh one.
    private SharedService sharedService;

    /** One shared service per activity component (the media the fan last saved from a chat). */
    @Override
    public SharedService getSharedService() {
        // The first call sees null and creates the service; a second call finds it set and returns
        // the same object.
        if (sharedService == null) sharedService = new SharedService();
        return sharedService;
    }

    // A new handler and a new CameraStandIn are created each time the activity is injected.
    @Override
    public void injectLiveActivity(LiveActivity liveActivity) {
        // The camera is a device: its stand-in (stubs/live) takes the Agora engine's place.
        liveActivity.setLiveBroadcastHandler(new LiveBroadcastHandler(new CameraStandIn()));
    }

    @Override
    public void injectTicketActivity(TicketActivity ticketActivity) {
        ticketActivity.setAppFeature(externalLinkLauncher());
        // Same DeepLinkRouter home feature as splash and auth, plus a UrlManager of its own.
        ticketActivity.setFanHomeFeature(new DeepLinkRouter());
        ticketActivity.setUrlManager(urlManager());
    }

    /** Nothing to inject. */
    @Override
    public void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity) {
    }

    /** Its theme manager and web feature have no binding yet. */
    @Override
    public void injectSchemeProcessActivity(SchemeProcessActivity schemeProcessActivity) {
        // The theme manager slot receives the use case that the app component's clearThemeUseCase
        // returns.
        schemeProcessActivity.setAppThemeManager(appComponent.clearThemeUseCase());
        schemeProcessActivity.setInAppWebFeature(new InAppWebFeature());
    }

    // Keys of the view models available to this activity
    // No @Override: the Hilt interface that declares this and getViewModelComponentBuilder is
    // package-private, and is reached through its public wrapper.
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // 60 matches the number of entries added below; change both numbers together when a key is
        // added or removed
        // Every entry below maps to Boolean.TRUE, so only which keys are present differs; each key
        // is listed exactly once
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(62);
        // Keys are the view models' fully qualified class names held as plain strings, so a renamed or moved class
        // is not caught at compile time and the string must be edited by hand
        builder.put("com.mimeza.fromm.feature.live.screen.access.AccessViewModel", Boolean.TRUE);
        // The expected size given to the builder only presizes it; Guava neither caps nor checks
        // the number of puts against it. ImmutableMap keeps insertion order for iteration, but
        // lookups do not depend on that order.
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.q", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.B", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NicknameStore", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.email.EmailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.favorite.FavoriteViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.frienddetail.main.FriendDetailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.intro.IntroViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.password.PasswordViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.home.screen.phone.PhoneHomeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.frienddetail.goodbye.SelectGoodbyeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.live.screen.setup.SetupViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.splash.SplashViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.terms.TermsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.ticket.benefit.TicketBenefitViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.ticket.detail.TicketDetailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.ticket.main.TicketMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.ticket.success.TicketSuccessViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.chat.screen.common.translation.TranslationViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.version.VersionViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.inappweb.web.WebViewViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.auth.screen.welcome.g", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.feature.mediabox.MediaPagingViewModel", Boolean.TRUE);
        // From here the keys name view models under the fan.ui packages. Several share a simple
        // name with an entry above, such as HomeViewModel, FavoriteViewModel and
        // TicketMainViewModel, and differ only by package.
        builder.put("com.mimeza.fromm.fan.ui.chat.ChatViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.phone.number.PhoneNumberViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.favorite.FavoriteViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.home.HomeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.home.more.MoreViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.artitheme.ArtiThemeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.home.channel.ChannelViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.TicketViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.main.TicketMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.agree.TicketAgreeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.success.TicketSuccessViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.ticket.bffonlyinfo.BFFOnlyArtiInfoViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.chat.nickname.ChatNicknameViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.chat.name.ChatSettingsNameViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.settings.theme.SettingsThemeViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.home.settings.version.SettingsVersionViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.chat.room.ChatRoomViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.chat.settings.ChatSettingsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.ProfileViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.main.ProfileMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.nickname.ProfileNicknameViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.status.ProfileStatusViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.birthday.ProfileBirthdayViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.more.ProfileMoreViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.image.ProfileImageDetailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.gender.ProfileGenderVieModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.country.ProfileCountryViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.edit.ProfileEditViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.profile.bestfriend.BestFrommFriendViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.LoginViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.main.LoginMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.email.LoginEmailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.password.LoginPasswordViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.code.VerifyEmailViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.renew.RenewPasswordViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.login.terms.TermsViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.star.add.AddStarViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.star.search.SearchStarViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.settings.alarm.SettingsAlarmViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.leave.LeaveViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.leave.main.LeaveMainViewHolder", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel", Boolean.TRUE);
        builder.put("com.mimeza.fromm.fan.ui.detail.selectgoodbye.SelectGoodbyeViewModel", Boolean.TRUE);
        // The map is built only after all 60 entries are added; as a Guava ImmutableMap it cannot
        // be changed afterwards
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        // Wraps the string-keyed map so that it is looked up by Class, matched on each class's
        // name. The classes do not have to be loaded to build the map.
        return LazyClassKeyMap.of(map);
    }

    /**
     * The view model component is built per view model, on this activity's retained component.
     */
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder. The saved-state handle and lifecycle setters return the
        // builder without storing their arguments, so build() depends on neither.
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // A new ChatUseCaseFactory per build call, always over the same app and retained
                // components, whatever handle or lifecycle was passed before.
                return new ChatUseCaseFactory(appComponent, fanComponentImpl);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Rebuilds the key map and creates a new builder on every call, then hands both to Hilt's
        // internal factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), getViewModelComponentBuilder());
    }
}
