package events;

/**
 * A message on the default EventBus; receivers tell the messages apart by the code alone.
 */
public final class MessageEvent {
    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
