/*
 * Decides once per class whether an observer's lifecycle events go through generated adapter
 * constructors (kind 2) or reflective handling (kind 1). The answer is cached in eventKinds and
 * the constructor lists in adapterHandlers. resolveEventKind first looks for a generated adapter
 * class, then falls back to ReflectionCache's scan for annotated methods. Failing both, it merges
 * the adapter lists of supertypes that extend x21. Both maps are plain static HashMaps with no
 * locking.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LifecycleInfoCache {
    public static final HashMap eventKinds = new HashMap<>();
    public static final HashMap adapterHandlers = new HashMap<>();

    /**
     * Any reflective failure while constructing the adapter is rethrown wrapped in
     * RuntimeException.
     */
    public static void newAdapter(Constructor constructor, x21 observer) {
        try {
            constructor.newInstance(observer).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    // Returns 2 when generated adapters are registered for the class, otherwise 1.
    public static int resolveEventKind(Class klass) {
        Integer cached = (Integer) eventKinds.get(klass);
        if (cached != null) {
            return cached;
        }
        // Anonymous and local classes have a null canonical name, so they skip every lookup and
        // are cached as kind 1.
        String canonicalName = klass.getCanonicalName();
        int kind = 1;
        if (canonicalName != null) {
            List list = null;
            AccessibleObject constructor;
            try {
                Package pkg = klass.getPackage();
                String adapterName = klass.getCanonicalName();
                String packageName;
                if (pkg != null) {
                    packageName = pkg.getName();
                } else {
                    packageName = "";
                }
                packageName.getClass();
                // Strips the package prefix and its dot. For example, class a.b.Outer.Inner in
                // package a.b becomes Outer.Inner, then Outer_Inner_LifecycleAdapter, and is
                // loaded as a.b.Outer_Inner_LifecycleAdapter. In the default package the name is
                // used unprefixed.
                if (packageName.length() != 0) {
                    adapterName.getClass();
                    adapterName = adapterName.substring(packageName.length() + 1);
                }
                adapterName.getClass();
                String concat = StringUtils.replace(adapterName, ".", "_").concat("_LifecycleAdapter");
                // The adapter must declare a constructor taking the observer class. A found
                // adapter class without one raises RuntimeException, while a missing class falls
                // back to reflection.
                constructor = Class.forName(packageName.length() != 0 ? packageName + "." + concat : concat).getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException unused) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                adapterHandlers.put(klass, AdapterFactory.listOf(constructor));
                kind = 2;
            } else {
                ReflectionCache cache = ReflectionCache.instance;
                HashMap hasLifecycleMethods = cache.hasLifecycleMethods;
                Boolean known = (Boolean) hasLifecycleMethods.get(klass);
                boolean hasMethods;
                // Scan results are memoized in ReflectionCache. The scan stops at the first method
                // carrying LifecycleEventHandler and hands all declared methods to createInfo;
                // only the no-match result is stored here as FALSE.
                if (known == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    int length = declaredMethods.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            hasLifecycleMethods.put(klass, Boolean.FALSE);
                            hasMethods = false;
                            break;
                        }
                        if (declaredMethods[index].getAnnotation(LifecycleEventHandler.class) != null) {
                            cache.createInfo(klass, declaredMethods);
                            hasMethods = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    hasMethods = known;
                }
                // Supertypes are consulted only when the class itself has no annotated handlers; a
                // class that has them stays kind 1.
                if (!hasMethods) {
                    Class superclass = klass.getSuperclass();
                    // A superclass that resolves to kind 1 makes this class kind 1 at once,
                    // without looking at interfaces. Otherwise the superclass's adapter list is
                    // copied, so extending it leaves the superclass's entry unchanged.
                    if (superclass != null && x21.class.isAssignableFrom(superclass)) {
                        superclass.getClass();
                        if (resolveEventKind(superclass) == 1) {
                            eventKinds.put(klass, kind);
                            return kind;
                        }
                        Object superHandlers = adapterHandlers.get(superclass);
                        superHandlers.getClass();
                        list = new ArrayList<>((Collection) superHandlers);
                    }
                    Class[] interfaces = klass.getInterfaces();
                    interfaces.getClass();
                    // Each x21-typed interface is resolved the same way. Any interface at kind 1
                    // forces kind 1; otherwise its adapters are appended after the superclass's.
                    for (Class cls : interfaces) {
                        if (cls != null && x21.class.isAssignableFrom(cls)) {
                            cls.getClass();
                            if (resolveEventKind(cls) == 1) {
                                eventKinds.put(klass, kind);
                                return kind;
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            Object handlers = adapterHandlers.get(cls);
                            handlers.getClass();
                            list.addAll((Collection) handlers);
                        }
                    }
                    // The list stays null when no supertype extends x21, which leaves kind 1. For
                    // example, a class with one adapter-backed interface ends as kind 2 with that
                    // interface's list.
                    if (list != null) {
                        adapterHandlers.put(klass, list);
                        kind = 2;
                    }
                }
            }
        }
        // The entry is written only after recursion, so every supertype visited is already cached
        // by this point.
        eventKinds.put(klass, kind);
        return kind;
    }
}
