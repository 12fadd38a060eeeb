package app.event;

/**
 * Asks the photo-editing page for an action; WeldaNiaFragment switches on type (1001-1004).
 */
public final class WeldaNiaEvent {
    public int type;
}
