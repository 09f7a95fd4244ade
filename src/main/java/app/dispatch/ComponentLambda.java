/*
 * Defers a call to one of seven functions, chosen by stage, until it is invoked with a Composer
 * and a Number. Each constructor fixes stage and spreads its arguments over the generic slots
 * primary, secondary, tertiary, extra, onAction and flag. invoke casts those slots back to the
 * types that constructor stored and forwards them with a changed value from b_2.D, returning
 * Unit.INSTANCE. Slot meaning differs per stage, so a constructor and its matching case must be
 * edited together, or the casts throw ClassCastException.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.s_2;

import app.chat.model.ChatUserInfo;
import app.common.JsonDispatcher;
import app.controller.ProfileController;
import app.compose.utils.ComposeHelpers;
import app.chat.util.AppUtils;

import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.core.model.user.FanProfile$Gender;
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage;
import com.mimeza.fromm.feature.fan.profile.component.ProfileComponents;
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda shared by several components; {@code stage} selects the composable that is invoked. */
public final class ComponentLambda implements Function2 {
    /**
     * Selects the invoke branch: 0 through 5 have their own cases, and anything else, including
     * the 6 set by the TranslationLanguage constructor, reaches default.
     */
    public final int stage;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    /**
     * Declared as Function while its siblings are Object; depending on stage it holds a Function0
     * or a Function1, and invoke casts it to whichever that stage expects.
     */
    public final Function onAction;

    /**
     * The only way to reach stage 0 or 2, since every typed constructor below hard-codes 1, 3, 4,
     * 5 or 6; flag sits between secondary and tertiary, the same position case 0 forwards it in.
     */
    public ComponentLambda(Object primary, Object secondary, boolean flag, Object tertiary, Function onAction, Function extra, int changed, int stage) {
        this.stage = stage;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.tertiary = tertiary;
        this.onAction = onAction;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int i = this.stage;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                com.mimeza.fromm.fan.ExternalLinkLauncher linkLauncher = (com.mimeza.fromm.fan.ExternalLinkLauncher) this.primary;
                com.mimeza.fromm.core.platform.media.MediaPickerController mediaPicker = (com.mimeza.fromm.core.platform.media.MediaPickerController) this.secondary;
                ProfileController profileController = (ProfileController) this.tertiary;
                Function1 firstCallback = (Function1) this.onAction;
                Function1 secondCallback = (Function1) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Every other branch passes 1 to b_2.D, but this one passes 65; keep that constant
                // with this call.
                changed = androidx.compose.runtime.b_2.D(65);
                coil3.network.g_2.f(linkLauncher, mediaPicker, this.flag, profileController, firstCallback, secondCallback, composer, changed);
                return unit;
            }
            // Built by the three-string constructor: onAction then extra carry the two Function0
            // actions, passed to ConfirmDialog in that order with flag after them.
            case 1: {
                String first = (String) this.primary;
                String second = (String) this.secondary;
                String third = (String) this.tertiary;
                Function0 firstAction = (Function0) this.onAction;
                Function0 secondAction = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                JsonDispatcher.ConfirmDialog(first, second, third, firstAction, secondAction, this.flag, composer, changed);
                return unit;
            }
            // Only the general constructor leads here, so it must put an s_2 into tertiary and
            // Function0 values into onAction and extra, or these casts fail.
            case 2: {
                String first = (String) this.primary;
                String second = (String) this.secondary;
                s_2 modifier = (s_2) this.tertiary;
                Function0 firstAction = (Function0) this.onAction;
                Function0 secondAction = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                AppUtils.BottomButtonRow(first, second, this.flag, modifier, firstAction, secondAction, composer, changed);
                return unit;
            }
            // The slots are crossed relative to their names, with the modifier in extra and the
            // callback in onAction, as the stage-3 constructor stores them; flag is forwarded
            // first here.
            case 3: {
                String text = (String) this.primary;
                ChatUserInfo chatUserInfo = (ChatUserInfo) this.secondary;
                ChatUserLevel chatUserLevel = (ChatUserLevel) this.tertiary;
                s_2 modifier = (s_2) this.extra;
                Function1 callback = (Function1) this.onAction;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                ComposeHelpers.ArtiSettingsContent(this.flag, text, chatUserInfo, chatUserLevel, modifier, callback, composer, changed);
                return unit;
            }
            // In the gender layout, tertiary and extra carry the two Function0 actions and
            // onAction the Function1, which GenderSelector receives after them.
            case 4: {
                FanProfile$Gender gender = (FanProfile$Gender) this.primary;
                s_2 modifier = (s_2) this.secondary;
                Function0 firstAction = (Function0) this.tertiary;
                Function0 secondAction = (Function0) this.extra;
                Function1 callback = (Function1) this.onAction;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                ProfileComponents.GenderSelector(gender, this.flag, modifier, firstAction, secondAction, callback, composer, changed);
                return unit;
            }
            // The third callback lives in tertiary rather than a function slot; all three are cast
            // to Function1 and reach c_2.a in onAction, extra, tertiary order.
            case 5: {
                ArtiProfileViewModel artiProfileViewModel = (ArtiProfileViewModel) this.primary;
                String text = (String) this.secondary;
                Function1 firstCallback = (Function1) this.onAction;
                Function1 secondCallback = (Function1) this.extra;
                Function1 thirdCallback = (Function1) this.tertiary;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                com.bumptech.glide.c_2.a(artiProfileViewModel, text, this.flag, firstCallback, secondCallback, thirdCallback, composer, changed);
                return unit;
            }
            // Handles stage 6 and any stage above 5, so an unexpected stage ends up here and
            // depends on primary holding a TranslationLanguage.
            default: {
                TranslationLanguage translationLanguage = (TranslationLanguage) this.primary;
                s_2 modifier = (s_2) this.secondary;
                Function0 action = (Function0) this.tertiary;
                Function1 firstCallback = (Function1) this.onAction;
                Function1 secondCallback = (Function1) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.b_2.D(1);
                AppUtils.LanguageSelector(translationLanguage, this.flag, modifier, action, firstCallback, secondCallback, composer, changed);
                return unit;
            }
        }
    }

    /**
     * Fixes stage 3, with the modifier in extra and the callback in onAction, the crossed layout
     * case 3 expects.
     */
    public ComponentLambda(boolean flag, String text, ChatUserInfo chatUserInfo, ChatUserLevel chatUserLevel, s_2 modifier, Function1 callback, int changed) {
        this.stage = 3;
        this.flag = flag;
        this.primary = text;
        this.secondary = chatUserInfo;
        this.tertiary = chatUserLevel;
        this.extra = modifier;
        this.onAction = callback;
    }

    public ComponentLambda(String first, String second, String third, Function0 firstAction, Function0 secondAction, boolean flag, int changed) {
        this.stage = 1;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.onAction = firstAction;
        this.extra = secondAction;
        this.flag = flag;
    }

    /**
     * Fixes stage 4; because onAction takes the Function1 callback, the two Function0 actions move
     * into tertiary and extra.
     */
    public ComponentLambda(FanProfile$Gender gender, boolean flag, s_2 modifier, Function0 firstAction, Function0 secondAction, Function1 callback, int changed) {
        this.stage = 4;
        this.primary = gender;
        this.flag = flag;
        this.secondary = modifier;
        this.tertiary = firstAction;
        this.extra = secondAction;
        this.onAction = callback;
    }

    /**
     * Fixes stage 6, a value without its own case, so invoke reaches it through default.
     */
    public ComponentLambda(TranslationLanguage translationLanguage, boolean flag, s_2 modifier, Function0 action, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.stage = 6;
        this.primary = translationLanguage;
        this.flag = flag;
        this.secondary = modifier;
        this.tertiary = action;
        this.onAction = firstCallback;
        this.extra = secondCallback;
    }

    /**
     * Fixes stage 5 and parks the third callback in tertiary, because onAction and extra already
     * hold the first two.
     */
    public ComponentLambda(ArtiProfileViewModel artiProfileViewModel, String text, boolean flag, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, int changed) {
        this.stage = 5;
        this.primary = artiProfileViewModel;
        this.secondary = text;
        this.flag = flag;
        this.onAction = firstCallback;
        this.extra = secondCallback;
        this.tertiary = thirdCallback;
    }
}
