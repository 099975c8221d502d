/*
 * Handles /pocket for Paper's Brigadier bridge: suggest offers tab completions, and execute reads
 * the first word, sends it to a handler that edits the player's active list, then saves and
 * recounts only when that handler reports a change. Two per-player maps keep state between calls.
 * pending holds a recipe choice that add recipe or breakdown opened and that a later /pocket pick
 * consumes or cancels. deleteAsked holds the time of a first /pocket delete, which a second delete
 * within the confirm window completes. selftest and help are the only words that run without a
 * player executor.
 */
package com.branevia.pocketlist.paper;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Tag;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.WritableBookMeta;
import org.bukkit.plugin.Plugin;
import org.jspecify.annotations.Nullable;

/**
 * The /pocket command. Add and change lines, shape the sidebar, and keep several lists:
 * the active one is what the sidebar and /pocket show.
 */
final class PocketCommand implements BasicCommand {

    /**
     * The first words completion offers and execute accepts; any other non-empty first word is
     * answered as unknown before the switch runs, so a new subcommand needs both an entry here and
     * a case below.
     */
    private static final List<String> WORDS = List.of(
            "add", "need", "remove", "clear", "new", "use", "next", "prev",
            "lists", "rename", "delete", "breakdown", "pick", "hud", "page", "help",
            "selftest", "paste");
    /**
     * How long a first /pocket delete stays open, in milliseconds; the test is "more than", so a
     * second delete exactly 3000 ms later still confirms.
     */
    private static final long CONFIRM_MS = 3000;

    /**
     * Per-player lists and sidebar settings, read through lists() and written back through save(),
     * lines() and hud().
     */
    private final PlayerData data;
    private final Counter counter;
    private final Plugin plugin;
    private final Settings settings;
    /** One outstanding recipe prompt per player: the line key (or "+amount|item" for add recipe) plus the choices. */
    private final Map<UUID, Pending> pending = new HashMap<>();
    /** When each player last asked for /pocket delete, for the two-step. */
    private final Map<UUID, Long> deleteAsked = new HashMap<>();

    /**
     * recipes keep the order in which offer numbered them, so "/pocket pick n" takes index n - 1.
     */
    private record Pending(String key, List<FoundRecipe> recipes) {}

    PocketCommand(PlayerData data, Counter counter, Plugin plugin, Settings settings) {
        this.data = data;
        this.counter = counter;
        this.plugin = plugin;
        this.settings = settings;
    }

    /**
     * Paper checks this before suggest or execute; selftest also needs pocketlist.admin.
     */
    @Override
    public String permission() {
        return "pocketlist.use";
    }

    @Override
    public Collection<String> suggest(CommandSourceStack source, String[] args) {
        // With no arguments yet the prefix is empty, so every word is offered.
        if (args.length <= 1) return starting(WORDS, args.length == 1 ? args[0] : "");
        // Lowercased so that "ADD" or "Add" still gets the add completions.
        String word = args[0].toLowerCase(Locale.ROOT);
        if (args.length == 2) {
            switch (word) {
                case "add" -> {
                    // itemWords has matched the prefix already, also after "minecraft:".
                    List<String> all = starting(List.of("hand", "recipe"), args[1]);
                    all.addAll(itemWords(args[1]));
                    return all;
                }
                case "need", "remove", "breakdown" -> { return itemWords(args[1]); }
                case "clear" -> { return starting(List.of("done", "all"), args[1]); }
                case "hud" -> { return starting(List.of("on", "off", "lines"), args[1]); }
                case "pick" -> { return starting(List.of("1", "2", "3", "cancel"), args[1]); }
                case "paste" -> { return starting(List.of("book"), args[1]); }
                // A non-player executor gets no names; the block ends, the three-word check does
                // not match, and the empty list is returned.
                case "use" -> {
                    if (source.getExecutor() instanceof Player p) {
                        List<String> names = new ArrayList<>();
                        for (PocketListData l : data.lists(p).lists) names.add(l.name);
                        return starting(names, args[1]);
                    }
                }
                default -> {
                }
            }
        }
        // The third word is an item for "add recipe" and an amount for a plain add.
        if (args.length == 3) {
            if (word.equals("add") && args[1].equalsIgnoreCase("recipe")) {
                return itemWords(args[2]);
            }
            if (word.equals("add")) return starting(List.of("1", "16", "64", "stack"), args[2]);
        }
        return List.of();
    }

    /**
     * Keeps the words that start with the prefix, ignoring case, in their original spelling and
     * order; an empty prefix keeps all of them.
     */
    private static List<String> starting(List<String> words, String prefix) {
        String p = prefix.toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String w : words) if (w.toLowerCase(Locale.ROOT).startsWith(p)) out.add(w);
        return out;
    }

    /**
     * Offers the path part of each item key, never the namespace, even when the prefix was typed
     * with "minecraft:". For example, "oak" and "minecraft:oak" both match oak_log through its
     * path or its full key, and both give "oak_log".
     */
    private static List<String> itemWords(String prefix) {
        String p = prefix.toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (Material m : Material.values()) {
            if (!m.isItem() || m.isAir()) continue;
            String path = m.getKey().getKey();
            if (path.startsWith(p) || (p.contains(":") && m.getKey().toString().startsWith(p))) {
                out.add(path);
            }
            // Checked after each material, so at most 200 suggestions are returned, whatever the
            // prefix.
            if (out.size() >= 200) return out;
        }
        return out;
    }

    @Override
    public void execute(CommandSourceStack source, String[] args) {
        CommandSender sender = source.getSender();
        // No arguments gives the empty word, which shows the list.
        String word = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);

        // selftest and help come before the player check, so a console can run them.
        if (word.equals("selftest")) {
            if (!sender.hasPermission("pocketlist.admin")) {
                fail(sender, "Pocket List: selftest is for operators.");
                return;
            }
            SelfTest.run(sender, plugin, settings);
            return;
        }
        if (word.equals("help")) {
            help(sender);
            return;
        }
        // The predicate tells Names.suggestAdd which keys name real, non-air items; a suggestion
        // becomes a button that runs "/pocket " plus that suggestion.
        if (!word.isEmpty() && !WORDS.contains(word)) {
            String meant = Names.suggestAdd(args, k -> {
                Material m = Material.matchMaterial(k);
                return m != null && m.isItem() && !m.isAir();
            });
            if (meant != null) {
                sender.sendMessage(Component.text(
                        "Pocket List: unknown: " + args[0] + ". Did you mean /pocket " + meant + "? ",
                        NamedTextColor.RED).append(ChatList.button(
                                "yes, add it", "/pocket " + meant, "/pocket " + meant)));
            } else {
                fail(sender, "Pocket List: unknown: " + args[0] + ". /pocket help lists the commands.");
            }
            return;
        }

        // The executor, not the sender, must be a player, so "/execute as <player> run pocket ..."
        // acts on that player's list while earlier messages go to the sender.
        if (!(source.getExecutor() instanceof Player player)) {
            fail(sender, "Pocket List: the list belongs to a player; only /pocket selftest and /pocket help work from here.");
            return;
        }

        // Handlers below work on this active list; next, prev, use, new and delete change which
        // list is active.
        Lists lists = data.lists(player);
        PocketListData list = lists.active();
        // Drops the subcommand word; the zero-argument case is special-cased because
        // copyOfRange(args, 1, 0) would throw, since from would exceed to.
        String[] rest = args.length == 0 ? new String[0] : Arrays.copyOfRange(args, 1, args.length);
        // Starts true so every editing case saves unless it sets false; read-only cases, failures
        // and prompts set it to false.
        boolean changed = true;

        switch (word) {
            case "" -> {
                changed = false;
                ChatList.show(player, lists, 1);
            }
            case "page" -> {
                changed = false;
                // A page word that isn't a number falls back to page 1.
                ChatList.show(player, lists, rest.length > 0 ? parseInt(rest[0], 1) : 1);
            }
            case "add" -> changed = add(player, list, rest);
            case "need" -> changed = need(player, list, rest);
            case "remove" -> {
                // The words go through Names.withoutAmount, then the line is looked up by the
                // joined text as typed and, failing that, by its Names.key form.
                rest = Names.withoutAmount(rest);
                Entry e = rest.length > 0 ? list.find(String.join(" ", rest)) : null;
                if (e == null) e = rest.length > 0 ? list.find(Names.key(String.join(" ", rest))) : null;
                if (e == null) {
                    fail(player, "Pocket List: that line isn't on the list.");
                    changed = false;
                } else {
                    list.entries.remove(e);
                    say(player, "Took " + e.name() + " off the list.");
                }
            }
            case "clear" -> {
                // Only "all" empties the list; no word, "done" or anything else drops just the
                // finished lines through clearDone. For example, 5 lines with 2 done leave 3 and
                // report "Took 2 finished lines off."
                if (rest.length > 0 && rest[0].equalsIgnoreCase("all")) {
                    list.entries.clear();
                    say(player, "Cleared the list.");
                } else {
                    int before = list.entries.size();
                    list.clearDone();
                    say(player, "Took " + (before - list.entries.size()) + " finished line"
                            + (before - list.entries.size() == 1 ? "" : "s") + " off.");
                }
            }
            case "new" -> {
                // With no name typed, addList is given null.
                PocketListData made = lists.addList(rest.length > 0 ? String.join(" ", rest) : null);
                say(player, "Started \"" + made.name + "\". It's the list shown now.");
            }
            case "use" -> {
                // use returns false when no list matches, which is reported the same way as a
                // missing name.
                if (rest.length == 0 || !lists.use(String.join(" ", rest))) {
                    fail(player, "Pocket List: no list called that. /pocket lists shows them.");
                    changed = false;
                } else {
                    say(player, "Showing \"" + lists.active().name + "\".");
                }
            }
            // changed is false here, so the shared save at the end is skipped; this case saves the
            // new active index itself and recounts before showing page 1.
            case "next", "prev" -> {
                lists.step(word.equals("next") ? 1 : -1);
                changed = false;
                data.save(player);
                counter.recount(player);
                ChatList.show(player, lists, 1);
            }
            case "lists" -> {
                changed = false;
                // One clickable line per list that runs /pocket use with its name; the active one
                // is marked " > " in gold, and counts read as gathered/lines, such as "Wood  3/5".
                for (int i = 0; i < lists.lists.size(); i++) {
                    PocketListData l = lists.lists.get(i);
                    player.sendMessage(Component.text(
                            (i == lists.active ? " > " : "   ") + l.name + "  "
                                    + l.gathered() + "/" + l.entries.size(),
                            i == lists.active ? Sidebar.GOLD : NamedTextColor.GRAY)
                            .clickEvent(ClickEvent.runCommand("/pocket use " + l.name)));
                }
            }
            case "rename" -> {
                if (rest.length == 0) {
                    fail(player, "Pocket List: /pocket rename <name>");
                    changed = false;
                } else {
                    // The typed name passes through PocketListData.tidyName, which is also given
                    // the current name.
                    list.name = PocketListData.tidyName(String.join(" ", rest), list.name);
                    say(player, "Renamed the list to \"" + list.name + "\".");
                }
            }
            case "delete" -> {
                // Two-step delete. The first call, or one more than CONFIRM_MS after the last ask,
                // records the time and shows a confirm button. A call inside the window deletes
                // the list. For example, an ask at 10000 followed by one at 12500 (2500 ms)
                // deletes, while one at 13500 (3500 ms) asks again and restarts the timer.
                Long asked = deleteAsked.get(player.getUniqueId());
                if (asked == null || System.currentTimeMillis() - asked > CONFIRM_MS) {
                    deleteAsked.put(player.getUniqueId(), System.currentTimeMillis());
                    player.sendMessage(Component.text(
                            "Delete \"" + list.name + "\"? ", NamedTextColor.GOLD).append(ChatList.button(
                            "Really delete", "/pocket delete", "Gone for good")));
                    changed = false;
                } else {
                    // Cleared so that a third delete does not remove the newly active list at
                    // once.
                    deleteAsked.remove(player.getUniqueId());
                    String gone = list.name;
                    lists.deleteActive();
                    say(player, "Deleted \"" + gone + "\".");
                }
            }
            case "breakdown" -> changed = breakDown(player, list, rest);
            case "paste" -> changed = paste(player, list, rest);
            case "pick" -> changed = pick(player, list, rest);
            // The sidebar settings go through data.lines and data.hud rather than the list save;
            // recount runs after every branch, the usage error included.
            case "hud" -> {
                changed = false;
                if (rest.length > 0 && rest[0].equalsIgnoreCase("lines")) {
                    // A missing or non-numeric count becomes -1, which fails the range check; the
                    // error text names the range as 1 to 15 on its own.
                    int n = rest.length > 1 ? parseInt(rest[1], -1) : -1;
                    if (n < PlayerData.MIN_LINES || n > PlayerData.MAX_LINES) {
                        fail(player, "Pocket List: lines is 1 to 15.");
                    } else {
                        data.lines(player, n);
                        say(player, "The sidebar shows " + n + " line" + (n == 1 ? "" : "s") + ".");
                    }
                } else if (rest.length > 0 && (rest[0].equalsIgnoreCase("on") || rest[0].equalsIgnoreCase("off"))) {
                    data.hud(player, rest[0].equalsIgnoreCase("on"));
                    say(player, "The sidebar is " + rest[0].toLowerCase(Locale.ROOT) + ".");
                } else {
                    fail(player, "Pocket List: /pocket hud on, /pocket hud off, or /pocket hud lines <1-15>");
                }
                counter.recount(player);
            }
            default -> {
                changed = false;
                fail(player, "Pocket List: unknown: " + args[0] + ". /pocket help lists the commands.");
            }
        }

        // One save and recount covers every case that left changed true.
        if (changed) {
            data.save(player);
            counter.recount(player);
        }
    }

    /**
     * Paste takes its text either from a held book and quill (pages joined with newlines) or from
     * the chat words shaped by Paste.chatLines. Paste.read resolves each name through itemsNamed
     * and yields entries plus unknown names. The method returns false, so nothing is saved, only
     * when no entry matched.
     */
    private boolean paste(Player player, PocketListData list, String[] rest) {
        String text;
        if (rest.length == 1 && rest[0].equalsIgnoreCase("book")) {
            ItemStack held = player.getInventory().getItemInMainHand();
            // The pattern is false for any held item without writable book meta, an empty hand
            // included.
            if (!(held.getItemMeta() instanceof WritableBookMeta book)
                    || book.getPageCount() == 0) {
                fail(player, "Pocket List: hold a book and quill with your list written in it, one item a line.");
                return false;
            }
            text = String.join("\n", book.getPages());
        } else if (rest.length > 0) {
            text = Paste.chatLines(String.join(" ", rest));
        } else {
            fail(player, "Pocket List: /pocket paste 64 oak planks, 32 cobblestone, or /pocket paste book");
            return false;
        }

        // Each read entry carries its item keys and need, and topUp adds it to the active list.
        Paste.Result read = Paste.read(text, PocketCommand::itemsNamed);
        for (Entry e : read.entries()) list.topUp(e.items, e.need);

        if (read.entries().isEmpty()) {
            fail(player, "Pocket List: nothing in that matched an item"
                    + (read.unknown().isEmpty() ? "." : ": " + String.join(", ", read.unknown()) + "."));
            return false;
        }
        // A partial paste still counts as a change: the success line comes first, then the
        // unmatched names in red.
        say(player, "Added " + read.entries().size() + " line"
                + (read.entries().size() == 1 ? "" : "s") + " to " + list.name + ".");
        if (!read.unknown().isEmpty()) {
            fail(player, "Pocket List: no item called " + String.join(", ", read.unknown()) + ".");
        }
        return true;
    }

    /** An item name or namespaced id as its key; "#x" the items of a tag. Null if nothing matches. */
    static @Nullable List<String> itemsNamed(String name) {
        // Stripped and lowercased, so " #Logs " and "#logs" are looked up the same way.
        String lower = name.strip().toLowerCase(Locale.ROOT);
        if (lower.startsWith("#")) {
            // NamespacedKey.fromString takes the minecraft namespace when none is given, so
            // "#logs" asks for minecraft:logs; an unparseable key gives null and then the null
            // result.
            NamespacedKey key = NamespacedKey.fromString(lower.substring(1));
            Tag<Material> tag = key == null ? null
                    : Bukkit.getTag("items", key, Material.class);
            if (tag == null || tag.getValues().isEmpty()) return null;
            List<String> keys = new ArrayList<>();
            for (Material m : tag.getValues()) keys.add(m.getKey().toString());
            // Natural string order keeps the result stable between calls. For example, birch_log,
            // oak_log, spruce_log become oak_log, birch_log, spruce_log.
            keys.sort(null);
            // Sorted keys, with the first oak one moved to the front.
            keys.stream().filter(k -> k.startsWith("minecraft:oak_")).findFirst().ifPresent(oak -> {
                keys.remove(oak);
                keys.add(0, oak);
            });
            return keys;
        }
        // A name with a colon is tried only as typed; otherwise each form from Paste.candidates is
        // tried in order, and the first that is a non-air item wins as a one-key list.
        for (String candidate : lower.contains(":") ? List.of(lower) : Paste.candidates(lower)) {
            Material m = Material.matchMaterial(Names.key(candidate));
            if (m != null && m.isItem() && !m.isAir()) return List.of(m.getKey().toString());
        }
        return null;
    }

    private boolean add(Player player, PocketListData list, String[] rest) {
        if (rest.length == 0) {
            fail(player, "Pocket List: /pocket add <item> [amount|stack], /pocket add hand [amount|stack], "
                    + "/pocket add recipe <item> [stack]");
            return false;
        }
        // "add recipe" adds the ingredients of a recipe, not the item itself.
        if (rest[0].equalsIgnoreCase("recipe")) {
            if (rest.length < 2) {
                fail(player, "Pocket List: /pocket add recipe <item> [stack]");
                return false;
            }
            // A trailing "stack" is cut from the item words, so "/pocket add recipe stack" looks
            // up no words and fails with "no item called stack."
            boolean stack = rest[rest.length - 1].equalsIgnoreCase("stack");
            Material m = material(Arrays.copyOfRange(rest, 1, stack ? rest.length - 1 : rest.length));
            if (m == null) {
                fail(player, "Pocket List: no item called "
                        + String.join(" ", Arrays.copyOfRange(rest, 1, rest.length)) + ".");
                return false;
            }
            // One recipe is applied at once; several are offered and stored as a pending choice.
            List<FoundRecipe> recipes = ServerRecipes.lookup(m);
            if (recipes.isEmpty()) {
                fail(player, "Pocket List: no recipe found for " + Names.english(m.getKey().toString()) + ".");
                return false;
            }
            // With "stack", the amount is one stack, turned into at least one craft of the recipe
            // that is applied. For example, a 64 stack with 4 made per craft gives 16 crafts. With 3
            // per craft it gives 22 crafts, which makes 66 items.
            int amount = stack ? m.getMaxStackSize() : 1;
            if (recipes.size() == 1) {
                // Math.max keeps at least one craft, even when crafts gives 0.
                int crafts = Math.max(1, recipes.get(0).crafts(amount));
                addIngredients(list, recipes.get(0), crafts);
                say(player, "Added what makes " + Names.english(m.getKey().toString())
                        + via(recipes.get(0)) + (crafts > 1 ? ", " + crafts + " crafts." : "."));
                return true;
            }
            // The key packs the amount and the item as "+amount|item", for example
            // "+64|minecraft:torch". The leading "+" is how pick tells an add-recipe choice from a
            // breakdown line key, and pick reads the amount back from between "+" and "|".
            pending.put(player.getUniqueId(), new Pending("+" + amount + "|" + m.getKey(), recipes));
            offer(player, recipes, Names.english(m.getKey().toString()));
            return false;
        }

        // A trailing all-digit word or "stack" is read as the amount only when more than one word
        // was typed. "/pocket add oak log 32" adds 32 oak log, but "/pocket add 32" looks for an
        // item called 32. "-5" is not all digits, so it stays in the item name. Digits too large
        // for an int fall back to 1.
        int amount = 1;
        boolean stack = false;
        String[] itemWords = rest;
        if (rest.length > 1) {
            String last = rest[rest.length - 1];
            if (last.equalsIgnoreCase("stack")) {
                stack = true;
                itemWords = Arrays.copyOfRange(rest, 0, rest.length - 1);
            } else if (last.chars().allMatch(Character::isDigit)) {
                amount = parseInt(last, 1);
                itemWords = Arrays.copyOfRange(rest, 0, rest.length - 1);
            }
        }
        Material m;
        // "hand" uses the main hand first, then the off hand.
        if (itemWords.length == 1 && itemWords[0].equalsIgnoreCase("hand")) {
            ItemStack held = player.getInventory().getItemInMainHand();
            if (held.isEmpty()) held = player.getInventory().getItemInOffHand();
            if (held.isEmpty()) {
                fail(player, "Pocket List: you're not holding anything.");
                return false;
            }
            m = held.getType();
        } else {
            m = material(itemWords);
            if (m == null) {
                fail(player, "Pocket List: no item called " + String.join(" ", itemWords)
                        + ". Tab after /pocket add shows them.");
                return false;
            }
        }
        // "stack" means the item's largest stack, so 64 for most items and 16 for an ender pearl.
        if (stack) amount = m.getMaxStackSize();
        // Catches a typed "0", since all-digit words can parse to zero.
        if (amount <= 0) {
            fail(player, "Pocket List: the amount should be 1 or more.");
            return false;
        }
        // topUp returns the line; the message gives the amount added and the line's total need.
        Entry e = list.topUp(List.of(m.getKey().toString()), amount);
        say(player, "Added " + amount + " " + e.name() + " (" + e.need + " on the list).");
        return true;
    }

    /**
     * Sets a line's need from the last word. needAfter is given the current need (0 when there is
     * no line) and the typed word, and a negative result is taken as a bad amount. A missing line
     * is created only for a real item with a typed value that doesn't start with "-". A result of
     * 0 removes an existing line.
     */
    private boolean need(Player player, PocketListData list, String[] rest) {
        if (rest.length < 2) {
            fail(player, "Pocket List: /pocket need <item> <amount>");
            return false;
        }
        String typed = rest[rest.length - 1];
        String key = String.join(" ", Arrays.copyOfRange(rest, 0, rest.length - 1));
        Entry e = list.find(key);
        if (e == null) e = list.find(Names.key(key));
        int amount = Entry.needAfter(e == null ? 0 : e.need, typed);
        if (amount < 0) {
            fail(player, "Pocket List: /pocket need <item> <amount>, or +n / -n to change it.");
            return false;
        }
        if (e == null) {
            Material m = material(Arrays.copyOfRange(rest, 0, rest.length - 1));
            if (m == null || typed.startsWith("-")) {
                fail(player, "Pocket List: that line isn't on the list.");
                return false;
            }
            // Zero on a line that doesn't exist yet does nothing and is not saved.
            if (amount <= 0) return false;
            e = list.topUp(List.of(m.getKey().toString()), amount);
            say(player, "Added " + e.need + " " + e.name() + ".");
            return true;
        }
        if (amount == 0) {
            list.entries.remove(e);
            say(player, "Took " + e.name() + " off the list.");
            return true;
        }
        // The new need passes through Entry.clamp before it is stored.
        e.need = Entry.clamp(amount);
        return true;
    }

    /**
     * Swaps a line for its recipe's ingredients. The check against what the player has comes
     * first, so a finished line is never broken down. One recipe is applied at once; several open
     * a pending choice keyed by the line's key, which pick uses to find the line again.
     */
    private boolean breakDown(Player player, PocketListData list, String[] rest) {
        if (rest.length == 0) {
            fail(player, "Pocket List: /pocket breakdown <item>");
            return false;
        }
        rest = Names.withoutAmount(rest);
        String key = String.join(" ", rest);
        Entry e = list.find(key);
        if (e == null) e = list.find(Names.key(key));
        if (e == null) {
            fail(player, "Pocket List: that line isn't on the list.");
            return false;
        }
        if (alreadyGathered(player, list, e)) return false;
        // A main item that matches no Material gives an empty recipe list, which takes the "no
        // recipe found" path.
        Material m = Material.matchMaterial(e.mainItem());
        List<FoundRecipe> recipes = m == null ? List.of() : ServerRecipes.lookup(m);
        if (recipes.isEmpty()) {
            fail(player, "Pocket List: no recipe found for " + e.name() + ".");
            return false;
        }
        if (recipes.size() == 1) {
            recipes.get(0).apply(list, e);
            say(player, "Swapped " + e.name() + " for what makes it" + via(recipes.get(0)) + ".");
            return true;
        }
        pending.put(player.getUniqueId(), new Pending(e.key(), recipes));
        offer(player, recipes, e.name());
        return false;
    }

    /**
     * Buttons are numbered from 1 in the list's order and run "/pocket pick n"; a last button runs
     * "/pocket pick cancel".
     */
    private void offer(Player player, List<FoundRecipe> recipes, String what) {
        player.sendMessage(Component.text(what + " is made more than one way. Pick one:", Sidebar.GOLD));
        for (int i = 0; i < recipes.size(); i++) {
            FoundRecipe r = recipes.get(i);
            player.sendMessage(Component.text(" ").append(ChatList.button(
                    String.valueOf(i + 1), "/pocket pick " + (i + 1), "Use this recipe"))
                    .append(Component.text(" " + r.station() + ": " + r.describe(), NamedTextColor.WHITE)));
        }
        player.sendMessage(Component.text(" ").append(ChatList.button(
                "cancel", "/pocket pick cancel", "Leave the list as it is")));
    }

    /**
     * Finishes the choice that add recipe or breakdown left in pending. A key starting with "+"
     * adds ingredients; any other key names a line to swap. A bad number keeps the choice open, so
     * the player can pick again.
     */
    private boolean pick(Player player, PocketListData list, String[] rest) {
        Pending p = pending.get(player.getUniqueId());
        if (p == null) {
            fail(player, "Pocket List: nothing to pick; /pocket breakdown <item> first.");
            return false;
        }
        if (rest.length > 0 && rest[0].equalsIgnoreCase("cancel")) {
            pending.remove(player.getUniqueId());
            say(player, "Left the list as it is.");
            return false;
        }
        // A missing or non-numeric choice becomes 0, which fails the range check.
        int n = rest.length > 0 ? parseInt(rest[0], 0) : 0;
        if (n < 1 || n > p.recipes.size()) {
            fail(player, "Pocket List: pick 1 to " + p.recipes.size() + ", or cancel.");
            return false;
        }
        // Removed before acting, so a second click on the same button finds nothing to pick.
        pending.remove(player.getUniqueId());
        FoundRecipe r = p.recipes.get(n - 1);
        if (p.key.startsWith("+")) {
            // The amount between "+" and "|" was written by add. If it fails to parse, it
            // falls back to a single craft.
            addIngredients(list, r, Math.max(1, r.crafts(parseInt(p.key.substring(1, p.key.indexOf('|')), 1))));
            say(player, "Added what makes it" + via(r) + ".");
            return true;
        }
        // The line may have been removed or broken down while the choice was open.
        Entry e = list.find(p.key);
        if (e == null) {
            fail(player, "Pocket List: that line is gone.");
            return false;
        }
        // Checked again, because the player may have gathered more while the choice was open.
        if (alreadyGathered(player, list, e)) return false;
        r.apply(list, e);
        say(player, "Swapped " + e.name() + " for what makes it" + via(r) + ".");
        return true;
    }

    /**
     * Refreshes the counts first (nearby remembered chests included, as a recount does), so done()
     * reflects what the player has right now, not the last recount; says so when the line is done.
     */
    private boolean alreadyGathered(Player player, PocketListData list, Entry e) {
        Counter.apply(list, counter.countWithChests(player));
        if (e.done()) say(player, "You have enough " + e.name() + " already.");
        return e.done();
    }

    /**
     * Each ingredient goes to topUp as one line, needing its per-craft amount times crafts; for
     * example, 2 per craft over 16 crafts adds 32.
     */
    private static void addIngredients(PocketListData list, FoundRecipe r, int crafts) {
        for (var ing : r.ingredients().entrySet()) {
            list.topUp(ing.getKey(), ing.getValue() * crafts);
        }
    }

    /**
     * Joins the words, normalizes them with Names.key and accepts only non-air items; no words
     * give null.
     */
    static @Nullable Material material(String[] words) {
        if (words.length == 0) return null;
        Material m = Material.matchMaterial(Names.key(String.join(" ", words)));
        return m != null && m.isItem() && !m.isAir() ? m : null;
    }

    /**
     * Gives the station wording that follows "what makes it" in messages.
     */
    private static String via(FoundRecipe r) {
        // A crafting recipe adds no "with the" wording.
        return r.stationOrder() == FoundRecipe.CRAFTING ? "" : " with the " + r.station();
    }

    /**
     * Any non-number gives the fallback, as do null and values outside the int range, since
     * Integer.parseInt throws NumberFormatException for all of them.
     */
    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Sent to the sender rather than a player, so help works from a console too.
     */
    private static void help(CommandSender sender) {
        sender.sendMessage(Component.text(
                "Pocket List: a gathering list that ticks itself off as you collect.", Sidebar.GOLD));
        for (String line : List.of(
                "/pocket  shows the list with its buttons",
                "/pocket add <item> [amount|stack]  adds an item (tab shows every item)",
                "/pocket add hand [amount|stack]  adds what you're holding",
                "/pocket add recipe <item> [stack]  adds what a recipe needs",
                "/pocket need <item> <amount|+n|-n>, /pocket remove <item>, /pocket clear [done|all]",
                "/pocket breakdown <item>  swaps a line for what makes it",
                "/pocket paste 64 oak planks, 32 cobblestone  adds a list (commas or semicolons between items)",
                "/pocket paste book  adds the list written in the book and quill in your hand, one item a line",
                "/pocket new [name], use <name>, next, prev, lists, rename <name>, delete",
                "/pocket hud on|off, /pocket hud lines <1-15>")) {
            sender.sendMessage(Component.text(line, NamedTextColor.GRAY));
        }
    }

    /**
     * Gray means information and red, in fail, means an error; both are package-private static so
     * that other classes can use the same colors.
     */
    static void say(CommandSender to, String text) {
        to.sendMessage(Component.text(text, NamedTextColor.GRAY));
    }

    static void fail(CommandSender to, String text) {
        to.sendMessage(Component.text(text, NamedTextColor.RED));
    }
}
