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
import com.mimeza.fromm.fan.receiver.ReceiverInjector;

import handlers.AppThemeHandler;
import preload.PreloadDataSource;
import preload.PreloadRepository;
import repository.AppThemeRepository;

/**
 * Holds one provider per numbered id for the fan side and builds data sources and use cases from
 * them. Every method here returns a new object on each call; only each provider's get() decides
 * whether the dependencies inside are shared between calls.
 */
public final class FanComponent implements FanScope, ReceiverInjector, ec.c_2, ec.g_2, gc.a_2 {

    /**
     * Points at this same instance. Field initialisers run before the constructor body, so it is
     * already set when the providers below receive this.
     */
    public final FanComponent fanComponent = this;
    /**
     * Assigned before any provider is created, so a provider holding this can read it from the
     * start.
     */
    public final D3.e_2 appComponent;
    public final FirebaseModule firebaseModule;
    public final hc.c_2 appNoticeRepositoryProvider;
    public final hc.c_2 appMqttHandlerImplProvider;
    public final hc.c_2 appChatNoticeHandlerImplProvider;
    public final hc.c_2 appPopupNoticeHandlerImplProvider;
    public final hc.c_2 appMessageHandlerImplProvider;
    public final hc.c_2 provider3;
    public final hc.c_2 appConfigRepositoryProvider;
    public final hc.c_2 appConfigProvider;
    public final hc.c_2 synchronizedEmoticonHandlerProvider;
    public final hc.c_2 appIxvotorHandlerProvider;
    public final hc.c_2 commonRepositoryImplProvider;
    public final hc.c_2 appErrorReporterProvider;
    public final hc.c_2 fanAppDatabaseProvider;
    public final hc.c_2 artiThemeDaoProvider;
    public final hc.c_2 messageDaoProvider;
    public final hc.c_2 fanChatRoomDaoProvider;
    public final hc.c_2 fanEmoticonDaoProvider;
    public final hc.c_2 authRepositoryImplProvider;
    public final hc.c_2 subscriptionRepositoryImplProvider;
    public final hc.c_2 provider23;
    public final hc.c_2 provider22;
    public final hc.c_2 provider25;
    public final hc.c_2 errorReporterProvider;
    public final hc.c_2 provider21;
    public final hc.c_2 artiAppDatabaseProvider;
    public final hc.c_2 artiMessageDaoProvider;
    public final hc.c_2 artiChatRoomDaoProvider;
    public final hc.c_2 translationDaoProvider;
    public final hc.c_2 artiEmoticonDaoProvider;
    public final hc.c_2 themeDaoProvider;
    public final hc.c_2 subscriptionApiServiceProvider;
    public final hc.c_2 provider26;
    public final hc.c_2 regionConfigProvider;
    public final hc.c_2 chatCoreRepositoryImplProvider;
    public final hc.c_2 appThemeHandlerProvider;
    public final hc.c_2 bindAppThemeRepositoryImplProvider;
    public final hc.c_2 firebaseStorageDataSourceProvider;
    public final hc.c_2 artiMessageLocalDataSourceProvider;
    public final hc.c_2 ixvotorAPIClientProvider;
    public final hc.c_2 firebaseMessagingDataSourceProvider;
    public final hc.c_2 chatRoomRepositoryImplProvider;
    public final hc.c_2 chatMessageRepositoryImplProvider;
    public final hc.c_2 bindChatHandlerProvider;
    public final hc.c_2 preloadDataSourceProvider;
    public final hc.c_2 provider44;
    public final hc.c_2 provider45;
    public final hc.c_2 provider46;
    public final hc.c_2 provider47;
    public final hc.c_2 chatterBoxDataSourceProvider;
    public final hc.c_2 provider50;
    public final hc.c_2 provider48;
    public final hc.c_2 provider51;
    public final hc.c_2 provider52;
    public final hc.c_2 provider53;
    public final hc.c_2 provider54;
    public final hc.c_2 provider55;
    public final hc.c_2 chatUiPropertyUtilsProvider;
    public final hc.c_2 appImpressionRepositoryImplProvider;
    public final hc.c_2 provider58;
    public final hc.c_2 ixvotorServiceProvider;
    public final hc.c_2 mqttHandlerProvider;
    public final hc.c_2 badgeHandlerImplProvider;
    public final hc.c_2 provider62;
    public final hc.c_2 provider63;
    public final hc.c_2 provider64;
    public final hc.c_2 provider66;
    public final hc.c_2 bindAppForegroundCheckHandlerProvider;
    public final hc.c_2 fanRepositoryImplProvider;
    public final hc.c_2 emoticonRepositoryImplProvider;
    public final hc.c_2 provider69;
    public final hc.c_2 provider71;
    public final hc.c_2 translationRepositoryImplProvider;
    public final hc.c_2 emoticonDownloadHandlerProvider;
    public final hc.c_2 provider73;
    public final hc.c_2 provider74;
    public final hc.c_2 artiRepositoryImplProvider;
    public final hc.c_2 provider76;
    public final hc.c_2 provider77;
    public final hc.c_2 provider78;
    public final hc.c_2 deviceInfoHandlerProvider;
    public final hc.c_2 provider80;
    public final hc.c_2 provider81;
    public final hc.c_2 provider82;
    public final hc.c_2 provider83;
    public final hc.c_2 provider86;
    public final hc.c_2 provider85;
    public final hc.c_2 mqttPushRepositoryImplProvider;
    public final hc.c_2 chatTokenRepositoryImplProvider;
    public final hc.c_2 inAppReviewHandlerImplProvider;
    public final hc.c_2 authHandlerImplProvider;
    public final hc.c_2 firebaseMessagingHandlerProvider;
    public final hc.c_2 provider91;

    /**
     * Both arguments are stored before the first provider is created, because every provider below
     * is handed this while the constructor is still running.
     */
    public FanComponent(D3.e_2 applicationComponent, FirebaseModule firebaseModule) {
        this.appComponent = applicationComponent;
        this.firebaseModule = firebaseModule;

        // Each provider is bound to a switch id; the double-checked ones are scoped.
        this.appNoticeRepositoryProvider = b0.e_2.d(this, 0);
        // Ids run from 0 to 91, and each is used exactly once across the 92 fields. Assignment
        // order does not follow the ids: 3 comes after 4 to 6, and 1 after 10. When lines are
        // moved, keep each field paired with its id. A new provider needs an unused id.
        this.appMqttHandlerImplProvider = b0.e_2.d(this, 2);
        this.appChatNoticeHandlerImplProvider = b0.e_2.d(this, 4);
        this.appPopupNoticeHandlerImplProvider = b0.e_2.d(this, 5);
        this.appMessageHandlerImplProvider = b0.e_2.d(this, 6);
        this.provider3 = b0.e_2.d(this, 3);
        this.appConfigRepositoryProvider = b0.e_2.d(this, 8);
        this.appConfigProvider = b0.e_2.d(this, 9);
        this.synchronizedEmoticonHandlerProvider = b0.e_2.d(this, 7);
        this.appIxvotorHandlerProvider = b0.e_2.d(this, 10);
        // Two creation forms alternate from here: b0.e_2.d(this, id) and hc.a_2.a around a
        // ProviderFactory. Both take this and an id, and no id is used by both forms. No get() is
        // called directly in this constructor, so providers assigned later are not read here
        // before they are set.
        this.commonRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 1));
        this.appErrorReporterProvider = b0.e_2.d(this, 12);
        this.fanAppDatabaseProvider = b0.e_2.d(this, 13);
        this.artiThemeDaoProvider = b0.e_2.d(this, 14);
        this.messageDaoProvider = b0.e_2.d(this, 15);
        this.fanChatRoomDaoProvider = b0.e_2.d(this, 16);
        this.fanEmoticonDaoProvider = b0.e_2.d(this, 17);
        this.authRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 11));
        this.subscriptionRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 18));
        this.provider23 = b0.e_2.d(this, 23);
        this.provider22 = hc.a_2.a(new ProviderFactory(this, 22));
        this.provider25 = hc.a_2.a(new ProviderFactory(this, 25));
        this.errorReporterProvider = b0.e_2.d(this, 24);
        this.provider21 = hc.a_2.a(new ProviderFactory(this, 21));
        this.artiAppDatabaseProvider = b0.e_2.d(this, 27);
        this.artiMessageDaoProvider = b0.e_2.d(this, 28);
        this.artiChatRoomDaoProvider = b0.e_2.d(this, 29);
        this.translationDaoProvider = b0.e_2.d(this, 30);
        this.artiEmoticonDaoProvider = b0.e_2.d(this, 31);
        this.themeDaoProvider = b0.e_2.d(this, 32);
        this.subscriptionApiServiceProvider = b0.e_2.d(this, 33);
        this.provider26 = hc.a_2.a(new ProviderFactory(this, 26));
        this.regionConfigProvider = b0.e_2.d(this, 34);
        this.chatCoreRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 20));
        this.appThemeHandlerProvider = hc.a_2.a(new ProviderFactory(this, 19));
        this.bindAppThemeRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 35));
        this.firebaseStorageDataSourceProvider = b0.e_2.d(this, 39);
        this.artiMessageLocalDataSourceProvider = b0.e_2.d(this, 40);
        this.ixvotorAPIClientProvider = b0.e_2.d(this, 41);
        this.firebaseMessagingDataSourceProvider = b0.e_2.d(this, 38);
        this.chatRoomRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 37));
        this.chatMessageRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 42));
        this.bindChatHandlerProvider = hc.a_2.a(new ProviderFactory(this, 36));
        this.preloadDataSourceProvider = b0.e_2.d(this, 43);
        this.provider44 = b0.e_2.d(this, 44);
        this.provider45 = b0.e_2.d(this, 45);
        this.provider46 = b0.e_2.d(this, 46);
        this.provider47 = b0.e_2.d(this, 47);
        this.chatterBoxDataSourceProvider = b0.e_2.d(this, 49);
        this.provider50 = b0.e_2.d(this, 50);
        this.provider48 = b0.e_2.d(this, 48);
        this.provider51 = b0.e_2.d(this, 51);
        this.provider52 = b0.e_2.d(this, 52);
        this.provider53 = b0.e_2.d(this, 53);
        this.provider54 = b0.e_2.d(this, 54);
        this.provider55 = b0.e_2.d(this, 55);
        this.chatUiPropertyUtilsProvider = b0.e_2.d(this, 56);
        this.appImpressionRepositoryImplProvider = b0.e_2.d(this, 57);
        this.provider58 = b0.e_2.d(this, 58);
        this.ixvotorServiceProvider = b0.e_2.d(this, 59);
        this.mqttHandlerProvider = hc.a_2.a(new ProviderFactory(this, 60));
        this.badgeHandlerImplProvider = b0.e_2.d(this, 61);
        this.provider62 = b0.e_2.d(this, 62);
        this.provider63 = b0.e_2.d(this, 63);
        this.provider64 = hc.a_2.a(new ProviderFactory(this, 64));
        this.provider66 = b0.e_2.d(this, 66);
        this.bindAppForegroundCheckHandlerProvider = hc.a_2.a(new ProviderFactory(this, 65));
        this.fanRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 67));
        this.emoticonRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 68));
        this.provider69 = hc.a_2.a(new ProviderFactory(this, 69));
        this.provider71 = b0.e_2.d(this, 71);
        this.translationRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 70));
        this.emoticonDownloadHandlerProvider = hc.a_2.a(new ProviderFactory(this, 72));
        this.provider73 = b0.e_2.d(this, 73);
        this.provider74 = b0.e_2.d(this, 74);
        this.artiRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 75));
        this.provider76 = hc.a_2.a(new ProviderFactory(this, 76));
        this.provider77 = hc.a_2.a(new ProviderFactory(this, 77));
        this.provider78 = hc.a_2.a(new ProviderFactory(this, 78));
        this.deviceInfoHandlerProvider = hc.a_2.a(new ProviderFactory(this, 79));
        this.provider80 = hc.a_2.a(new ProviderFactory(this, 80));
        this.provider81 = hc.a_2.a(new ProviderFactory(this, 81));
        this.provider82 = hc.a_2.a(new ProviderFactory(this, 82));
        this.provider83 = hc.a_2.a(new ProviderFactory(this, 83));
        this.provider86 = b0.e_2.d(this, 86);
        this.provider85 = hc.a_2.a(new ProviderFactory(this, 85));
        this.mqttPushRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 84));
        this.chatTokenRepositoryImplProvider = hc.a_2.a(new ProviderFactory(this, 87));
        this.inAppReviewHandlerImplProvider = hc.a_2.a(new ProviderFactory(this, 88));
        this.authHandlerImplProvider = hc.a_2.a(new ProviderFactory(this, 89));
        this.firebaseMessagingHandlerProvider = hc.a_2.a(new ProviderFactory(this, 90));
        this.provider91 = b0.e_2.d(this, 91);
    }

    /**
     * Builds a new ArtiDbDataSource per call from the arti database (id 27) and its DAOs (ids 28
     * to 32). Arguments follow the constructor's order: database, then the message, chat room,
     * translation, emoticon and theme DAOs.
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
     * A new use case per call, pairing the theme handler (id 19) with the theme repository (id
     * 35).
     */
    public final ClearThemeUseCase clearThemeUseCase() {
        return new ClearThemeUseCase(
                (AppThemeHandler) this.appThemeHandlerProvider.get(),
                (AppThemeRepository) this.bindAppThemeRepositoryImplProvider.get());
    }

    /**
     * The fan counterpart of artiDbDataSource: the database (id 13) plus the theme, message, chat
     * room and emoticon DAOs (ids 14 to 17), in that order.
     */
    public final FanDbDataSource fanDbDataSource() {
        return new FanDbDataSource((FanAppDatabase) this.fanAppDatabaseProvider.get(),
                (ArtiThemeDao) this.artiThemeDaoProvider.get(),
                (MessageDao) this.messageDaoProvider.get(),
                (FanChatRoomDao) this.fanChatRoomDaoProvider.get(),
                (FanEmoticonDao) this.fanEmoticonDaoProvider.get());
    }

    /**
     * Not backed by a provider field. Each call wraps the preload data source (id 43) in a new
     * PreloadRepository, so createAuthUseCase gets a fresh one every time.
     */
    public final PreloadRepository preloadRepository() {
        return new PreloadRepository((PreloadDataSource) this.preloadDataSourceProvider.get());
    }
}
