/*
 * Double-checked locking on a volatile field calls create once per Singleton object. A null result
 * is not cached, so create runs again on the next get.
 */
package com.zenderen.android.util;

/**
 * 懒加载单例，首次 get 时创建
 */
public abstract class Singleton<T> {

    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
