/*
 * Holds one shared SingletonHolder, built on the first getInstance call; the volatile field lets
 * other threads see the finished instance without taking the lock.
 */
package app.http;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;

    // Lazily created with double-checked locking.
    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}
