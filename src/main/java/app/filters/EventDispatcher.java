/*
 * Posts a MessageEvent on the default EventBus: code 1003 from postShowEvent and 1002 from
 * postHideEvent.
 */
package app.filters;

import events.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
	public EventDispatcher() {
	}

	public static void postShowEvent() {
		MessageEvent event = new MessageEvent(1003);
		EventBus.getDefault().post(event);
	}

	public static void postHideEvent() {
		MessageEvent event = new MessageEvent(1002);
		EventBus.getDefault().post(event);
	}
}
