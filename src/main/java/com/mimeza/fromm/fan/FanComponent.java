/*
 * Holds the application-wide dependency graph in 98 providers, each a ProviderFactory bound to
 * this component and one id from 0 to 97. The scoped providers are wrapped in DoubleCheck, so each
 * returns one instance for the life of the component. Factory methods build the two database data
 * sources, a theme use case and analytics loggers fresh on each call from those providers.
 * ChatUseCaseFactory reads its public provider fields, and new FanComponentImpl and PushComponent
 * objects are built on it. It also injects BootCompletedReceiver.
 */
package com.mimeza.fromm.fan;

import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.datasource.db.FanAppDatabase;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao;
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource;
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource;
import com.mimeza.fromm.data.datasource.firebase.FirebaseModule;
import com.mimeza.fromm.domain.fan.usecases.apptheme.ClearThemeUseCase;
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase;
import com.mimeza.fromm.fan.receiver.BootCompletedReceiver;
import com.mimeza.fromm.fan.receiver.ReceiverInjector;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.mixpanel.messages.AnalyticsLogger;
import apptheme.AppThemeHandler;
import repository.AppThemeRepository;
import repository.CommonRepository;

public final class FanComponent implements FanScope, ReceiverInjector,
        SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

    /**
     * Alias for this. Inside the anonymous builders below, a bare this means the builder, so
     * build() uses this field to pass the outer component.
     */
    public final FanComponent fanComponent = this;
    public final ApplicationContextModule appComponent;
    public final FirebaseModule firebaseModule;
    /**
     * Id 0, wrapped in DoubleCheck: the first get() asks the ProviderFactory, and every later
     * get() returns that same object.
     */
    public final Provider<Object> tokenStorageProvider;
    /**
     * Id 2 with no DoubleCheck. This class keeps no instance for it, so what repeated get() calls
     * return is decided by ProviderFactory alone.
     */
    public final Provider<Object> appApiServiceProvider;
    public final Provider<Object> fanPreferencesProvider;
    public final Provider<Object> fanEncryptedPreferencesProvider;
    public final Provider<Object> fanSessionDataStoreProvider;
    public final Provider<Object> sessionPreferenceDataSourceProvider;
    public final Provider<Object> fanPersistentDataStoreProvider;
    public final Provider<Object> regionFlavorProvider;
    public final Provider<Object> persistentPreferenceDataSourceProvider;
    public final Provider<Object> apiCacheDataSourceProvider;
    public final Provider<Object> commonRepositoryImplProvider;
    public final Provider<Object> authApiServiceProvider;
    /**
     * Id 13, double-checked, so fanDbDataSource always wraps the same database object even though
     * the DAO providers next to it, 14 to 17, are bare.
     */
    public final Provider<Object> fanAppDatabaseProvider;
    public final Provider<Object> artiThemeDaoProvider;
    public final Provider<Object> messageDaoProvider;
    public final Provider<Object> fanChatRoomDaoProvider;
    public final Provider<Object> fanEmoticonDaoProvider;
    public final Provider<Object> authRepositoryImplProvider;
    public final Provider<Object> subscriptionRepositoryImplProvider;
    public final Provider<Object> chatMqttTransportProvider;
    public final Provider<Object> chatMqttServiceProvider;
    public final Provider<Object> diagnosticsLogServiceProvider;
    /**
     * Id 24 is bare, while the diagnostics log service beside it (id 25) is double-checked.
     */
    public final Provider<Object> errorReporterProvider;
    public final Provider<Object> chinaChatCoreRepositoryProvider;
    public final Provider<Object> artiAppDatabaseProvider;
    public final Provider<Object> artiMessageDaoProvider;
    public final Provider<Object> artiChatRoomDaoProvider;
    public final Provider<Object> translationDaoProvider;
    public final Provider<Object> artiEmoticonDaoProvider;
    public final Provider<Object> themeDaoProvider;
    public final Provider<Object> sendbirdServiceProvider;
    /** The channel API (95), the live broadcasts' data source over it and the live chat (96), the older chat's manager (97). */
    public final Provider<Object> channelApiServiceProvider;
    public final Provider<Object> liveDataSourceProvider;
    public final Provider<Object> chatManagerProvider;
    public final Provider<Object> globalChatCoreRepositoryProvider;
    /** One Firestore service for the chat message repository (42) and the global chat core (26). */
    public final Provider<Object> firestoreServiceProvider;
    public final Provider<Object> regionConfigProvider;
    public final Provider<Object> chatCoreRepositoryImplProvider;
    public final Provider<Object> appThemeHandlerProvider;
    public final Provider<Object> bindAppThemeRepositoryImplProvider;
    public final Provider<Object> artiPreferencesProvider;
    public final Provider<Object> artiEncryptedPreferencesProvider;
    public final Provider<Object> artiDataStoreProvider;
    public final Provider<Object> artiPreferenceDataSourceProvider;
    public final Provider<Object> chatRoomRepositoryImplProvider;
    public final Provider<Object> chatMessageRepositoryImplProvider;
    public final Provider<Object> bindChatHandlerProvider;
    public final Provider<Object> preloadDataSourceProvider;
    /**
     * Each providerN field binds id N. All of them are bare except 64, 69, 76 to 78 and 80 to 83,
     * which are double-checked.
     */
    public final Provider<Object> provider44;
    public final Provider<Object> provider45;
    public final Provider<Object> provider46;
    public final Provider<Object> provider47;
    public final Provider<Object> chatterBoxDataSourceProvider;
    public final Provider<Object> provider50;
    public final Provider<Object> provider48;
    public final Provider<Object> provider51;
    public final Provider<Object> provider52;
    public final Provider<Object> provider53;
    public final Provider<Object> provider54;
    public final Provider<Object> provider55;
    public final Provider<Object> chatUiPropertyUtilsProvider;
    public final Provider<Object> appImpressionRepositoryImplProvider;
    public final Provider<Object> provider58;
    /**
     * Id 59, bare; createAuthUseCase casts its result to FlarelaneService, so any other type fails
     * there with ClassCastException.
     */
    public final Provider<Object> ixvotorServiceProvider;
    public final Provider<Object> mqttHandlerProvider;
    public final Provider<Object> badgeHandlerImplProvider;
    public final Provider<Object> provider62;
    public final Provider<Object> provider63;
    public final Provider<Object> provider64;
    public final Provider<Object> provider66;
    public final Provider<Object> bindAppForegroundCheckHandlerProvider;
    public final Provider<Object> fanRepositoryImplProvider;
    public final Provider<Object> emoticonRepositoryImplProvider;
    public final Provider<Object> provider69;
    public final Provider<Object> translateApiServiceProvider;
    public final Provider<Object> translationRepositoryImplProvider;
    public final Provider<Object> emoticonDownloadHandlerProvider;
    public final Provider<Object> provider73;
    public final Provider<Object> provider74;
    public final Provider<Object> artiRepositoryImplProvider;
    public final Provider<Object> provider76;
    public final Provider<Object> provider77;
    public final Provider<Object> provider78;
    public final Provider<Object> deviceInfoHandlerProvider;
    public final Provider<Object> provider80;
    public final Provider<Object> provider81;
    public final Provider<Object> provider82;
    public final Provider<Object> provider83;
    public final Provider<Object> pushMqttTransportProvider;
    public final Provider<Object> pushMqttServiceProvider;
    public final Provider<Object> mqttPushRepositoryImplProvider;
    /**
     * Id 87, double-checked; createAuthUseCase casts it to ChatTokenRepositoryImpl.
     */
    public final Provider<Object> chatTokenRepositoryImplProvider;
    public final Provider<Object> inAppBillingHandlerProvider;
    public final Provider<Object> firebaseAuthHandlerProvider;
    public final Provider<Object> firebaseMessagingHandlerProvider;
    public final Provider<Object> provider91;
    /** The push layer's: the message delegator (id 92) and the notifications (id 93). */
    public final Provider<Object> pushMessageDelegator;
    public final Provider<Object> frommNotificationManager;

    /**
     * Stores the two modules and creates the provider wrappers. DoubleCheck.provider defers to its
     * delegate until the first get(), so the scoped objects are not built in this constructor.
     */
    public FanComponent(ApplicationContextModule applicationComponent, FirebaseModule firebaseModule) {
        this.appComponent = applicationComponent;
        this.firebaseModule = firebaseModule;

        // Each provider is bound to a switch id; the double-checked ones are scoped.
        this.tokenStorageProvider = DoubleCheck.provider(new ProviderFactory(this, 0));
        // Bare factories like this one go back to ProviderFactory on every get(); no instance is
        // kept here.
        this.appApiServiceProvider = new ProviderFactory(this, 2);
        this.fanPreferencesProvider = new ProviderFactory(this, 4);
        this.fanEncryptedPreferencesProvider = new ProviderFactory(this, 5);
        this.fanSessionDataStoreProvider = DoubleCheck.provider(new ProviderFactory(this, 6));
        // Id 3 is assigned after ids 4 to 6. Assignment order does not follow id order, and across
        // the 98 assignments each id from 0 through 97 appears exactly once.
        this.sessionPreferenceDataSourceProvider = new ProviderFactory(this, 3);
        this.fanPersistentDataStoreProvider = DoubleCheck.provider(new ProviderFactory(this, 8));
        this.regionFlavorProvider = new ProviderFactory(this, 9);
        this.persistentPreferenceDataSourceProvider = new ProviderFactory(this, 7);
        this.apiCacheDataSourceProvider = new ProviderFactory(this, 10);
        // Two creation forms alternate from here: a bare ProviderFactory(this, id) and
        // DoubleCheck.provider around one. Both take this and an id, and no id is used by both forms. No get() is
        // called directly in this constructor, so providers assigned later are not read here
        // before they are set.
        this.commonRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 1));
        this.authApiServiceProvider = new ProviderFactory(this, 12);
        // Ids 14 to 17, the fan DAOs, stay bare, while their database (13) is scoped.
        this.fanAppDatabaseProvider = DoubleCheck.provider(new ProviderFactory(this, 13));
        this.artiThemeDaoProvider = new ProviderFactory(this, 14);
        this.messageDaoProvider = new ProviderFactory(this, 15);
        this.fanChatRoomDaoProvider = new ProviderFactory(this, 16);
        this.fanEmoticonDaoProvider = new ProviderFactory(this, 17);
        this.authRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 11));
        this.subscriptionRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 18));
        this.chatMqttTransportProvider = new ProviderFactory(this, 23);
        this.chatMqttServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 22));
        this.diagnosticsLogServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 25));
        this.errorReporterProvider = new ProviderFactory(this, 24);
        this.chinaChatCoreRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 21));
        this.artiAppDatabaseProvider = DoubleCheck.provider(new ProviderFactory(this, 27));
        this.artiMessageDaoProvider = new ProviderFactory(this, 28);
        this.artiChatRoomDaoProvider = new ProviderFactory(this, 29);
        this.translationDaoProvider = new ProviderFactory(this, 30);
        this.artiEmoticonDaoProvider = new ProviderFactory(this, 31);
        this.themeDaoProvider = new ProviderFactory(this, 32);
        this.sendbirdServiceProvider = new ProviderFactory(this, 33);
        // Ids 95, 96 and 94 are assigned here among the 20s and 30s, and 97 further down, so the
        // assignment order does not follow id order.
        this.channelApiServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 95));
        this.liveDataSourceProvider = DoubleCheck.provider(new ProviderFactory(this, 96));
        this.firestoreServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 94));
        this.globalChatCoreRepositoryProvider = DoubleCheck.provider(new ProviderFactory(this, 26));
        this.regionConfigProvider = new ProviderFactory(this, 34);
        // Id 20, the core chat repository that createGetChatRoomUseCase passes on; double-checked,
        // so it is shared.
        this.chatCoreRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 20));
        this.appThemeHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 19));
        this.bindAppThemeRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 35));
        this.artiPreferencesProvider = new ProviderFactory(this, 39);
        this.artiEncryptedPreferencesProvider = new ProviderFactory(this, 40);
        this.artiDataStoreProvider = DoubleCheck.provider(new ProviderFactory(this, 41));
        this.artiPreferenceDataSourceProvider = new ProviderFactory(this, 38);
        // Id 37, the room repository that five of ChatUseCaseFactory's create methods share
        // because it is double-checked.
        this.chatRoomRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 37));
        this.chatMessageRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 42));
        this.chatManagerProvider = DoubleCheck.provider(new ProviderFactory(this, 97));
        this.bindChatHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 36));
        // Id 43 is bare. preloadRepository and createMessageSyncUseCase each call get() on it once
        // per call, so any reuse of the instance behind it is up to ProviderFactory.
        this.preloadDataSourceProvider = new ProviderFactory(this, 43);
        this.provider44 = new ProviderFactory(this, 44);
        this.provider45 = new ProviderFactory(this, 45);
        this.provider46 = new ProviderFactory(this, 46);
        this.provider47 = new ProviderFactory(this, 47);
        this.chatterBoxDataSourceProvider = new ProviderFactory(this, 49);
        this.provider50 = new ProviderFactory(this, 50);
        this.provider48 = new ProviderFactory(this, 48);
        this.provider51 = new ProviderFactory(this, 51);
        this.provider52 = new ProviderFactory(this, 52);
        this.provider53 = new ProviderFactory(this, 53);
        this.provider54 = new ProviderFactory(this, 54);
        this.provider55 = new ProviderFactory(this, 55);
        this.chatUiPropertyUtilsProvider = new ProviderFactory(this, 56);
        this.appImpressionRepositoryImplProvider = new ProviderFactory(this, 57);
        this.provider58 = new ProviderFactory(this, 58);
        this.ixvotorServiceProvider = new ProviderFactory(this, 59);
        // Id 60, double-checked; createAuthUseCase casts it to MqttHandler.
        this.mqttHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 60));
        this.badgeHandlerImplProvider = new ProviderFactory(this, 61);
        this.provider62 = new ProviderFactory(this, 62);
        this.provider63 = new ProviderFactory(this, 63);
        this.provider64 = DoubleCheck.provider(new ProviderFactory(this, 64));
        this.provider66 = new ProviderFactory(this, 66);
        // Id 65 is assigned after 66, another place where assignment order and id order differ.
        this.bindAppForegroundCheckHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 65));
        this.fanRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 67));
        this.emoticonRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 68));
        this.provider69 = DoubleCheck.provider(new ProviderFactory(this, 69));
        this.translateApiServiceProvider = new ProviderFactory(this, 71);
        // Id 70 is assigned after id 71, the translate API service beside it; the scoped
        // translation repository is what createTranslateMessageUseCase reads.
        this.translationRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 70));
        this.emoticonDownloadHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 72));
        this.provider73 = new ProviderFactory(this, 73);
        this.provider74 = new ProviderFactory(this, 74);
        this.artiRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 75));
        this.provider76 = DoubleCheck.provider(new ProviderFactory(this, 76));
        this.provider77 = DoubleCheck.provider(new ProviderFactory(this, 77));
        this.provider78 = DoubleCheck.provider(new ProviderFactory(this, 78));
        this.deviceInfoHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 79));
        this.provider80 = DoubleCheck.provider(new ProviderFactory(this, 80));
        this.provider81 = DoubleCheck.provider(new ProviderFactory(this, 81));
        this.provider82 = DoubleCheck.provider(new ProviderFactory(this, 82));
        this.provider83 = DoubleCheck.provider(new ProviderFactory(this, 83));
        this.pushMqttTransportProvider = new ProviderFactory(this, 86);
        // The push transport (86), service (85) and repository (84) are assigned in descending id
        // order.
        this.pushMqttServiceProvider = DoubleCheck.provider(new ProviderFactory(this, 85));
        this.mqttPushRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 84));
        this.chatTokenRepositoryImplProvider = DoubleCheck.provider(new ProviderFactory(this, 87));
        this.inAppBillingHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 88));
        this.firebaseAuthHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 89));
        this.firebaseMessagingHandlerProvider = DoubleCheck.provider(new ProviderFactory(this, 90));
        this.provider91 = new ProviderFactory(this, 91);
        this.pushMessageDelegator = DoubleCheck.provider(new ProviderFactory(this, 92));
        // Last assignment. Every field is final, so each must be set before the constructor ends.
        this.frommNotificationManager = DoubleCheck.provider(new ProviderFactory(this, 93));
    }

    /**
     * A new ArtiDbDataSource per call over the one double-checked arti database (id 27) and the
     * bare DAO providers 28 to 32, whose instances this code does not cache.
     */
    public final ArtiDbDataSource artiDbDataSource() {
        return new ArtiDbDataSource((ArtiAppDatabase) this.artiAppDatabaseProvider.get(),
                (ArtiMessageDao) this.artiMessageDaoProvider.get(),
                (ArtiChatRoomDao) this.artiChatRoomDaoProvider.get(),
                (TranslationDao) this.translationDaoProvider.get(),
                (ArtiEmoticonDao) this.artiEmoticonDaoProvider.get(),
                (ThemeDao) this.themeDaoProvider.get());
    }

    /**
     * A new use case per call. Its theme handler (19) and theme repository (35) are both
     * double-checked, so all ClearThemeUseCase objects share them.
     */
    public final ClearThemeUseCase clearThemeUseCase() {
        return new ClearThemeUseCase(
                (AppThemeHandler) this.appThemeHandlerProvider.get(),
                (AppThemeRepository) this.bindAppThemeRepositoryImplProvider.get());
    }

    /**
     * The fan-side counterpart of artiDbDataSource: a scoped database (13), bare DAOs 14 to 17 and
     * a new wrapper on each call.
     */
    public final FanDbDataSource fanDbDataSource() {
        return new FanDbDataSource((FanAppDatabase) this.fanAppDatabaseProvider.get(),
                (ArtiThemeDao) this.artiThemeDaoProvider.get(),
                (MessageDao) this.messageDaoProvider.get(),
                (FanChatRoomDao) this.fanChatRoomDaoProvider.get(),
                (FanEmoticonDao) this.fanEmoticonDaoProvider.get());
    }

    /**
     * Not backed by a provider field. Each call wraps the analytics SDK's instance (id 43) in a new
     * analytics logger, so createAuthUseCase gets a fresh one every time.
     */
    public final AnalyticsLogger preloadRepository() {
        // The cast to AnalyticsLogger.Mixpanel throws ClassCastException if id 43 yields another
        // type.
        return new AnalyticsLogger((AnalyticsLogger.Mixpanel) this.preloadDataSourceProvider.get());
    }

    /**
     * The application's analytics logger over the analytics SDK's instance (id 43), a new one per
     * call (the application asks once).
     */
    public final AnalyticsLogger createMessageSyncUseCase() {
        // Same body as preloadRepository, so each call returns a separate logger around whatever
        // id 43 gives at that moment.
        return new AnalyticsLogger((AnalyticsLogger.Mixpanel) this.preloadDataSourceProvider.get());
    }

    @Override
    public void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver) {
        // Each injection builds a new GetIsChinaOptimizationUseCase over the shared common
        // repository (id 1), the same instance that createAuthUseCase passes on.
        bootCompletedReceiver.setGetIsChinaOptimizationUseCase(
                new GetIsChinaOptimizationUseCase((CommonRepository) this.commonRepositoryImplProvider.get()));
    }

    /**
     * Each activity's retained component (kept across configuration changes) is a new
     * FanComponentImpl on this component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // Returns the same builder so that calls can be chained before build().
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() call creates a separate FanComponentImpl on the same FanComponent.
                return new FanComponentImpl(fanComponent);
            }
        };
    }

    /**
     * Each service gets a new PushComponent on this component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // Returns the same builder so that calls can be chained before build().
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build() call creates a separate PushComponent on the same FanComponent.
                return new PushComponent(fanComponent);
            }
        };
    }
}
