/*
 * Provides shared do-nothing callbacks: a Runnable, and an RxJava Action and Consumer that ignore
 * their calls and input. Each is one static instance, so callers can pass it wherever a callback
 * is required instead of null. toString returns the type's name.
 */
package app.util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class EmptyCallbacks {

    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final EmptyAction emptyAction = new EmptyAction();

    public static final EmptyConsumer emptyConsumer = new EmptyConsumer();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class EmptyAction implements Action {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override
        public void accept(Object v) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }
}
