// Stand-in for REI's ScreenOverlay: the entry list, the favorites and the search field over a container screen.
package me.shedaniel.rei.api.client.overlay;

import java.util.Optional;
import me.shedaniel.rei.api.client.gui.widgets.TextField;

public record ScreenOverlay(OverlayListWidget getEntryList, OverlayListWidget favorites, TextField search) {

	public Optional<OverlayListWidget> getFavoritesList() {
		return Optional.of(favorites);
	}
}
