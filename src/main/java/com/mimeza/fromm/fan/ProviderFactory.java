/*
 * Builds the application-wide objects of the fan side's dependency graph on demand. Each
 * ProviderFactory is bound to one FanComponent and one integer id, and get() switches on that id
 * to construct one object. Every constructor argument is fetched from another of the component's
 * providers, so asking for a repository pulls in, in turn, its network services, preference
 * stores, databases and caches. The REST services are made through RetrofitFactory against the
 * backend.url property. All of them except AuthApiService get a HeaderInterceptor and an
 * AuthErrorInterceptor from signedInInterceptors(). The class holds no state besides its two final
 * fields, so any reuse of built objects depends on how the component wraps these providers.
 */
package com.mimeza.fromm.fan;

import com.mimeza.fromm.data.datasource.network.service.ChannelApiService;
import repositories.LiveDataSource;
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService;
import com.mimeza.fromm.fan.manager.ChatManager;
import com.mimeza.fromm.data.repositories.chat.GlobalChatCoreRepositoryImpl;
import com.mimeza.fromm.data.datasource.firebase.FirestoreService;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.datastore.core.DataStore;

import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource;
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource;
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource;
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideArtiChatRoomDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideArtiEmoticonDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideArtiMessageDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideArtiThemeDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideFanChatRoomDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideFanEmoticonDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideMessageDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideThemeDaoFactory;
import com.mimeza.fromm.data.datasource.db.DaoModule_ProvideTranslationDaoFactory;
import com.mimeza.fromm.data.datasource.db.DatabaseModule_ProvideAppDatabaseFactory;
import com.mimeza.fromm.data.datasource.db.DatabaseModule_ProvideArtiAppDatabaseFactory;
import com.mimeza.fromm.data.datasource.db.FanAppDatabase;
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory;
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule_ProvidePreferencesDataSourceFactory;
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule_ProvidePreferencesDataStoreFactory;
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule_ProvidePreferencesFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvidePersistentDataStoreFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvidePreferencesFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvideSessionDataStoreFactory;
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory;
import com.mimeza.fromm.data.datasource.firebase.FirebaseModule_ProvideFirestoreServiceFactory;
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttService;
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl_Factory;
import com.mimeza.fromm.data.datasource.mqtt.service.PushMqttService;
import com.mimeza.fromm.data.datasource.mqtt.service.PushMqttServiceImpl_Factory;
import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport;
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport;
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource;
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource_Factory;
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl_Factory;
import com.mimeza.fromm.data.datasource.network.di.TokenModule_ProvideTokenStorageFactory;
import com.mimeza.fromm.data.datasource.network.service.AppApiService;
import com.mimeza.fromm.data.datasource.network.service.AuthApiService;
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService;
import com.mimeza.fromm.data.datasource.network.utils.AuthErrorInterceptor;
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor;
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager_Factory;
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory;
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage;
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService_Factory;
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl;
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl;
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl;
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl;
import com.mimeza.fromm.data.repositories.chat.RegionalChatRepository;
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.AppThemeRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.ChatTokenRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.MqttPushRepositoryImpl;
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl;
import com.mimeza.fromm.fan.di.AuthErrorAction;
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository;
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository;
import com.mimeza.fromm.domain.chat.usecases.CheckBestFriendRestartUseCase;
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase;
import com.mimeza.fromm.domain.chat.usecases.ConnectChatUseCase;
import com.mimeza.fromm.domain.chat.usecases.DisconnectChatUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase;
import com.mimeza.fromm.domain.chat.usecases.ObserveChatUseCase;
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl;
import com.mimeza.fromm.fan.handler.DeviceInfoHandler;
import com.mimeza.fromm.fan.handler.FirebaseMessagingHandler;
import com.mimeza.fromm.fan.handler.MqttHandler;
import com.mimeza.fromm.fan.handler.FirebaseAuthHandlerImpl;
import com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl;
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl;
import com.mimeza.fromm.feature.fan.home.ChatHandlerImpl;

import app.mixpanel.messages.AnalyticsLogger;
import app.sync.model.ErrorReporter;
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.text.Regex;
import okhttp3.Interceptor;
import apptheme.AppThemeHandler;
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase;
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler;
import notification.NotificationHelper;
import region.RegionConfigProvider;
import repository.AuthRepository;
import repository.CommonRepository;
import com.mimeza.fromm.domain.chat.usecases.ChatRefreshUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.CheckLoginUseCase;
import com.mimeza.fromm.fan.manager.GlobalPopupManager;
import com.mimeza.fromm.fan.push.PushMessageDelegator;
import links.UrlManager;
import push.FlarelaneService;

/**
 * The switch that FanComponent's providers go through: get() builds the binding of this id. The
 * ids follow the order the component first asks for each binding, and each one's dependencies are
 * taken from the component's other providers. Ids whose binding the tree does not show throw.
 */
public final class ProviderFactory implements Provider<Object> {
    /**
     * The component whose provider fields supply every dependency; get() reads it through the
     * local c.
     */
    private final FanComponent component;
    /**
     * The binding this provider builds; final, so one ProviderFactory always resolves to the same
     * branch of the switch.
     */
    private final int id;

    /**
     * One instance stands for one binding id; the component passes itself so the built object can
     * draw its dependencies from the component's other providers.
     */
    public ProviderFactory(FanComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    /**
     * Asks the application component for the Context on each call rather than caching it.
     * Preferences, databases, MQTT transports and the handlers below are all created from this one
     * application Context.
     */
    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(component.appComponent);
    }

    /** The backend's base URL: the backend.url setting (the tree names no default, so it must be set). */
    private static String baseUrl() {
        // Read on every call, so each service sees the property's value at the moment it is built;
        // System.getProperty gives null when the property is unset. UrlManager in case 92 is built
        // from the same value.
        return System.getProperty("backend.url");
    }

    /**
     * A signed-in service's interceptors: the stored token and app version on every request, and a
     * 401/403 outside the /auth/ calls ends the session through the application.
     */
    private List<Interceptor> signedInInterceptors() {
        // Filled from the package manager; a null versionName is turned into an empty string
        // before it reaches HeaderInterceptor.
        String versionName;
        try {
            // Looks up this application's own package with no extra flags, only to read its
            // version name.
            versionName = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Turned into an unchecked exception, so building the service stops rather than going
            // on without a version.
            throw new IllegalStateException(e);
        }
        // A new fixed-size list and new interceptor objects are made per call, so the services of
        // cases 2, 71 and 95 each get their own pair; only the TokenStorage from
        // tokenStorageProvider is fetched from the component. The /auth/ pattern is handed to
        // AuthErrorInterceptor as a kotlin.text.Regex.
        return Arrays.asList(
                new HeaderInterceptor((TokenStorage) component.tokenStorageProvider.get(), versionName == null ? "" : versionName),
                new AuthErrorInterceptor(new Regex("/auth/"), new AuthErrorAction(context())));
    }

    /**
     * The MQTT broker's address; the mqtt.broker setting puts a local broker in its place (the
     * address itself is not in the tree).
     */
    private static final String MQTT_SERVER_URI = "ssl://mqtt.invalid:8883";

    /**
     * Dependencies are fetched with get() on the component's providers when this runs, so building
     * one object can build its whole subtree first. Each provider returns Object, so a provider
     * field wired to the wrong binding shows up here as a ClassCastException at the cast.
     */
    @Override
    public Object get() {
        // Short alias for the component, used by every branch that needs a provider.
        FanComponent c = component;
        // Ids are matched by value, so branches out of numeric order, such as 26 after 21 and 94
        // after 97, make no difference. Each branch either constructs a new object or returns what
        // a module or factory method hands back.
        switch (id) {
            case 0:
                // The token store that HeaderInterceptor and several repositories read through
                // tokenStorageProvider; whether they see one instance depends on that provider.
                return TokenModule_ProvideTokenStorageFactory.provideTokenStorage();
            case 1:
                // Combines the signed-in AppApiService with both the session and the persistent
                // preference sources, the API cache and the token store.
                return new CommonRepositoryImpl((AppApiService) c.appApiServiceProvider.get(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (FanPersistentPreferenceDataSource) c.persistentPreferenceDataSourceProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (TokenStorage) c.tokenStorageProvider.get());
            case 2:
                // The main signed-in API: a new Retrofit-built service over baseUrl() with a fresh
                // interceptor pair. Cases 71 and 95 do the same for other service interfaces.
                return RetrofitFactory.INSTANCE.create(baseUrl(), signedInInterceptors()).create(AppApiService.class);
            case 3:
                // Session preferences draw on three stores at once: plain SharedPreferences,
                // encrypted SharedPreferences and a DataStore, each taken from its own provider
                // field.
                return FanDataStoreModule_ProvideSessionPreferencesDataSourceFactory.provideSessionPreferencesDataSource(
                        (SharedPreferences) c.fanPreferencesProvider.get(),
                        (SharedPreferences) c.fanEncryptedPreferencesProvider.get(),
                        (DataStore) c.fanSessionDataStoreProvider.get());
            case 4:
                // Cases 4 to 6 create the raw stores behind the session preferences, each from the
                // application Context by its DataStore module.
                return FanDataStoreModule_ProvidePreferencesFactory.providePreferences(context());
            case 5:
                return FanDataStoreModule_ProvideEncryptedPreferencesStorageFactory.provideEncryptedPreferencesStorage(context());
            case 6:
                return FanDataStoreModule_ProvideSessionDataStoreFactory.provideSessionDataStore(context());
            case 7:
                // Unlike the session preferences, the persistent ones take a single DataStore plus
                // the region flavour string.
                return FanDataStoreModule_ProvidePersistentPreferencesDataSourceFactory.providePersistentPreferencesDataSource(
                        (DataStore) c.fanPersistentDataStoreProvider.get(), (String) c.regionFlavorProvider.get());
            case 8:
                // The persistent DataStore, created from the Context; it feeds case 7 through
                // fanPersistentDataStoreProvider.
                return FanDataStoreModule_ProvidePersistentDataStoreFactory.providePersistentDataStore(context());
            case 9:
                // The region flavour of this build: the global one.
                return "global";
            case 10:
                // The API cache, passed through apiCacheDataSourceProvider to the repositories,
                // the diagnostics service and the chat cores below.
                return ApiCacheDataSource_Factory.newInstance();
            case 11:
                // Uses two services: AuthApiService, which has no interceptors, and the signed-in
                // AppApiService. The fan database comes from c.fanDbDataSource(), a component
                // method, not a provider field.
                return new AuthRepositoryImpl((AuthApiService) c.authApiServiceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (TokenStorage) c.tokenStorageProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        c.fanDbDataSource());
            case 12:
                // The refresh call sends its own Authorization header, which HeaderInterceptor would replace.
                return RetrofitFactory.INSTANCE.create(baseUrl(), Collections.<Interceptor>emptyList()).create(AuthApiService.class);
            case 13:
                // The fan database. The DAOs of cases 14 to 17 all open it through
                // fanAppDatabaseProvider, so they share whichever instance that provider returns.
                return DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(context());
            case 14:
                return DaoModule_ProvideArtiThemeDaoFactory.provideArtiThemeDao((FanAppDatabase) c.fanAppDatabaseProvider.get());
            case 15:
                return DaoModule_ProvideMessageDaoFactory.provideMessageDao((FanAppDatabase) c.fanAppDatabaseProvider.get());
            case 16:
                return DaoModule_ProvideFanChatRoomDaoFactory.provideFanChatRoomDao((FanAppDatabase) c.fanAppDatabaseProvider.get());
            case 17:
                return DaoModule_ProvideFanEmoticonDaoFactory.provideFanEmoticonDao((FanAppDatabase) c.fanAppDatabaseProvider.get());
            case 18:
                // Takes the billing handler directly, so the handler is built as soon as this
                // repository is, unlike case 19.
                return new SubscriptionRepositoryImpl(
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get(),
                        (InAppBillingHandler) c.inAppBillingHandlerProvider.get());
            case 19:
                // DoubleCheck.lazy wraps the billing provider in a dagger.Lazy, so the handler is
                // created on that Lazy's first get() and then reused by it, not when the theme
                // handler is built.
                return new AppThemeHandlerImpl(context(), (dagger.Lazy) DoubleCheck.lazy(c.inAppBillingHandlerProvider));
            case 20:
                // Receives both chat cores and the region config up front; both cores are built
                // whichever region applies, and RegionalChatRepository chooses between them.
                return new RegionalChatRepository((ChatCoreRepository) c.chinaChatCoreRepositoryProvider.get(),
                        (ChatCoreRepository) c.globalChatCoreRepositoryProvider.get(),
                        (RegionConfigProvider) c.regionConfigProvider.get());
            case 21:
                // The chat core that runs over ChatMqttService and reports through ErrorReporter,
                // alongside the fan database, API cache and session preferences.
                return new ChinaChatCoreRepositoryImpl((AppApiService) c.appApiServiceProvider.get(),
                        c.fanDbDataSource(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (ChatMqttService) c.chatMqttServiceProvider.get(),
                        (ErrorReporter) c.errorReporterProvider.get());
            case 26:
                // The chat core that runs over FirestoreService instead of MQTT, with the same
                // database, cache and session preferences as case 21.
                return new GlobalChatCoreRepositoryImpl(c.fanDbDataSource(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (FirestoreService) c.firestoreServiceProvider.get());
            case 22:
                // The chat MQTT service, built over the transport from chatMqttTransportProvider.
                return ChatMqttServiceImpl_Factory.newInstance((MqttTransport) c.chatMqttTransportProvider.get());
            case 23:
            // Ids 23 and 86 share this branch: each call creates a separate PahoMqttTransport to
            // the same MQTT_SERVER_URI. The chat and push services therefore hold separate
            // transports unless the component caches one for both.
            case 86:
                return new PahoMqttTransport(context(), MQTT_SERVER_URI);
            case 24:
                // ErrorReporter sends to the diagnostics log service from
                // diagnosticsLogServiceProvider. Case 94's FirestoreService in turn depends on
                // ErrorReporter.
                return new ErrorReporter((app.sync.model.ChatDiagnostics) c.diagnosticsLogServiceProvider.get());
            case 25:
                // The diagnostics service uses the API cache and the signed-in AppApiService, so
                // creating ErrorReporter also builds AppApiService and its interceptors.
                return DiagnosticsLogServiceImpl_Factory.newInstance(
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get());
            case 27:
                // The arti database. The DAOs of cases 28 to 32, including theme and translation,
                // all open it through artiAppDatabaseProvider.
                return DatabaseModule_ProvideArtiAppDatabaseFactory.provideArtiAppDatabase(context());
            case 28:
                return DaoModule_ProvideArtiMessageDaoFactory.provideArtiMessageDao((ArtiAppDatabase) c.artiAppDatabaseProvider.get());
            case 29:
                return DaoModule_ProvideArtiChatRoomDaoFactory.provideArtiChatRoomDao((ArtiAppDatabase) c.artiAppDatabaseProvider.get());
            case 30:
                return DaoModule_ProvideTranslationDaoFactory.provideTranslationDao((ArtiAppDatabase) c.artiAppDatabaseProvider.get());
            case 31:
                return DaoModule_ProvideArtiEmoticonDaoFactory.provideArtiEmoticonDao((ArtiAppDatabase) c.artiAppDatabaseProvider.get());
            case 32:
                return DaoModule_ProvideThemeDaoFactory.provideThemeDao((ArtiAppDatabase) c.artiAppDatabaseProvider.get());
            case 33:
                // A new SendbirdService from its factory; case 96 pairs it with the channel API.
                return SendbirdService_Factory.newInstance();
            case 34:
                // Region config is derived only from the region flavour string; it is read by the
                // regional chat repository, push delegation and the home screens.
                return new RegionConfigProvider((String) c.regionFlavorProvider.get());
            case 35:
                // The theme repository over session preferences, the fan database, the API cache
                // and AppApiService.
                return new AppThemeRepositoryImpl(
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        c.fanDbDataSource(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get());
            case 36: {
                // Fetched once into locals so all six chat use cases below wrap the same core and
                // room repository objects.
                ChatCoreRepository chatCore = (ChatCoreRepository) c.chatCoreRepositoryImplProvider.get();
                ChatRoomRepository chatRoom = (ChatRoomRepository) c.chatRoomRepositoryImplProvider.get();
                // ConnectAndFetchChatUseCase is the only use case here that also takes the message
                // repository.
                return new ChatHandlerImpl(new ConnectChatUseCase(chatCore, chatRoom),
                        new DisconnectChatUseCase(chatCore),
                        new ConnectAndFetchChatUseCase(chatCore, (ChatMessageRepository) c.chatMessageRepositoryImplProvider.get(), chatRoom),
                        new CheckBestFriendRestartUseCase(chatCore, chatRoom),
                        new GetFriendsAndChatRoomsUseCase(chatRoom),
                        new ObserveChatUseCase(chatRoom));
            }
            case 37:
                // The room repository reads both databases and both preference sources (fan
                // session and arti), and gets a new ReaderApiCallManager on every build.
                return new ChatRoomRepositoryImpl((ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get(),
                        c.fanDbDataSource(),
                        c.artiDbDataSource(),
                        ReaderApiCallManager_Factory.newInstance(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (ArtiPreferenceDataSource) c.artiPreferenceDataSourceProvider.get());
            case 38:
                // The arti preferences use the same three-store layout as the fan session
                // preferences in case 3, built by cases 39 to 41.
                return ArtiDataStoreModule_ProvidePreferencesDataSourceFactory.providePreferencesDataSource(
                        (SharedPreferences) c.artiPreferencesProvider.get(),
                        (SharedPreferences) c.artiEncryptedPreferencesProvider.get(),
                        (DataStore) c.artiDataStoreProvider.get());
            case 39:
                return ArtiDataStoreModule_ProvidePreferencesFactory.providePreferences(context());
            case 40:
                return ArtiDataStoreModule_ProvideEncryptedPreferencesStorageFactory.provideEncryptedPreferencesStorage(context());
            case 41:
                return ArtiDataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context());
            case 42:
                // Messages span both databases, with AppApiService, the API cache and
                // FirestoreService.
                return new ChatMessageRepositoryImpl(c.fanDbDataSource(), c.artiDbDataSource(),
                        (AppApiService) c.appApiServiceProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (FirestoreService) c.firestoreServiceProvider.get());
            case 95:
                // The channel API, with its own signed-in interceptors; it feeds LiveDataSource in
                // case 96.
                return RetrofitFactory.INSTANCE.create(baseUrl(), signedInInterceptors()).create(ChannelApiService.class);
            case 96:
                // The one live data source combines the channel REST API with SendbirdService.
                // Every live use case in ScreenFactory wraps what liveDataSourceProvider returns.
                return new LiveDataSource((ChannelApiService) c.channelApiServiceProvider.get(), (SendbirdService) c.sendbirdServiceProvider.get());
            case 97:
                // ChatManager works on four repositories: room, message, core and translation.
                return new ChatManager((ChatRoomRepository) c.chatRoomRepositoryImplProvider.get(),
                        (ChatMessageRepository) c.chatMessageRepositoryImplProvider.get(),
                        (ChatCoreRepository) c.chatCoreRepositoryImplProvider.get(),
                        (repository.TranslationRepository) c.translationRepositoryImplProvider.get());
            case 94:
                // Built by the Firebase module with c.firebaseModule and the error reporter.
                return FirebaseModule_ProvideFirestoreServiceFactory.provideFirestoreService(c.firebaseModule,
                        (ErrorReporter) c.errorReporterProvider.get());
            case 43:
                // Taken from AnalyticsLogger.Mixpanel.getInstance with the Context rather than
                // constructed here.
                return AnalyticsLogger.Mixpanel.getInstance(context());
            case 59:
                // ScreenFactory reads this object through ixvotorServiceProvider.
                return new FlarelaneService(context());
            case 60:
                // Cases 59 to 90 construct handlers directly from the Context, with no dependency
                // on other providers, except the three repositories among them.
                return new MqttHandler(context());
            case 67:
                // The fan repository over session preferences, the API cache and AppApiService;
                // case 75's arti repository takes the same three.
                return new FanRepositoryImpl(
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get());
            case 68:
                // Emoticons read both databases plus AppApiService and the API cache.
                return new EmoticonRepositoryImpl((ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        c.fanDbDataSource(), c.artiDbDataSource(),
                        (AppApiService) c.appApiServiceProvider.get());
            case 70:
                // Translation goes only through TranslateApiService, built in case 71.
                return new TranslationRepositoryImpl((TranslateApiService) c.translateApiServiceProvider.get());
            case 71:
                return RetrofitFactory.INSTANCE.create(baseUrl(), signedInInterceptors()).create(TranslateApiService.class);
            case 72:
                return new DownloadEmoticonHandlerImpl(context());
            case 75:
                return new ArtiRepositoryImpl(
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get(),
                        (ApiCacheDataSource) c.apiCacheDataSourceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get());
            case 79:
                return new DeviceInfoHandler(context());
            case 84:
                // MQTT push combines PushMqttService with AppApiService and the session
                // preferences.
                return new MqttPushRepositoryImpl((PushMqttService) c.pushMqttServiceProvider.get(),
                        (AppApiService) c.appApiServiceProvider.get(),
                        (FanSessionPreferenceDataSource) c.sessionPreferenceDataSourceProvider.get());
            case 85:
                // The push MQTT service, over the transport from pushMqttTransportProvider (case
                // 23 or 86 builds such transports).
                return PushMqttServiceImpl_Factory.newInstance((MqttTransport) c.pushMqttTransportProvider.get());
            case 87:
                // Chat tokens come from AppApiService alone.
                return new ChatTokenRepositoryImpl((AppApiService) c.appApiServiceProvider.get());
            case 88:
                return new InAppBillingHandlerImpl(context());
            case 89:
                // FirebaseAuthHandlerImpl takes no arguments, unlike the other handlers here.
                return new FirebaseAuthHandlerImpl();
            case 90:
                return new FirebaseMessagingHandler(context());
            case 92:
                // frommNotificationManager.get() is called twice, for the delegator and for
                // ExternalLinkLauncher; they share one helper only if that provider caches. The
                // other use cases and managers passed here are new per call.
                return new PushMessageDelegator((NotificationHelper) c.frommNotificationManager.get(),
                        new ChatRefreshUseCase((ChatRoomRepository) c.chatRoomRepositoryImplProvider.get()),
                        new CheckLoginUseCase((AuthRepository) c.authRepositoryImplProvider.get()),
                        new ExternalLinkLauncher(context(), (NotificationHelper) c.frommNotificationManager.get(),
                                (RegionConfigProvider) c.regionConfigProvider.get(), new UrlManager(baseUrl())),
                        new GlobalPopupManager(context(), c.createMessageSyncUseCase()));
            case 93: {
                // NotificationHelper needs the theme handler, which in turn brings in the lazily
                // held billing handler of case 19.
                NotificationHelper helper = new NotificationHelper(context(), (AppThemeHandler) c.appThemeHandlerProvider.get());
                // Set after construction, so the helper is returned with the field already filled.
                // The second argument is 1 here, while ScreenFactory's home view model uses 2.
                helper.getChatNotificationMetaUseCase = new ShouldReloadAppUseCase((CommonRepository) c.commonRepositoryImplProvider.get(), 1);
                return helper;
            }
            default:
                // AssertionError is an Error, so catch (Exception) blocks do not stop it. For
                // example, get() with id 44, which has no branch, throws AssertionError("44").
                throw new AssertionError(id);
        }
    }
}
