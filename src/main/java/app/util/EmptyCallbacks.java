package app.util;

import functions.Procedure;
import functions.ValueConsumer;

/**
 * Shared no-op callbacks. Each is stateless, so the single static instances can be reused wherever
 * a listener must not be null.
 */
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

    /**
     * Overrides only toString, so every other behaviour comes from Procedure's own defaults.
     */
    public static final class EmptyAction implements Procedure {
        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements ValueConsumer<Object> {
        @Override
        public void accept(Object v) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }
}
