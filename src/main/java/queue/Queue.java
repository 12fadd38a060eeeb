/*
 * Minimal queue contract in which offer adds, poll removes and may throw.
 */
package queue;

public interface Queue<T> {
    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
