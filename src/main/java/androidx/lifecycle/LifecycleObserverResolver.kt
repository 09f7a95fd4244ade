/*
 * Resolves an integer type for each observer class: 2 when it can collect constructors that take
 * the observer, 1 otherwise. It stores the result in observerTypeCache and the constructors in
 * eventsByClass. getObserverType first looks for a generated adapter class by name, then scans
 * declared methods for OnLifecycleEvent. Failing both, it merges the constructor lists of the
 * class's LifecycleObserver supertypes, resolving each supertype recursively through the same
 * caches. createAdapter takes one of those constructors together with an observer instance.
 */
package androidx.lifecycle

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap

/**
 * Has no instance members; all behaviour sits in the companion and is exposed to Java as statics
 * through JvmField and JvmStatic.
 */
abstract class LifecycleObserverResolver {

    companion object {
        /**
         * Holds the final type per class, 1 or 2; once a class is stored here, later calls return
         * the stored value without any reflection.
         */
        @JvmField
        val observerTypeCache = HashMap<Class<*>, Int>()

        /**
         * Holds constructor lists for classes resolved to type 2; the supertype merge below
         * depends on every type-2 class having an entry here.
         */
        @JvmField
        val eventsByClass = HashMap<Class<*>, List<Constructor<*>>>()

        /**
         * Returns 2 when it can collect constructors for klass, else 1; it recurses only into
         * supertypes that are LifecycleObserver subtypes, and each of those is cached as it
         * resolves.
         */
        @JvmStatic
        fun getObserverType(klass: Class<*>): Int {
            val cachedType = observerTypeCache[klass]
            if (cachedType != null) {
                return cachedType
            }

            var type = 1
            // Classes without a canonical name, such as anonymous or local classes, skip every
            // lookup and are cached as 1.
            if (klass.canonicalName != null) {
                var adapterConstructor: Constructor<*>? = null
                try {
                    val pkg = klass.getPackage()
                    val fullPackage = klass.canonicalName
                    val packageName = if (pkg != null) pkg.getName() else ""
                    // Example: canonical name a.b.Outer.Inner in package a.b gives name
                    // Outer.Inner, adapterName Outer_Inner_LifecycleAdapter and lookup class
                    // a.b.Outer_Inner_LifecycleAdapter; in the default package the prefix and its
                    // dot are left out.
                    val name =
                        if (packageName.length == 0) fullPackage else fullPackage.substring(packageName.length + 1)
                    val adapterName = name.replace(".", "_") + "_LifecycleAdapter"
                    val fullClassName = if (packageName.length == 0) adapterName else "$packageName.$adapterName"
                    val aClass = Class.forName(fullClassName)
                    // The adapter must declare a constructor whose single parameter is exactly
                    // klass; an adapter without one aborts with RuntimeException rather than
                    // falling back to the annotation scan.
                    val potentialConstructor = aClass.getDeclaredConstructor(klass)
                    if (!potentialConstructor.isAccessible) {
                        potentialConstructor.setAccessible(true)
                    }
                    adapterConstructor = potentialConstructor
                } catch (e: ClassNotFoundException) {
                    // A missing adapter class is the ordinary case and leads on to the annotation
                    // scan.
                    adapterConstructor = null
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                }
                if (adapterConstructor != null) {
                    // An adapter takes precedence over annotations and supertypes, and the stored
                    // list holds only this one constructor.
                    eventsByClass[klass] = listOf(adapterConstructor)
                    type = 2
                } else {
                    val infoCache = ClassesInfoCache.c
                    // A non-null Boolean stored for klass is used in place of the method scan
                    // below.
                    val cachedHasLifecycleMethods = infoCache.b[klass]
                    var hasLifecycleMethods = false
                    if (cachedHasLifecycleMethods == null) {
                        val declaredMethods = try {
                            klass.declaredMethods
                        } catch (e: NoClassDefFoundError) {
                            throw IllegalArgumentException(
                                "The observer class has some methods that use newer APIs "
                                        + "which are not available in the current OS version. Lifecycles "
                                        + "cannot access even other methods so you should make sure that "
                                        + "your observer classes only access framework classes that are "
                                        + "available in your min API level OR use lifecycle:compiler "
                                        + "annotation processor.", e
                            )
                        }
                        val size = declaredMethods.size
                        var i = 0
                        // Stops at the first method carrying OnLifecycleEvent; reaching the end
                        // without one records false, so a repeat lookup skips the scan.
                        while (true) {
                            if (i >= size) {
                                infoCache.b.put(klass, false)
                                hasLifecycleMethods = false
                                break
                            }
                            if (declaredMethods[i].getAnnotation(OnLifecycleEvent::class.java) != null) {
                                infoCache.a(klass, declaredMethods)
                                hasLifecycleMethods = true
                                break
                            }
                            i++
                        }
                    } else {
                        hasLifecycleMethods = cachedHasLifecycleMethods
                    }
                    // Observers with annotated methods keep the reflective type.
                    if (!hasLifecycleMethods) {
                        // With no annotated methods, klass draws on its LifecycleObserver
                        // supertypes: if any of them resolves to 1, klass becomes 1 at once.
                        // Otherwise their lists are concatenated, superclass first and then
                        // interfaces in declaration order, with duplicates kept.
                        val superclass = klass.superclass
                        var adapterConstructors: MutableList<Constructor<*>>? = null
                        if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                            if (getObserverType(superclass) == 1) {
                                type = 1
                                observerTypeCache.put(klass, 1)
                                return type
                            }
                            // The non-null assertion holds because every path that yields type 2
                            // has stored a list for that class.
                            val superclassConstructors = eventsByClass[superclass]!!
                            adapterConstructors = ArrayList<Constructor<*>>(superclassConstructors)
                        }
                        val interfaces = klass.interfaces
                        for (intrface in interfaces) {
                            if (intrface == null || !LifecycleObserver::class.java.isAssignableFrom(intrface)) {
                                continue
                            }
                            // Example: a class whose only observer interface is LifecycleObserver
                            // itself returns 1 here, since that interface has no adapter, no
                            // annotated methods and no observer supertypes.
                            if (getObserverType(intrface) == 1) {
                                type = 1
                                observerTypeCache.put(klass, 1)
                                return type
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors =
                                    ArrayList<Constructor<*>>()
                            }
                            val intrfcConstructors = eventsByClass[intrface]!!
                            adapterConstructors.addAll(intrfcConstructors)
                        }
                        if (adapterConstructors != null) {
                            eventsByClass.put(klass, adapterConstructors)
                            type = 2
                        }
                    }
                }
            }
            // The no-canonical-name path, the annotated-method path and the merge path all cache
            // their result here.
            observerTypeCache.put(klass, type)
            return type
        }

        /**
         * Calls the constructor with the observer as its only argument. Reflective failures are
         * rethrown inside RuntimeException, and an exception from the constructor body arrives
         * wrapped in InvocationTargetException. The ClassCastException thrown after construction
         * is not among the caught types, so it leaves the method as is.
         */
        @JvmStatic
        fun createAdapter(
            constructor: Constructor<*>,
            observer: LifecycleObserver,
        ) {
            try {
                constructor.newInstance(observer)!!
                // The created instance can never be used as an adapter, so the cast always fails.
                throw ClassCastException()
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
    }
}
