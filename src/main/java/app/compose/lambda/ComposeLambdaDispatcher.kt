/*
 * A single two-argument function object runs one of many unrelated bodies, chosen by the integer
 * kind fixed at construction. The bodies fall into four groups: folds over coroutine context
 * elements (joining names, merging with interceptor ordering, counting, finding and updating
 * thread-context state elements); a navigation controller saver that builds a Bundle; preview
 * calls that receive a composer; and bodies that only check argument types. Every branch casts
 * both arguments to the types it expects, so calling an instance with another kind's arguments
 * throws ClassCastException. Branch 17 writes into the ContextState it receives, while the other
 * branches return new values.
 */
package app.compose.lambda

import android.os.Bundle
import androidx.compose.runtime.b_2
import androidx.compose.runtime.j
import androidx.compose.ui.input.pointer.o_2
import bundles.BundleHelper
import coil3.network.g_2
import com.mimeza.fromm.common.compose.components.dialog.DialogPreviews
import com.mimeza.fromm.core.platform.media.DurationCallbackBase
import com.mimeza.fromm.feature.inappweb.component.InAppWebComponents
import coroutine.Context
import coroutine.ContextElement
import coroutine.Interceptor
import coroutine.InterceptorKey
import functions.Lambda2
import kotlin.collections.m_2
import kotlin.collections.x_2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.EmptyCoroutineContext
import media.MediaItem
import navigation.BackStackEntry
import navigation.NavControllerState
import navigation.RouteNavigator
import navigation.SavedEntryState
import previews.SamplePreviews
import screens.ScreenPreviews
import source.ItemSource
import threadcontext.ContextState
import threadcontext.ContextStateElement
import unit.UnitValue
import widgets.WidgetPreviews
import java.util.AbstractList

/**
 * Two-argument lambdas grouped into one class; [kind] selects which body runs.
 */
class ComposeLambdaDispatcher(@JvmField val kind: Int) : Lambda2 {

    /**
     * The first argument is discarded, and only the second becomes the kind.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Kinds 0 through 21 have their own branches, and any other value runs the widget preview
     * branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val change = p1 as o_2
                // The Float is only type-checked, and its value is not used.
                p2 as Float
                change.a()
                UnitValue.INSTANCE
            }

            1 -> {
                val acc = p1 as String
                val element = p2 as ContextElement
                // This folds element descriptions into one comma-separated string. Starting from
                // an empty string with elements A and then B, it yields "A" and then "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }

            2 -> {
                val acc = p1 as Context
                val element = p2 as ContextElement
                var context: Context = element
                // Any element with the same key is removed from the accumulator, so the new
                // element replaces it instead of appearing twice.
                val remaining: Context = acc.minusKey(element.getKey())
                // If nothing else remains, the result is just the new element.
                if (remaining !== EmptyCoroutineContext) {
                    // The continuation interceptor is kept as the outermost element.
                    val interceptor = remaining.get(InterceptorKey.INSTANCE) as Interceptor?
                    context = if (interceptor == null) {
                        CombinedContext(element, remaining)
                    } else {
                        val left: Context = remaining.minusKey(InterceptorKey.INSTANCE)
                        if (left === EmptyCoroutineContext) {
                            // Only the interceptor and the new element remain, so the interceptor
                            // wraps the element directly.
                            CombinedContext(interceptor, context)
                        } else {
                            // The new element is nested with the rest of the context, and the
                            // interceptor wraps the whole.
                            CombinedContext(interceptor, CombinedContext(element, left))
                        }
                    }
                }
                context
            }

            3 -> {
                // This argument is only type-checked and is not used afterwards.
                p1 as androidx.compose.runtime.saveable.b_2
                val controller = p2 as NavControllerState
                val impl = controller.impl
                val backStackStates = impl.backStackStates
                val backQueue = impl.backQueue
                val backStackMap = impl.backStackMap
                val navigatorNames = ArrayList<String>()
                x_2.D()
                // This bundle collects each navigator's saved state, keyed by the navigator's
                // name.
                val navigatorState = BundleHelper.bundleOf()
                for (navigatorEntry in x_2.P(impl.navigatorProvider.navigators).entries) {
                    val name = navigatorEntry.key as String
                    val savedNavigatorState = (navigatorEntry.value as RouteNavigator).onSaveState()
                    // A navigator whose onSaveState returns null is left out of both the names
                    // list and the bundle.
                    if (savedNavigatorState != null) {
                        navigatorNames.add(name)
                        g_2.F(navigatorState, name, savedNavigatorState)
                    }
                }
                // The state stays null until some part actually needs saving, and each later
                // section creates the bundle on first use.
                var state: Bundle?
                if (!navigatorNames.isEmpty()) {
                    x_2.D()
                    state = BundleHelper.bundleOf()
                    g_2.H(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                    g_2.F(state, "android-support-nav:controller:navigatorState", navigatorState)
                } else {
                    state = null
                }
                // Each back-queue entry becomes its own bundle holding its id, destination id,
                // arguments and saved registry state, kept in queue order.
                if (!backQueue.isEmpty()) {
                    if (state == null) {
                        x_2.D()
                        state = BundleHelper.bundleOf()
                    }
                    val backStack = ArrayList<Bundle>()
                    for (entry in backQueue as Iterable<BackStackEntry>) {
                        val destinationId = entry.impl.destination.id
                        val entryId = entry.id
                        val stateHolder = entry.stateHolder
                        var args = stateHolder.arguments()
                        x_2.D()
                        val savedState = BundleHelper.bundleOf()
                        // The entry's saved-state registry writes its contents into savedState.
                        stateHolder.savedStateRegistryController.performSave(savedState)
                        x_2.D()
                        val entryBundle = BundleHelper.bundleOf()
                        g_2.G("nav-entry-state:id", entryId, entryBundle)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments are stored as an empty bundle, so the args key is
                        // always present.
                        if (args == null) {
                            x_2.D()
                            args = BundleHelper.bundleOf()
                        }
                        g_2.F(entryBundle, "nav-entry-state:args", args)
                        g_2.F(entryBundle, "nav-entry-state:saved-state", savedState)
                        backStack.add(entryBundle)
                    }
                    state.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                if (!backStackMap.isEmpty()) {
                    if (state == null) {
                        x_2.D()
                        state = BundleHelper.bundleOf()
                    }
                    // destIds and ids are filled in the same iteration, so position i in each
                    // refers to the same map entry. For example, the map {3→"a", 7→null} gives
                    // destIds [3, 7] and ids ["a", ""].
                    val destIds = IntArray(backStackMap.size)
                    val ids = ArrayList<String>()
                    var index = 0
                    for (mapEntry in backStackMap.entries) {
                        val destId = (mapEntry.key as Number).toInt()
                        var id = mapEntry.value as String?
                        val next = index + 1
                        destIds[index] = destId
                        if (id == null) {
                            // A null id becomes an empty string so that the two lists stay the
                            // same length.
                            id = ""
                        }
                        ids.add(id)
                        index = next
                    }
                    state.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                    g_2.H(state, "android-support-nav:controller:backStackIds", ids)
                }
                // Each saved stack id gets its own list under the prefixed key, and the id list
                // records which suffixed keys were written. For example, the id "x" is stored
                // under "android-support-nav:controller:backStackStates:x".
                if (!backStackStates.isEmpty()) {
                    if (state == null) {
                        x_2.D()
                        state = BundleHelper.bundleOf()
                    }
                    val stateIds = ArrayList<String>()
                    for (statesEntry in backStackStates.entries) {
                        val id = statesEntry.key as String
                        val savedStates: AbstractList<*> = statesEntry.value as m_2
                        stateIds.add(id)
                        val savedBundles = ArrayList<Bundle>()
                        for (saved in savedStates as AbstractList<SavedEntryState>) {
                            val record = saved.record
                            x_2.D()
                            val recordBundle = BundleHelper.bundleOf()
                            g_2.G("nav-entry-state:id", record.id as String, recordBundle)
                            recordBundle.putInt("nav-entry-state:destination-id", record.destinationId)
                            var args = record.args as Bundle?
                            if (args == null) {
                                x_2.D()
                                args = BundleHelper.bundleOf()
                            }
                            g_2.F(recordBundle, "nav-entry-state:args", args)
                            // The record's saved state is written as it stands, even when it is
                            // null.
                            g_2.F(recordBundle, "nav-entry-state:saved-state", record.savedState as Bundle?)
                            savedBundles.add(recordBundle)
                        }
                        val key = "android-support-nav:controller:backStackStates:" + id
                        state.putParcelableArrayList(key, savedBundles)
                    }
                    g_2.H(state, "android-support-nav:controller:backStackStates", stateIds)
                }
                // The flag is written only when it is true, so false leaves the key absent.
                if (controller.deepLinkHandled) {
                    if (state == null) {
                        x_2.D()
                        state = BundleHelper.bundleOf()
                    }
                    state.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                // The result is null when no navigator saved anything, the queue, map and states
                // are all empty, and no deep link was handled.
                state
            }

            4 -> {
                val composer = p1 as j
                // The Int argument is cast but not used.
                p2 as Int
                DialogPreviews.DialogPreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            5 -> {
                val composer = p1 as j
                p2 as Int
                DialogPreviews.DialogActionsPreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            // Kinds 6, 7 and 8 only cast their arguments and return Unit.
            6 -> {
                p1 as String
                p2 as Throwable
                UnitValue.INSTANCE
            }

            7 -> {
                p1 as DurationCallbackBase
                p2 as String
                UnitValue.INSTANCE
            }

            8 -> {
                p1 as ItemSource
                p2 as List<*>?
                UnitValue.INSTANCE
            }

            9 -> {
                val composer = p1 as j
                p2 as Int
                ScreenPreviews.ScreenPreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            10 -> {
                p1 as Int
                val filePath = p2 as String
                // The file path is returned unchanged, and the Int is ignored.
                filePath
            }

            11 -> {
                val composer = p1 as j
                p2 as Int
                InAppWebComponents.InAppWebPreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            12 -> {
                p1 as Int
                val media = p2 as MediaItem
                // This returns the media item's key and ignores the Int argument.
                media.key()
            }

            13 -> {
                val composer = p1 as j
                p2 as Int
                SamplePreviews.SamplePreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            // Kinds 13 and 14 run the same preview.
            14 -> {
                val composer = p1 as j
                p2 as Int
                SamplePreviews.SamplePreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }

            15 -> {
                // Counts state elements; a count of zero yields the element itself.
                val element = p2 as ContextElement
                var result: Any? = p1
                if (element is ContextStateElement) {
                    // A non-Int accumulator counts as 1. Starting from 0, the first state element
                    // returns the element itself, the second sees that element and returns 2, and
                    // the third returns 3. Elements that are not state elements leave the
                    // accumulator as it is.
                    val count = (p1 as? Int) ?: 1
                    result = if (count == 0) element else Integer.valueOf(count + 1)
                }
                result
            }

            16 -> {
                var found = p1 as ContextStateElement?
                val element = p2 as ContextElement
                // The first state element found is kept, and any later ones are ignored.
                if (found == null) {
                    found = if (element is ContextStateElement) element else null
                }
                found
            }

            17 -> {
                val contextState = p1 as ContextState
                val element = p2 as ContextElement
                if (element is ContextStateElement) {
                    // The updated value and its element are stored at the same index, and then the
                    // index advances. The arrays therefore need a slot for every state element in
                    // the context.
                    val value = element.updateState(contextState.context)
                    val values = contextState.values
                    val index = contextState.index
                    values[index] = value
                    val elements = contextState.elements
                    contextState.index = index + 1
                    elements[index] = element
                }
                contextState
            }

            18 -> {
                val flag = p1 as Boolean
                p2 as ContextElement
                // The flag is returned unchanged, whatever the element is.
                flag
            }

            // Kinds 19 and 20 both add the element to the context.
            19 -> (p1 as Context).plus(p2 as ContextElement)

            20 -> (p1 as Context).plus(p2 as ContextElement)

            21 -> {
                val count = p1 as Int
                p2 as ContextElement
                // Every element is counted, whether it is a state element or not.
                count + 1
            }

            else -> {
                // This default branch covers every kind not listed above.
                val composer = p1 as j
                p2 as Int
                WidgetPreviews.WidgetPreview(b_2.D(1), composer)
                UnitValue.INSTANCE
            }
        }
    }
}
