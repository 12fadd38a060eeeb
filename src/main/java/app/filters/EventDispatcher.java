package app.filters;

import app.paint.BaseHelper;
import events.MessageEvent;

public final class EventDispatcher extends BaseHelper {
	public EventDispatcher() {
	}

	/**
	 * Receivers tell the events apart by the code alone: 1003 here and 1002 for hide.
	 */
	public static void postShowEvent() {
		MessageEvent event = new MessageEvent(1003);
		r7.c.b().f(event);
	}

	public static void postHideEvent() {
		MessageEvent event = new MessageEvent(1002);
		r7.c.b().f(event);
	}
}
