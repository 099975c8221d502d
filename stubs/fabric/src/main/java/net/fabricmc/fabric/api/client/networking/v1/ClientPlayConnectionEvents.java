// Stand-in for Fabric API's ClientPlayConnectionEvents: joining and leaving a world or server.
// The stand-in game has no network connection: listeners get null for the handler and the packet sender.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
	private ClientPlayConnectionEvents() {}

	public static final Event<Join> JOIN = new Event<>(all -> (handler, sender, client) -> all.forEach(l -> l.onPlayReady(handler, sender, client)));
	public static final Event<Disconnect> DISCONNECT = new Event<>(all -> (handler, client) -> all.forEach(l -> l.onPlayDisconnect(handler, client)));

	public interface Join {
		void onPlayReady(Object handler, Object sender, class_310 client);
	}

	public interface Disconnect {
		void onPlayDisconnect(Object handler, class_310 client);
	}
}
