/*
 * Composable lambda whose index picks one of five bodies and whose receiver supplies that body's
 * input: 0 invokes a wrapped content lambda, 1 passes a SplashState's screenState to splash
 * content, 2 draws a NotFriend's profile image, 3 shows a string-resource text colored by a
 * FavoriteState, and any other index passes a WebViewCallback for a CommonWebView to g_2.a. Each
 * branch casts the receiver to its own type, so index and receiver must be paired at construction.
 * All branches share one gate on the changed bits and return Unit.a.
 */
package app.typography;

import app.lang.Unit;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.d0_2;
import androidx.compose.runtime.N0_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.j;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.viewinterop.g_2;

import app.colors.ThemeColors;
import app.dispatch2.JsonChatMapper;
import app.friends.NotFriend;
import app.shapes.AppShapes;
import app.support.AppUtils;

import com.mimeza.fromm.core.platform.web.CommonWebView;
import com.mimeza.fromm.core.platform.web.WebViewCallback;
import com.mimeza.fromm.fan.ui.splash.SplashState;
import com.mimeza.fromm.feature.favorite.screen.FavoriteComponents;
import com.mimeza.fromm.feature.favorite.screen.FavoriteState;

import app.functions.Function1;
import app.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int index;
    public final Object receiver;

    public ScreenContent(Object receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.a;
        switch (this.index) {
            case 0:
                j contentComposer = (j) composerArg;
                // The body runs unless the low two bits of changed equal 2 and y() returns true,
                // in which case O() is called instead. Example: changed 2 with y() true calls O();
                // changed 0 or 3 runs the body whatever y() returns.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) contentComposer).y()) {
                    ((androidx.compose.runtime.internal.a_2) this.receiver).invoke(contentComposer, 0);
                } else {
                    ((n_2) contentComposer).O();
                }
                return unit;
            case 1:
                j splashComposer = (j) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) splashComposer).y()) {
                    // The receiver is read through getValue on each invocation, so the SplashState
                    // used is whatever it holds at that moment.
                    JsonChatMapper.splashContent(((SplashState) ((N0_2) this.receiver).getValue()).screenState, splashComposer, 0);
                } else {
                    ((n_2) splashComposer).O();
                }
                return unit;
            case 2:
                j profileComposer = (j) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) profileComposer).y()) {
                    NotFriend notFriend = (NotFriend) this.receiver;
                    // The modifier is built from p_2.b and 96 through U_2.g, then e_2.b with
                    // AppShapes.circle; the image URL and favorite flag come straight from the
                    // NotFriend.
                    FavoriteComponents.profileImage(0, profileComposer, androidx.compose.ui.draw.e_2.b(U_2.g(p_2.b, 96), AppShapes.circle), notFriend.profile.imageUrl, notFriend.isFavorite);
                } else {
                    ((n_2) profileComposer).O();
                }
                return unit;
            case 3:
                j emptyComposer = (j) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) emptyComposer).y()) {
                    // string resource id
                    String stringResource = AppUtils.stringResource(2131952230, emptyComposer);
                    FavoriteState favoriteState = (FavoriteState) this.receiver;
                    long textColor;
                    // isActive picks the color from the ThemeColors in LocalColors: true gives
                    // primaryFixedDim, false gives secondaryContainer. Each branch calls U with
                    // its own key, and both reach the single p(false) below.
                    if (favoriteState.isActive) {
                        ((n_2) emptyComposer).U(165547544);
                        textColor = ((ThemeColors) ((n_2) emptyComposer).k(ThemeLocal.LocalColors)).primaryFixedDim();
                    } else {
                        ((n_2) emptyComposer).U(165549130);
                        textColor = ((ThemeColors) ((n_2) emptyComposer).k(ThemeLocal.LocalColors)).secondaryContainer();
                    }
                    ((n_2) emptyComposer).p(false);
                    // The text uses the color chosen above and the body3_Normal style read from
                    // LocalTypography.
                    d0_2.b(stringResource, U_2.m(p_2.b, null, 3), textColor, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.j(3), 0L, 0, false, 0, 0, null, ((AppTypography) ((n_2) emptyComposer).k(ThemeLocal.LocalTypography)).body3_Normal, emptyComposer, 48, 0, 65016);
                } else {
                    ((n_2) emptyComposer).O();
                }
                return unit;
            default:
                j webComposer = (j) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((n_2) webComposer).y()) {
                    CommonWebView commonWebView = (CommonWebView) this.receiver;
                    n_2 composer = (n_2) webComposer;
                    composer.U(1973906672);
                    boolean changed = composer.i(commonWebView);
                    Object rememberedValue = composer.I();
                    // A new WebViewCallback is built and stored with f0 only when i(commonWebView)
                    // returns true or I() returns i.a; otherwise the object from I() is reused.
                    if (changed || rememberedValue == i.a) {
                        rememberedValue = new WebViewCallback(commonWebView, 1);
                        composer.f0(rememberedValue);
                    }
                    composer.p(false);
                    // The callback goes to g_2.a as a Function1 together with U_2.c.
                    g_2.a((Function1) rememberedValue, U_2.c, null, composer, 48, 4);
                } else {
                    ((n_2) webComposer).O();
                }
                return unit;
        }
    }
}
