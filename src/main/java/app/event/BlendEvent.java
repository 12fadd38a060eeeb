package app.event;

/**
 * Asks the photo-editing page to close a panel; WeldaNiaFragment switches on type (2005, 2006).
 */
public final class BlendEvent {
    public int type;
}
