/*
 * Callback that holds a dark-theme flag, a content lambda and an index, and when invoked with a
 * composer re-calls one of two themed content functions with those stored values.
 */
package app.typography;

import app.lang.Unit;

import androidx.compose.runtime.j;

import com.mimeza.fromm.feature.chat.component.emoticon.select.component.EmoticonSelectComponents;

import app.functions.Function2;

public final class DeferredContent implements Function2 {
    public final androidx.compose.runtime.internal.a_2 content;
    public final boolean darkTheme;
    public final int index;

    public DeferredContent(boolean darkTheme, androidx.compose.runtime.internal.a_2 content, int changed, int index) {
        this.index = index;
        this.darkTheme = darkTheme;
        this.content = content;
    }

    // Restarts the themed composable selected by index.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        j composer = (j) composerArg;
        ((Integer) changedArg).getClass();
        // Index 0 is the value ThemeLocal.ThemeContent stores for itself; any other index goes to
        // EmoticonSelectComponents.themedContent. Both get the same darkTheme, content and
        // b_2.D(49).
        switch (this.index) {
            case 0:
                ThemeLocal.ThemeContent(this.darkTheme, this.content, composer, androidx.compose.runtime.b_2.D(49));
                break;
            default:
                EmoticonSelectComponents.themedContent(this.darkTheme, this.content, composer, androidx.compose.runtime.b_2.D(49));
                break;
        }
        return Unit.a;
    }
}
