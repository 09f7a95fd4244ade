package com.mimeza.fromm.fan;

import android.app.Activity;

import com.google.common.collect.A_2;
import com.google.common.collect.G_2;
import com.google.common.collect.ImmutableMap;
import com.mimeza.fromm.fan.ui.scheme.SchemeActivityInjector;
import com.mimeza.fromm.fan.ui.splash.SplashActivityInjector;
import com.mimeza.fromm.feature.fan.home.HomeActivityInjector;
import com.mimeza.fromm.feature.fan.home.HomeEntryPoint;
import com.mimeza.fromm.feature.fan.profile.ProfileActivityInjector;
import com.mimeza.fromm.feature.fan.profile.ProfileEntryPoint;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivityInjector;

import entry.EntryActivityInjector;
import host.HostActivityInjector;
import injection.ActivityEntryPoint;
import injection.ActivityInjector;
import launch.LaunchActivityInjector;
import page.PageActivityInjector;
import route.RouteActivityInjector;
import screen.ScreenActivityInjector;
import window.WindowActivityInjector;

/**
 * Per-activity component that keeps the app component, its implementation and the activity it was
 * built for, and implements every listed injector and entry point interface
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
        dc.a_2,
        dc.f_2,
        gc.a_2 {

    /**
     * Both the interface and the implementation of the app component are kept; neither is created
     * here
     */
    public final FanComponent appComponent;
    public final FanComponentImpl fanComponentImpl;
    public final Activity activity;

    /**
     * References are stored as given with no null checks; the activity is held for the life of
     * this component
     */
    public FanActivityComponent(FanComponent appComponent, FanComponentImpl fanComponentImpl, Activity activity) {
        this.appComponent = appComponent;
        this.fanComponentImpl = fanComponentImpl;
        this.activity = activity;
    }

    // Keys of the view models available to this activity
    public final hc.b_2 a() {
        // 58 matches the number of entries added below; change both numbers together when a key is
        // added or removed
        G_2.d(58, "expectedSize");
        // Every entry below maps to Boolean.TRUE, so only which keys are present differs; each key
        // is listed exactly once
        A_2 builder = new A_2(58);
        // Keys are fully qualified class names held as plain strings, so a renamed or moved class
        // is not caught at compile time and the string must be edited by hand
        builder.b("com.mimeza.fromm.feature.live.screen.access.K", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.alarm.m", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.arti.chatroom.w3", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.arti.setting.main.Q", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.others.launch.C0", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.artitheme.L", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.mediabox.screen.audioslider.U", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.q", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.B", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.live.screen.broadcast.r1", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.fan.setting.background.x", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.fontsize.l", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.common.chatroomname.w", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.displayoptions.r", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.s", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry.q", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.r", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.u", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.z", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.r", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.email.v", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.F", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.fan.chatroom.H2", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.fan.setting.main.f0", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.favorite.screen.B", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.frienddetail.screen.main.I", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.global.v", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.home.screen.home.v0", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.mediabox.screen.imageslider.M", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.intro.n", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.mediabox.screen.box.t", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.emoticon.x", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.profile.screen.mine.launch.x0", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.t", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.password.z", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.phone.t", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.home.screen.phone.z", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.live.screen.playback.y1", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.arti.reply.b1", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.screenmode.k", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.searcharti.screen.s", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.frienddetail.screen.goodbye.y", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.terms.q", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.live.screen.setup.P", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.main.S", Boolean.TRUE);
        builder.b("com.mimeza.fromm.fan.ui.splash.P", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.terms.t", Boolean.TRUE);
        // This key and ha.b below are not under the com.mimeza package, unlike the rest
        builder.b("ga.d", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.ticket.screen.detail.Y", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.ticket.screen.main.A", Boolean.TRUE);
        builder.b("ha.b", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.chat.screen.common.translation.v", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.verifyemail.y", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.version.p", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.inappweb.web.q", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.auth.screen.welcome.g", Boolean.TRUE);
        builder.b("com.mimeza.fromm.feature.fan.settings.screen.withdrawal.v", Boolean.TRUE);
        // The map is built only after all 58 entries are added; as a Guava ImmutableMap it cannot
        // be changed afterwards
        ImmutableMap map = builder.a();
        // A fresh map and wrapper are built on every call; nothing is cached
        return new hc.b_2(map);
    }
}
