package com.branevia.pocketlist.paper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import org.jspecify.annotations.Nullable;

/**
 * Remembered container places, most recent last, capped at {@link #MAX} so the oldest drop out.
 */
public final class Remembered {

    /** A block by world and position; a double chest is two of these. */
    public record Place(UUID world, int x, int y, int z) {

        /**
         * The key is the world UUID and the coordinates, separated by spaces. parse reads this
         * form back, and save writes one key per line.
         */
        public String key() {
            return world + " " + x + " " + y + " " + z;
        }

        public static @Nullable Place parse(String key) {
            String[] p = key.strip().split(" ");
            if (p.length != 4) {
                return null;
            }
            try {
                return new Place(UUID.fromString(p[0]), Integer.parseInt(p[1]),
                        Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            } catch (IllegalArgumentException bad) {
                return null;
            }
        }
    }

    public static final int MAX = 256;

    private final LinkedHashSet<Place> places = new LinkedHashSet<>();

    /** Re-adding moves a place to the end; the oldest go first once it's full. */
    public void add(Place place) {
        // A LinkedHashSet keeps an existing element's position when it is added again, so it is
        // removed first to move it to the end.
        places.remove(place);
        places.add(place);
        while (places.size() > MAX) {
            // Iteration follows insertion order, so the first element is the oldest.
            places.remove(places.iterator().next());
        }
    }

    public boolean remove(Place place) {
        return places.remove(place);
    }

    public boolean isEmpty() {
        return places.isEmpty();
    }

    public int size() {
        return places.size();
    }

    public List<Place> all() {
        return new ArrayList<>(places);
    }

    public String save() {
        StringBuilder out = new StringBuilder();
        for (Place place : places) {
            out.append(place.key()).append('\n');
        }
        return out.toString();
    }

    public static Remembered load(@Nullable String saved) {
        Remembered out = new Remembered();
        if (saved == null) {
            return out;
        }
        // Garbled or blank lines parse to null and are skipped. Loading goes through add, so only
        // the last MAX places are kept.
        for (String line : saved.split("\n")) {
            Place place = Place.parse(line);
            if (place != null) {
                out.add(place);
            }
        }
        return out;
    }
}
