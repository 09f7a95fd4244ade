/*
 * Builds view-model factories over FanComponent's graph and creates chat, emoticon, translation
 * and sign-in preload use cases from the providers FanComponent holds. The constructor makes one
 * ScreenFactory per integer id, each given the FanComponent, this object and its id. Ids 7 and 33
 * are instead wrapped by SingleCheck and kept as Providers. getHiltViewModelMap exposes every
 * ScreenFactory field, 103 in all, keyed by view-model class name, and the assisted map is always
 * empty. Each create method builds a new use case per call. The repositories and handlers passed
 * in come from FanComponent's providers, most of which are DoubleCheck-scoped and so shared across
 * calls.
 */
package com.mimeza.fromm.fan;

import com.mimeza.fromm.data.repositories.subscription.ChatTokenRepositoryImpl;
import com.mimeza.fromm.domain.chat.usecases.CancelDownloadEmoticonUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase;
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase;
import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomEmoticonUseCase;
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomUseCase;
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase;
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase;
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataWhenAuthorizedUseCase;
import com.mimeza.fromm.fan.handler.FirebaseAuthHandlerImpl;
import com.mimeza.fromm.fan.handler.DeviceInfoHandler;
import com.mimeza.fromm.fan.handler.FirebaseMessagingHandler;
import com.mimeza.fromm.fan.handler.MqttHandler;
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl;
import com.mimeza.fromm.feature.fan.home.ChatHandlerImpl;

import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository;
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository;
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository;
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository;
import repository.TranslationRepository;
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler;
import push.FlarelaneService;
import region.RegionConfigProvider;
import app.sync.model.ErrorReporter;
import repository.ArtiRepository;
import repository.AuthRepository;
import repository.CommonRepository;
import repository.FanRepository;
import repository.MqttPushRepository;
import repository.SubscriptionRepository;

/**
 * Creates chat, emoticon and auth use cases from providers on the given FanComponent. Each create
 * method returns a new use case per call. Also holds 62 ScreenFactory entries with ids 0 to 61,
 * each id used once.
 */
public final class ChatUseCaseFactory implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * The singleton-level component that every create method reads providers from; the constructor
     * also hands it to each ScreenFactory, so all factories here work against one graph.
     */
    public final FanComponent fanComponent;
    /**
     * Factory for id 0, which getHiltViewModelMap files under AccessViewModel. Every handler
     * field's number equals the id its ScreenFactory is given, from handler0 here down to
     * handler311.
     */
    public final ScreenFactory handler0;
    public final ScreenFactory handler1;
    public final ScreenFactory handler2;
    public final ScreenFactory handler3;
    public final ScreenFactory handler4;
    public final ScreenFactory handler5;
    /**
     * Id 7, typed Provider<Object> rather than ScreenFactory; unlike the handler fields it is not
     * one of getHiltViewModelMap's values.
     */
    public final dagger.internal.Provider<Object> lazyHandler7;
    public final ScreenFactory handler6;
    public final ScreenFactory handler8;
    public final ScreenFactory handler9;
    public final ScreenFactory handler10;
    public final ScreenFactory handler11;
    public final ScreenFactory handler12;
    public final ScreenFactory handler13;
    public final ScreenFactory handler14;
    public final ScreenFactory handler15;
    public final ScreenFactory handler16;
    public final ScreenFactory handler17;
    public final ScreenFactory handler18;
    public final ScreenFactory handler19;
    public final ScreenFactory handler20;
    public final ScreenFactory handler21;
    public final ScreenFactory handler22;
    public final ScreenFactory handler23;
    public final ScreenFactory handler24;
    public final ScreenFactory handler25;
    public final ScreenFactory handler26;
    public final ScreenFactory handler27;
    public final ScreenFactory handler28;
    public final ScreenFactory handler29;
    public final ScreenFactory handler30;
    public final ScreenFactory handler31;
    /**
     * Id 33, held the same way as lazyHandler7 and likewise absent from the view-model map, so in
     * that map handler32 is followed directly by handler34.
     */
    public final dagger.internal.Provider<Object> lazyHandler33;
    public final ScreenFactory handler32;
    public final ScreenFactory handler34;
    public final ScreenFactory handler35;
    public final ScreenFactory handler36;
    public final ScreenFactory handler37;
    public final ScreenFactory handler38;
    public final ScreenFactory handler39;
    public final ScreenFactory handler40;
    public final ScreenFactory handler41;
    public final ScreenFactory handler42;
    public final ScreenFactory handler43;
    public final ScreenFactory handler44;
    public final ScreenFactory handler45;
    public final ScreenFactory handler46;
    public final ScreenFactory handler47;
    public final ScreenFactory handler48;
    public final ScreenFactory handler49;
    public final ScreenFactory handler50;
    public final ScreenFactory handler51;
    public final ScreenFactory handler52;
    public final ScreenFactory handler53;
    public final ScreenFactory handler54;
    public final ScreenFactory handler55;
    public final ScreenFactory handler56;
    public final ScreenFactory handler57;
    public final ScreenFactory handler58;
    public final ScreenFactory handler59;
    public final ScreenFactory handler60;
    /**
     * Last of the 0 to 61 run. Its key, fan.ui.chat.ChatViewModel, lies in the fan.ui package, as
     * do the keys of every field declared after it.
     */
    public final ScreenFactory handler61;
    /** The older phone number screen's view model (fan/ui/phone). */
    public final ScreenFactory handler70;
    /** The older favourites screen's view model (fan/ui/favorite). */
    public final ScreenFactory handler71;
    /**
     * Home (72) and its MoreViewModel (73) under fan.ui.home; like the other ids above 61, these
     * numbers are not contiguous with their neighbours.
     */
    public final ScreenFactory handler72;
    public final ScreenFactory handler73;
    /** The older artist theme screen's view model (fan/ui/artitheme). */
    public final ScreenFactory handler78;
    /**
     * ChannelViewModel under fan.ui.home.channel, id 81; it is declared before handler80, which
     * comes later in the list.
     */
    public final ScreenFactory handler81;
    /** The older ticket screens' view models (fan/ui/ticket: TicketViewModel, main/TicketMainViewModel). */
    public final ScreenFactory handler90;
    /**
     * Pairs with handler90: this one is keyed to fan.ui.ticket.main.TicketMainViewModel.
     */
    public final ScreenFactory handler91;
    /** The older ticket detail and what it opens (fan/ui/ticket: detail, agree, success, bffonlyinfo). */
    public final ScreenFactory handler124;
    public final ScreenFactory handler125;
    public final ScreenFactory handler126;
    public final ScreenFactory handler127;
    /**
     * Declared after handler124 to handler127 even though its id is lower. getHiltViewModelMap
     * follows this declaration order, not the ids, and ImmutableMap keeps that order when
     * iterated.
     */
    public final ScreenFactory handler80;
    public final ScreenFactory handler82;
    public final ScreenFactory handler83;
    public final ScreenFactory handler84;
    /**
     * ChatRoomViewModel (180) and ChatSettingsViewModel (280) of fan.ui.chat, placed between the
     * settings-version and profile entries.
     */
    public final ScreenFactory handler180;
    public final ScreenFactory handler280;
    /**
     * Start of nine profile ids, 140 to 148, one for each fan.ui.profile view model from
     * ProfileViewModel through ProfileCountryViewModel.
     */
    public final ScreenFactory handler140;
    public final ScreenFactory handler141;
    public final ScreenFactory handler142;
    public final ScreenFactory handler143;
    public final ScreenFactory handler144;
    public final ScreenFactory handler145;
    public final ScreenFactory handler146;
    public final ScreenFactory handler147;
    public final ScreenFactory handler148;
    /**
     * Profile edit (220) and best-friend (221) screens, which also sit under fan.ui.profile but
     * take ids outside the 140 range.
     */
    public final ScreenFactory handler220;
    public final ScreenFactory handler221;
    /** The older sign-in's view models (fan/ui/login: the activity's LoginViewModel, main, email, password, code, renewal, terms). */
    public final ScreenFactory handler260;
    public final ScreenFactory handler261;
    public final ScreenFactory handler262;
    public final ScreenFactory handler263;
    public final ScreenFactory handler264;
    public final ScreenFactory handler265;
    public final ScreenFactory handler266;
    /**
     * The fan.ui.star add and search view models, ids 200 and 201, declared after the login run
     * that starts at 260.
     */
    public final ScreenFactory handler200;
    public final ScreenFactory handler201;
    /**
     * SettingsAlarmViewModel under fan.ui.settings.alarm, id 270.
     */
    public final ScreenFactory handler270;
    /** The older leave screen's view models (fan/ui/leave: the activity's LeaveViewModel, main). */
    public final ScreenFactory handler300;
    /**
     * Keyed to fan.ui.leave.main.LeaveMainViewHolder; like every other handler it is a
     * ScreenFactory value in the view-model map.
     */
    public final ScreenFactory handler301;
    /** The older friend detail's view models (fan/ui/detail: main, goodbye picker). */
    public final ScreenFactory handler310;
    /**
     * Paired with handler310: this id is keyed to the goodbye picker under
     * fan.ui.detail.selectgoodbye.
     */
    public final ScreenFactory handler311;

    /**
     * Must assign every final field exactly once or the class does not compile, so adding a
     * handler field means adding its assignment somewhere in this body. Assignment order is free,
     * as handler59's assignment at the very end shows.
     */
    public ChatUseCaseFactory(FanComponent fanComponent, FanComponentImpl fanComponentImpl) {
        this.fanComponent = fanComponent;
        // Every factory gets the same FanComponent and this object, so the integer id is the only
        // thing that tells one ScreenFactory apart from another.
        this.handler0 = new ScreenFactory(fanComponent, this, 0);
        this.handler1 = new ScreenFactory(fanComponent, this, 1);
        this.handler2 = new ScreenFactory(fanComponent, this, 2);
        this.handler3 = new ScreenFactory(fanComponent, this, 3);
        this.handler4 = new ScreenFactory(fanComponent, this, 4);
        this.handler5 = new ScreenFactory(fanComponent, this, 5);
        // Single-check wrapper: the instance is made on the first get() and kept.
        ScreenFactory factory7 = new ScreenFactory(fanComponent, this, 7);
        // Id 33 repeats this pattern, so keep the two in step if either one changes.
        this.lazyHandler7 = dagger.internal.SingleCheck.provider(factory7);
        // Created after the id 7 provider. SingleCheck.provider only wraps its delegate, so
        // wrapping id 7 first does not create an id 7 instance before handler6 exists.
        this.handler6 = new ScreenFactory(fanComponent, this, 6);
        this.handler8 = new ScreenFactory(fanComponent, this, 8);
        this.handler9 = new ScreenFactory(fanComponent, this, 9);
        this.handler10 = new ScreenFactory(fanComponent, this, 10);
        this.handler11 = new ScreenFactory(fanComponent, this, 11);
        this.handler12 = new ScreenFactory(fanComponent, this, 12);
        this.handler13 = new ScreenFactory(fanComponent, this, 13);
        this.handler14 = new ScreenFactory(fanComponent, this, 14);
        this.handler15 = new ScreenFactory(fanComponent, this, 15);
        this.handler16 = new ScreenFactory(fanComponent, this, 16);
        this.handler17 = new ScreenFactory(fanComponent, this, 17);
        this.handler18 = new ScreenFactory(fanComponent, this, 18);
        this.handler19 = new ScreenFactory(fanComponent, this, 19);
        this.handler20 = new ScreenFactory(fanComponent, this, 20);
        this.handler21 = new ScreenFactory(fanComponent, this, 21);
        this.handler22 = new ScreenFactory(fanComponent, this, 22);
        this.handler23 = new ScreenFactory(fanComponent, this, 23);
        this.handler24 = new ScreenFactory(fanComponent, this, 24);
        this.handler25 = new ScreenFactory(fanComponent, this, 25);
        this.handler26 = new ScreenFactory(fanComponent, this, 26);
        this.handler27 = new ScreenFactory(fanComponent, this, 27);
        this.handler28 = new ScreenFactory(fanComponent, this, 28);
        this.handler29 = new ScreenFactory(fanComponent, this, 29);
        this.handler30 = new ScreenFactory(fanComponent, this, 30);
        this.handler31 = new ScreenFactory(fanComponent, this, 31);
        // Same wrapping as id 7, so this id is held as a Provider rather than a ScreenFactory.
        ScreenFactory factory33 = new ScreenFactory(fanComponent, this, 33);
        // SingleCheck.provider only wraps factory33; nothing for id 33 is created until a caller
        // invokes get() on lazyHandler33, and later calls return that first result.
        this.lazyHandler33 = dagger.internal.SingleCheck.provider(factory33);
        this.handler32 = new ScreenFactory(fanComponent, this, 32);
        this.handler34 = new ScreenFactory(fanComponent, this, 34);
        this.handler35 = new ScreenFactory(fanComponent, this, 35);
        this.handler36 = new ScreenFactory(fanComponent, this, 36);
        this.handler37 = new ScreenFactory(fanComponent, this, 37);
        this.handler38 = new ScreenFactory(fanComponent, this, 38);
        this.handler39 = new ScreenFactory(fanComponent, this, 39);
        this.handler40 = new ScreenFactory(fanComponent, this, 40);
        this.handler41 = new ScreenFactory(fanComponent, this, 41);
        this.handler42 = new ScreenFactory(fanComponent, this, 42);
        this.handler43 = new ScreenFactory(fanComponent, this, 43);
        this.handler44 = new ScreenFactory(fanComponent, this, 44);
        this.handler45 = new ScreenFactory(fanComponent, this, 45);
        this.handler46 = new ScreenFactory(fanComponent, this, 46);
        this.handler47 = new ScreenFactory(fanComponent, this, 47);
        this.handler48 = new ScreenFactory(fanComponent, this, 48);
        this.handler49 = new ScreenFactory(fanComponent, this, 49);
        this.handler50 = new ScreenFactory(fanComponent, this, 50);
        this.handler51 = new ScreenFactory(fanComponent, this, 51);
        this.handler52 = new ScreenFactory(fanComponent, this, 52);
        this.handler53 = new ScreenFactory(fanComponent, this, 53);
        this.handler54 = new ScreenFactory(fanComponent, this, 54);
        this.handler55 = new ScreenFactory(fanComponent, this, 55);
        this.handler56 = new ScreenFactory(fanComponent, this, 56);
        this.handler57 = new ScreenFactory(fanComponent, this, 57);
        this.handler58 = new ScreenFactory(fanComponent, this, 58);
        // handler59 is skipped here and assigned at the end of the constructor; Java only requires
        // a final field to be set before the constructor returns.
        this.handler60 = new ScreenFactory(fanComponent, this, 60);
        this.handler61 = new ScreenFactory(fanComponent, this, 61);
        // From here on the ids leave the 0 to 61 range. They run from 70 to 311, are not
        // contiguous, and each is given to exactly one field.
        this.handler70 = new ScreenFactory(fanComponent, this, 70);
        this.handler71 = new ScreenFactory(fanComponent, this, 71);
        this.handler72 = new ScreenFactory(fanComponent, this, 72);
        this.handler73 = new ScreenFactory(fanComponent, this, 73);
        this.handler78 = new ScreenFactory(fanComponent, this, 78);
        this.handler81 = new ScreenFactory(fanComponent, this, 81);
        this.handler90 = new ScreenFactory(fanComponent, this, 90);
        this.handler91 = new ScreenFactory(fanComponent, this, 91);
        this.handler124 = new ScreenFactory(fanComponent, this, 124);
        this.handler125 = new ScreenFactory(fanComponent, this, 125);
        this.handler126 = new ScreenFactory(fanComponent, this, 126);
        this.handler127 = new ScreenFactory(fanComponent, this, 127);
        // Ids 80, 82, 83 and 84 are built after the 124 to 127 block, matching their declaration
        // order rather than numeric order.
        this.handler80 = new ScreenFactory(fanComponent, this, 80);
        this.handler82 = new ScreenFactory(fanComponent, this, 82);
        this.handler83 = new ScreenFactory(fanComponent, this, 83);
        this.handler84 = new ScreenFactory(fanComponent, this, 84);
        this.handler180 = new ScreenFactory(fanComponent, this, 180);
        this.handler280 = new ScreenFactory(fanComponent, this, 280);
        this.handler140 = new ScreenFactory(fanComponent, this, 140);
        this.handler141 = new ScreenFactory(fanComponent, this, 141);
        this.handler142 = new ScreenFactory(fanComponent, this, 142);
        this.handler143 = new ScreenFactory(fanComponent, this, 143);
        this.handler144 = new ScreenFactory(fanComponent, this, 144);
        this.handler145 = new ScreenFactory(fanComponent, this, 145);
        this.handler146 = new ScreenFactory(fanComponent, this, 146);
        this.handler147 = new ScreenFactory(fanComponent, this, 147);
        this.handler148 = new ScreenFactory(fanComponent, this, 148);
        this.handler220 = new ScreenFactory(fanComponent, this, 220);
        this.handler221 = new ScreenFactory(fanComponent, this, 221);
        this.handler260 = new ScreenFactory(fanComponent, this, 260);
        this.handler261 = new ScreenFactory(fanComponent, this, 261);
        this.handler262 = new ScreenFactory(fanComponent, this, 262);
        this.handler263 = new ScreenFactory(fanComponent, this, 263);
        this.handler264 = new ScreenFactory(fanComponent, this, 264);
        this.handler265 = new ScreenFactory(fanComponent, this, 265);
        this.handler266 = new ScreenFactory(fanComponent, this, 266);
        this.handler200 = new ScreenFactory(fanComponent, this, 200);
        this.handler201 = new ScreenFactory(fanComponent, this, 201);
        this.handler270 = new ScreenFactory(fanComponent, this, 270);
        this.handler300 = new ScreenFactory(fanComponent, this, 300);
        this.handler301 = new ScreenFactory(fanComponent, this, 301);
        this.handler310 = new ScreenFactory(fanComponent, this, 310);
        this.handler311 = new ScreenFactory(fanComponent, this, 311);
        // The only assignment of handler59; removing it would break compilation because the field
        // is final.
        this.handler59 = new ScreenFactory(fanComponent, this, 59);
    }

    /**
     * Builds a CancelDownloadEmoticonUseCase over the emoticon download handler (id 72). That
     * provider is DoubleCheck-scoped, so every use case returned here shares one handler. The cast
     * throws ClassCastException if id 72 ever yields something other than
     * DownloadEmoticonHandlerImpl.
     */
    public final CancelDownloadEmoticonUseCase createChatUseCase() {
        return new CancelDownloadEmoticonUseCase(
                (DownloadEmoticonHandlerImpl) this.fanComponent.emoticonDownloadHandlerProvider.get());
    }

    /**
     * Pairs the download handler (id 72) with the emoticon repository (id 68). Both are
     * double-checked, so ChatMediaUseCase objects and the cancel use cases above act on the same
     * handler object.
     */
    public final ChatMediaUseCase createChatMediaUseCase() {
        return new ChatMediaUseCase((DownloadEmoticonHandlerImpl) this.fanComponent.emoticonDownloadHandlerProvider.get(),
                (EmoticonRepository) this.fanComponent.emoticonRepositoryImplProvider.get());
    }

    /**
     * Three dependencies, resolved on every call (the region config and the error reporter it was
     * also given are used by no step of the room's entry).
     */
    public final GetChatRoomUseCase createGetChatRoomUseCase() {
        // Reads the room, message and core chat repositories, ids 37, 42 and 20. All three are
        // DoubleCheck-scoped in FanComponent, so separate GetChatRoomUseCase objects still share
        // them.
        return new GetChatRoomUseCase((ChatRoomRepository) this.fanComponent.chatRoomRepositoryImplProvider.get(),
                (ChatMessageRepository) this.fanComponent.chatMessageRepositoryImplProvider.get(),
                (ChatCoreRepository) this.fanComponent.chatCoreRepositoryImplProvider.get());
    }

    /**
     * Needs only the chat room repository (id 37).
     */
    public final EnterChatRoomUseCase createEnterChatRoomUseCase() {
        // The repository is the same instance that createChatRoomUseCase,
        // createGetChatRoomUseCase, createGetChatRoomEmoticonUseCase and
        // createUpdateChatRoomDetailUseCase receive, because id 37 is double-checked.
        return new EnterChatRoomUseCase((ChatRoomRepository) this.fanComponent.chatRoomRepositoryImplProvider.get());
    }

    public final ChatRoomUseCase createChatRoomUseCase() {
        // A new ChatRoomUseCase per call over the one scoped room repository, so state kept in the
        // repository is visible to every room use case.
        return new ChatRoomUseCase((ChatRoomRepository) this.fanComponent.chatRoomRepositoryImplProvider.get());
    }

    public final GetChatRoomEmoticonUseCase createGetChatRoomEmoticonUseCase() {
        // Room repository (37) plus emoticon repository (68), both shared with the other create
        // methods that read those providers.
        return new GetChatRoomEmoticonUseCase((ChatRoomRepository) this.fanComponent.chatRoomRepositoryImplProvider.get(),
                (EmoticonRepository) this.fanComponent.emoticonRepositoryImplProvider.get());
    }

    /**
     * Takes sixteen dependencies. Several are cast to concrete classes: ChatTokenRepositoryImpl,
     * ChatHandlerImpl, FirebaseAuthHandlerImpl, FirebaseMessagingHandler, DeviceInfoHandler and
     * MqttHandler. If a provider returns any other type, this call throws ClassCastException. The
     * preload repository is built fresh on each call rather than taken from a provider.
     */
    public final PreLoadDataWhenAuthorizedUseCase createAuthUseCase() {
        // Of the providers read here, only ixvotorServiceProvider (id 59) and regionConfigProvider
        // (id 34) are bare ProviderFactory objects without DoubleCheck, so this code caches
        // neither of them. Each of the others returns one shared instance. Each argument is cast
        // before it is passed, so a provider yielding the wrong type fails here with
        // ClassCastException.
        return new PreLoadDataWhenAuthorizedUseCase(
                (AuthRepository) this.fanComponent.authRepositoryImplProvider.get(),
                (FanRepository) this.fanComponent.fanRepositoryImplProvider.get(),
                (ArtiRepository) this.fanComponent.artiRepositoryImplProvider.get(),
                (SubscriptionRepository) this.fanComponent.subscriptionRepositoryImplProvider.get(),
                (MqttPushRepository) this.fanComponent.mqttPushRepositoryImplProvider.get(),
                (ChatTokenRepositoryImpl) this.fanComponent.chatTokenRepositoryImplProvider.get(),
                (ChatHandlerImpl) this.fanComponent.bindChatHandlerProvider.get(),
                this.fanComponent.preloadRepository(),
                (FlarelaneService) this.fanComponent.ixvotorServiceProvider.get(),
                (InAppBillingHandler) this.fanComponent.inAppBillingHandlerProvider.get(),
                (FirebaseAuthHandlerImpl) this.fanComponent.firebaseAuthHandlerProvider.get(),
                (FirebaseMessagingHandler) this.fanComponent.firebaseMessagingHandlerProvider.get(),
                (DeviceInfoHandler) this.fanComponent.deviceInfoHandlerProvider.get(),
                (MqttHandler) this.fanComponent.mqttHandlerProvider.get(),
                (RegionConfigProvider) this.fanComponent.regionConfigProvider.get(),
                (CommonRepository) this.fanComponent.commonRepositoryImplProvider.get());
    }

    /**
     * The translation (id 70) and message (id 42) repositories
     * repository.
     */
    public final TranslateMessageUseCase createTranslateMessageUseCase() {
        // Both repositories are double-checked, so every TranslateMessageUseCase shares one
        // translation repository and one message repository with the rest of the graph.
        return new TranslateMessageUseCase((TranslationRepository) this.fanComponent.translationRepositoryImplProvider.get(),
                (ChatMessageRepository) this.fanComponent.chatMessageRepositoryImplProvider.get());
    }

    public final UpdateChatRoomDetailUseCase createUpdateChatRoomDetailUseCase() {
        // Another new use case over the scoped room repository (id 37); updates made through it go
        // to the same repository object that the room readers use.
        return new UpdateChatRoomDetailUseCase((ChatRoomRepository) this.fanComponent.chatRoomRepositoryImplProvider.get());
    }

    /**
     * None of the view models is built with assisted injection.
     */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() returns an immutable map, so nothing can be added to it through
        // this return value.
        return java.util.Collections.emptyMap();
    }

    /**
     * The view model providers by class name, in the order of FanActivityComponent's keys. Ids 7
     * and 33 are not view models but what ids 6 and 32 need (each is created before them above),
     * so the view models take ids 0 to 6, 8 to 32 and 34 to 61.
     */
    @Override
    public java.util.Map getHiltViewModelMap() {
        // builderWithExpectedSize(62) only presizes the builder. The puts below add 103 entries,
        // and the builder grows to fit them.
        com.google.common.collect.ImmutableMap.Builder builder =
                com.google.common.collect.ImmutableMap.builderWithExpectedSize(62);
        // Keys are fully qualified class names held as strings, so a view-model class that is
        // renamed or moved no longer matches its key. The puts follow field-declaration order.
        builder.put("com.mimeza.fromm.feature.live.screen.access.AccessViewModel", handler0);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel", handler1);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel", handler2);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel", handler3);
        builder.put("com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel", handler4);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel", handler5);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderViewModel", handler6);
        // Each key string must equal the runtime name of the class it stands for, character for
        // character, whatever that name looks like.
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.q", handler8);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.B", handler9);
        builder.put("com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel", handler10);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel", handler11);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeViewModel", handler12);
        builder.put("com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameViewModel", handler13);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel", handler14);
        builder.put("com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayViewModel", handler15);
        builder.put("com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryViewModel", handler16);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderViewModel", handler17);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NicknameStore", handler18);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel", handler19);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusViewModel", handler20);
        builder.put("com.mimeza.fromm.feature.fan.auth.email.EmailViewModel", handler21);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel", handler22);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomViewModel", handler23);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel", handler24);
        builder.put("com.mimeza.fromm.feature.favorite.FavoriteViewModel", handler25);
        builder.put("com.mimeza.fromm.feature.frienddetail.main.FriendDetailViewModel", handler26);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel", handler27);
        builder.put("com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel", handler28);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderViewModel", handler29);
        builder.put("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel", handler30);
        builder.put("com.mimeza.fromm.feature.fan.auth.intro.IntroViewModel", handler31);
        builder.put("com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxViewModel", handler32);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel", handler34);
        builder.put("com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel", handler35);
        builder.put("com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameViewModel", handler36);
        builder.put("com.mimeza.fromm.feature.fan.auth.password.PasswordViewModel", handler37);
        builder.put("com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneViewModel", handler38);
        builder.put("com.mimeza.fromm.feature.fan.home.screen.phone.PhoneHomeViewModel", handler39);
        builder.put("com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel", handler40);
        builder.put("com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyViewModel", handler41);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel", handler42);
        builder.put("com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel", handler43);
        builder.put("com.mimeza.fromm.feature.frienddetail.goodbye.SelectGoodbyeViewModel", handler44);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsViewModel", handler45);
        builder.put("com.mimeza.fromm.feature.live.screen.setup.SetupViewModel", handler46);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel", handler47);
        // Apart from id 61, SplashViewModel is the only key among ids 0 to 61 that lies in the
        // fan.ui package instead of feature.
        builder.put("com.mimeza.fromm.fan.ui.splash.SplashViewModel", handler48);
        builder.put("com.mimeza.fromm.feature.fan.auth.terms.TermsViewModel", handler49);
        builder.put("com.mimeza.fromm.feature.ticket.benefit.TicketBenefitViewModel", handler50);
        builder.put("com.mimeza.fromm.feature.ticket.detail.TicketDetailViewModel", handler51);
        builder.put("com.mimeza.fromm.feature.ticket.main.TicketMainViewModel", handler52);
        builder.put("com.mimeza.fromm.feature.ticket.success.TicketSuccessViewModel", handler53);
        builder.put("com.mimeza.fromm.feature.chat.screen.common.translation.TranslationViewModel", handler54);
        builder.put("com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel", handler55);
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.version.VersionViewModel", handler56);
        builder.put("com.mimeza.fromm.feature.inappweb.web.WebViewViewModel", handler57);
        builder.put("com.mimeza.fromm.feature.fan.auth.screen.welcome.g", handler58);
        // handler59 is put here in sequence even though the constructor assigns it last; the map's
        // order depends only on the order of these puts.
        builder.put("com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel", handler59);
        builder.put("com.mimeza.fromm.feature.mediabox.MediaPagingViewModel", handler60);
        builder.put("com.mimeza.fromm.fan.ui.chat.ChatViewModel", handler61);
        // First of the 43 entries with ids above 61, all keyed under com.mimeza.fromm.fan.ui and
        // all in the order their fields are declared.
        builder.put("com.mimeza.fromm.fan.ui.phone.number.PhoneNumberViewModel", handler70);
        builder.put("com.mimeza.fromm.fan.ui.favorite.FavoriteViewModel", handler71);
        builder.put("com.mimeza.fromm.fan.ui.home.HomeViewModel", handler72);
        builder.put("com.mimeza.fromm.fan.ui.home.more.MoreViewModel", handler73);
        builder.put("com.mimeza.fromm.fan.ui.artitheme.ArtiThemeViewModel", handler78);
        builder.put("com.mimeza.fromm.fan.ui.home.channel.ChannelViewModel", handler81);
        builder.put("com.mimeza.fromm.fan.ui.ticket.TicketViewModel", handler90);
        builder.put("com.mimeza.fromm.fan.ui.ticket.main.TicketMainViewModel", handler91);
        builder.put("com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailViewModel", handler124);
        builder.put("com.mimeza.fromm.fan.ui.ticket.agree.TicketAgreeViewModel", handler125);
        builder.put("com.mimeza.fromm.fan.ui.ticket.success.TicketSuccessViewModel", handler126);
        builder.put("com.mimeza.fromm.fan.ui.ticket.bffonlyinfo.BFFOnlyArtiInfoViewModel", handler127);
        builder.put("com.mimeza.fromm.fan.ui.chat.nickname.ChatNicknameViewModel", handler80);
        builder.put("com.mimeza.fromm.fan.ui.chat.name.ChatSettingsNameViewModel", handler82);
        builder.put("com.mimeza.fromm.fan.ui.settings.theme.SettingsThemeViewModel", handler83);
        builder.put("com.mimeza.fromm.fan.ui.home.settings.version.SettingsVersionViewModel", handler84);
        // The chat room (180) and chat settings (280) entries sit between the settings-version and
        // profile entries, following declaration order.
        builder.put("com.mimeza.fromm.fan.ui.chat.room.ChatRoomViewModel", handler180);
        builder.put("com.mimeza.fromm.fan.ui.chat.settings.ChatSettingsViewModel", handler280);
        builder.put("com.mimeza.fromm.fan.ui.profile.ProfileViewModel", handler140);
        builder.put("com.mimeza.fromm.fan.ui.profile.main.ProfileMainViewModel", handler141);
        builder.put("com.mimeza.fromm.fan.ui.profile.nickname.ProfileNicknameViewModel", handler142);
        builder.put("com.mimeza.fromm.fan.ui.profile.status.ProfileStatusViewModel", handler143);
        builder.put("com.mimeza.fromm.fan.ui.profile.birthday.ProfileBirthdayViewModel", handler144);
        builder.put("com.mimeza.fromm.fan.ui.profile.more.ProfileMoreViewModel", handler145);
        builder.put("com.mimeza.fromm.fan.ui.profile.image.ProfileImageDetailViewModel", handler146);
        builder.put("com.mimeza.fromm.fan.ui.profile.gender.ProfileGenderVieModel", handler147);
        builder.put("com.mimeza.fromm.fan.ui.profile.country.ProfileCountryViewModel", handler148);
        builder.put("com.mimeza.fromm.fan.ui.profile.edit.ProfileEditViewModel", handler220);
        builder.put("com.mimeza.fromm.fan.ui.profile.bestfriend.BestFrommFriendViewModel", handler221);
        // The seven login entries, ids 260 to 266, follow one another in this order.
        builder.put("com.mimeza.fromm.fan.ui.login.LoginViewModel", handler260);
        builder.put("com.mimeza.fromm.fan.ui.login.main.LoginMainViewModel", handler261);
        builder.put("com.mimeza.fromm.fan.ui.login.email.LoginEmailViewModel", handler262);
        builder.put("com.mimeza.fromm.fan.ui.login.password.LoginPasswordViewModel", handler263);
        builder.put("com.mimeza.fromm.fan.ui.login.code.VerifyEmailViewModel", handler264);
        builder.put("com.mimeza.fromm.fan.ui.login.renew.RenewPasswordViewModel", handler265);
        builder.put("com.mimeza.fromm.fan.ui.login.terms.TermsViewModel", handler266);
        builder.put("com.mimeza.fromm.fan.ui.star.add.AddStarViewModel", handler200);
        builder.put("com.mimeza.fromm.fan.ui.star.search.SearchStarViewModel", handler201);
        builder.put("com.mimeza.fromm.fan.ui.settings.alarm.SettingsAlarmViewModel", handler270);
        builder.put("com.mimeza.fromm.fan.ui.leave.LeaveViewModel", handler300);
        builder.put("com.mimeza.fromm.fan.ui.leave.main.LeaveMainViewHolder", handler301);
        builder.put("com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel", handler310);
        builder.put("com.mimeza.fromm.fan.ui.detail.selectgoodbye.SelectGoodbyeViewModel", handler311);
        // buildOrThrow throws IllegalArgumentException if any key was put twice, so every added
        // view model needs a class name that is not already listed. LazyClassKeyMap.of then wraps
        // the string-keyed map so that lookups can be made by Class.
        return dagger.internal.LazyClassKeyMap.of(builder.buildOrThrow());
    }
}
