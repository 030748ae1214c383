package cm.lib.core.in;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Stand-in for the CM library's observer interface: a manager that tells its listeners.
 */
public interface ICMObserver<T> {
    /** Adds the listener until the owner is destroyed. */
    void addLifecycleListener(T listener, LifecycleOwner owner);

    List<T> getListenerList();
}
