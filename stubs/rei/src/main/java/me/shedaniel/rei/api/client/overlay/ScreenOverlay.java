// Stand-in for REI's ScreenOverlay: the entry list, the favorites and the search field over a container screen.
package me.shedaniel.rei.api.client.overlay;

import java.util.Optional;

import me.shedaniel.rei.api.client.gui.widgets.TextField;

public final class ScreenOverlay {
    private final OverlayListWidget entryList;
    private final OverlayListWidget favorites;
    private final TextField search;

    public ScreenOverlay(OverlayListWidget entryList, OverlayListWidget favorites, TextField search) {
        this.entryList = entryList;
        this.favorites = favorites;
        this.search = search;
    }

    public OverlayListWidget getEntryList() {
        return entryList;
    }

    public Optional<OverlayListWidget> getFavoritesList() {
        return Optional.of(favorites);
    }

    public TextField getSearchField() {
        return search;
    }
}
