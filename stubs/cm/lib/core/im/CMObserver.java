package cm.lib.core.im;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cm.lib.core.in.ICMObserver;

/**
 * Stand-in for the CM library's observer base: a listener added with an owner is dropped when
 * the owner is destroyed.
 */
public class CMObserver<T> implements ICMObserver<T> {
    private final List<T> mListenerList = new CopyOnWriteArrayList<>();

    @Override
    public void addLifecycleListener(T listener, LifecycleOwner owner) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mListenerList.remove(listener);
            }
        });
    }

    @Override
    public List<T> getListenerList() {
        return mListenerList;
    }
}
