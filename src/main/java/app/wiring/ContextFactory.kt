/*
 * Produces a value from the held Context according to the selector: data store files, a navigation
 * object, Firebase sessions objects, or the u3.a_2 result. Any other selector instead runs a side
 * effect on the application and returns Unit.
 */
package app.wiring

import android.content.Context

import androidx.navigation.compose.o_2

import com.google.firebase.sessions.FirebaseSessionsComponent
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.fan.FanApplication

class ContextFactory(@JvmField val context: Context, @JvmField val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return ArtiDataStoreModule.resolveDataStoreFile(context)
            1 -> return FanDataStoreModule.resolveSessionDataStoreFile(context)
            2 -> return FanDataStoreModule.resolvePersistentDataStoreFile(context)
            3 ->
                return o_2.h(context)
            4 ->
                return FirebaseSessionsComponent.MainModule.Companion.a(context)
            5 ->
                return FirebaseSessionsComponent.MainModule.Companion.b(context)
            6 -> return u3.a_2(context)
            else -> {
                // Any selector other than 0 to 6 needs context to be a FanApplication, or the cast
                // throws ClassCastException. resetScope runs before applyThemeOrFallback.
                val fanApplication = context as FanApplication
                fanApplication.resetScope()
                fanApplication.applyThemeOrFallback()
                return Unit
            }
        }
    }
}
