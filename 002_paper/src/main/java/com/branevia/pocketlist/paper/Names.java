package com.branevia.pocketlist.paper;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;

/**
 * Turning what a player types into item keys.
 */
public final class Names {
    private Names() {
    }

    /**
     * Turns an item key into English words: {@code minecraft:acacia_boat} becomes {@code Acacia Boat};
     * any namespace works ({@code mymod:cool_block} -&gt; {@code Cool Block}).
     */
    public static String english(String key) {
        // Only the text after the first colon is used.
        String path = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        StringBuilder out = new StringBuilder();
        // Doubled separators give empty pieces, which are skipped.
        for (String word : path.split("[_/]")) {
            if (word.isEmpty()) continue;
            if (!out.isEmpty()) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        // Falls back to the raw key when nothing is left, e.g. "minecraft:".
        return out.isEmpty() ? key : out.toString();
    }

    /**
     * Turns typed words into a suggested add command when they name an item: a trailing number or
     * {@code stack} is kept as the amount; null when {@code isItem} does not recognise the rest.
     */
    public static @Nullable String suggestAdd(String[] args, Predicate<String> isItem) {
        if (args.length == 0) return null;
        int words = args.length;
        String last = args[args.length - 1];
        // A lone "64" or "stack" is tested as an item name, not taken as an amount.
        boolean amount = args.length > 1 && (last.chars().allMatch(Character::isDigit) || last.equalsIgnoreCase("stack"));
        if (amount) words--;
        String item = String.join(" ", Arrays.copyOfRange(args, 0, words));
        if (!isItem.test(key(item))) return null;
        return "add " + item + (amount ? " " + last : "");
    }

    /**
     * Drops a trailing number or {@code stack} from the words, leaving the item name. A single word is
     * always kept.
     */
    public static String[] withoutAmount(String[] words) {
        if (words.length < 2) return words;
        String last = words[words.length - 1];
        if (!last.chars().allMatch(Character::isDigit) && !last.equalsIgnoreCase("stack")) return words;
        return Arrays.copyOfRange(words, 0, words.length - 1);
    }

    /** {@code acacia boat} becomes {@code minecraft:acacia_boat}; a namespaced key passes through. */
    public static String key(String typed) {
        // Locale.ROOT keeps lowercasing independent of the server's language.
        String s = typed.strip().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_");
        // Any colon counts as a namespace, so "mymod:cool block" becomes "mymod:cool_block".
        return s.contains(":") ? s : "minecraft:" + s;
    }
}
