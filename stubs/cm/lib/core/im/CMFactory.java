package cm.lib.core.im;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the CM library's factory base: createInstance gives one instance per interface,
 * of the class that the subclass put in mClassMap for it.
 */
public abstract class CMFactory {
    protected final Map<Class<?>, Class<?>> mClassMap = new HashMap<>();
    private final Map<Class<?>, Object> mInstanceMap = new HashMap<>();

    public synchronized <T> T createInstance(Class<T> type) {
        Object instance = mInstanceMap.get(type);
        if (instance == null) {
            try {
                instance = mClassMap.get(type).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | NullPointerException e) {
                throw new IllegalArgumentException("no implementation of " + type.getName(), e);
            }
            mInstanceMap.put(type, instance);
        }
        return type.cast(instance);
    }
}
