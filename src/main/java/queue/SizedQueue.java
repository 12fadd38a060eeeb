/*
 * Disposable queue of untyped Object elements that also reports its size.
 */
package queue;

import io.reactivex.disposables.Disposable;

public interface SizedQueue<T> extends Disposable, Queue<Object> {
    int size();
}
