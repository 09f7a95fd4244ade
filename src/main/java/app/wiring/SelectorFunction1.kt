/*
 * Maps one argument to a result picked by the selector fixed at construction. Selectors 0 to 2
 * pass a CorruptionException to the matching data store handler, and 3 and 14 read a
 * TranslationTypeDataModel value. Many selectors ignore obj and build a default exit or enter
 * transition. The rest are small tests and conversions, and a wrong argument type in any casting
 * branch throws.
 */
package app.wiring

import T0.c_2

import Zd.j

import androidx.compose.animation.t_2
import androidx.compose.animation.v_2
import androidx.compose.animation.x_2
import androidx.datastore.core.CorruptionException

import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.model.TranslationTypeDataModel

import app.ui.common.UiHelpers

class SelectorFunction1(@JvmField val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                return ArtiDataStoreModule.handleCorruption(obj as CorruptionException)
            }
            1 -> {
                return FanDataStoreModule.handleSessionCorruption(
                    obj as CorruptionException,
                );
            }
            2 -> {
                return FanDataStoreModule.handlePersistentCorruption(
                    obj as CorruptionException,
                );
            }
            3 -> {
                return (obj as TranslationTypeDataModel).value;
            }
            // Selectors 4 and 5 ignore obj and return fixed objects.
            4 -> return v_2.a;
            5 -> return x_2.a;
            // Exit and enter transitions alternate over 6 to 13, 18 and 19, and 25 to 28, and each
            // pair starts with exit.
            6 ->
                return UiHelpers.createDefaultExitTransition();
            7 ->
                return UiHelpers.createDefaultEnterTransition();
            8 ->
                return UiHelpers.createDefaultExitTransition();
            9 ->
                return UiHelpers.createDefaultEnterTransition();
            10 ->
                return UiHelpers.createDefaultExitTransition();
            11 ->
                return UiHelpers.createDefaultEnterTransition();
            12 ->
                return UiHelpers.createDefaultExitTransition();
            13 ->
                return UiHelpers.createDefaultEnterTransition();
            14 -> {
                return (obj as TranslationTypeDataModel).value;
            }
            15 -> {
                // Throws if obj is null or not a Boolean; otherwise the value is dropped and Unit
                // is returned.
                obj as Boolean;
                return Unit;
            }
            16 ->
                return t_2.d(null, 3);
            17 ->
                return t_2.h(null, 3);
            18 ->
                return UiHelpers.createDefaultExitTransition();
            19 ->
                return UiHelpers.createDefaultEnterTransition();
            20 ->
                return (obj as j).iterator();
            21 ->
                return obj;
            // Returns a Boolean that is true only for a null argument.
            22 ->
                return obj == null;
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. Selector 24 is
            // identical.
            23 ->
                return (obj as Int).toInt() / 2;
            24 ->
                return (obj as Int).toInt() / 2;
            25 ->
                return UiHelpers.createDefaultExitTransition();
            26 ->
                return UiHelpers.createDefaultEnterTransition();
            27 ->
                return UiHelpers.createDefaultExitTransition();
            28 ->
                return UiHelpers.createDefaultEnterTransition();
            else -> {
                // Every selector not listed, negative ones included, needs obj to be a c_2.
                return androidx.navigation.compose.a_2(androidx.lifecycle.v_2.b(obj as c_2));
            }
        }
    }
}
