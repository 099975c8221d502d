package com.branevia.pocketlist;

import com.branevia.pocketlist.compat.RecipeViewer;
import com.branevia.pocketlist.compat.Viewers;
import com.branevia.pocketlist.mixin.AbstractContainerScreenAccessor;
import com.branevia.pocketlist.mixin.RecipeBookComponentAccessor;
import com.branevia.pocketlist.mixin.RecipeBookPageAccessor;
import com.branevia.pocketlist.mixin.SmithingTransformRecipeAccessor;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_507;
import net.minecraft.class_514;
import net.minecraft.class_518;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8060;
import net.minecraft.class_8786;

/**
 * Pinning things to a list: pressing the pin key over a recipe in the recipe
 * book adds what a craft needs, and over an item anywhere adds that one item
 * (or a whole stack of them, with shift). Installed recipe viewers are asked
 * what's under the mouse too.
 */
public final class Pins {

	private Pins() {
	}

	/**
	 * Adds whatever recipe the pointer sits on, else the item under it.
	 * Returns whether anything was pinned, so the caller can swallow the key.
	 */
	static boolean pinHovered(class_310 mc, class_437 screen, boolean shift) {
		// With no level nothing is pinned; pinRecipe also reads its registries.
		if (mc.field_1687 == null) return false;
		var recipe = hoveredRecipe(screen);
		// A recipe that yields no ingredients falls through to the item under the pointer.
		if (recipe != null && pinRecipe(mc, recipe, shift)) {
			done(mc);
			return true;
		}
		class_1799 stack = hoveredItem(mc, screen);
		if (!stack.method_7960()) {
			// With shift, the need is the stack's method_7914, the whole-stack amount.
			Lists.add(Entry.ofItem(stack.method_7909(), shift ? stack.method_7914() : 1));
			done(mc);
			return true;
		}
		return false;
	}

	/**
	 * Whether a recipe viewer's search field holds the keyboard, so the pin
	 * key is left to it.
	 */
	static boolean typingInViewer() {
		for (RecipeViewer viewer : Viewers.all()) {
			try {
				// A viewer that throws, including a LinkageError, counts as not typing.
				if (viewer.typing()) return true;
			} catch (LinkageError | RuntimeException ignored) {
				// a broken viewer is skipped
			}
		}
		return false;
	}

	static class_1799 hoveredItem(class_310 mc, class_437 screen) {
		// A container slot is used only if it holds something.
		if (screen instanceof class_465<?> && ((AbstractContainerScreenAccessor) screen).pocketList$hoveredSlot() instanceof class_1735 slot
				&& slot.method_7681()) {
			return slot.method_7677();
		}
		// Window pixels are rescaled by method_4486 over method_4480. For example, 960 × 480 /
		// 1920 = 240.
		double x = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
		double y = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
		// The first viewer reporting a non-empty stack wins. A failing viewer is skipped.
		for (RecipeViewer viewer : Viewers.all()) {
			try {
				class_1799 stack = viewer.hovered(screen, x, y);
				if (stack != null && !stack.method_7960()) return stack;
			} catch (LinkageError | RuntimeException e) {
				PocketList.LOGGER.debug("A recipe viewer couldn't say what's under the mouse", e);
			}
		}
		// An empty stack is returned rather than null, so callers test method_7960.
		return class_1799.field_8037;
	}

	private static void done(class_310 mc) {
		Lists.save();
		Counter.update(mc);
		mc.method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 1.0F));
	}

	/** The recipe page button under the pointer, in the vanilla recipe book. */
	private static class_514 hoveredRecipe(class_437 screen) {
		if (!(screen instanceof class_518 book)) return null;
		class_507 recipeBook = book.method_2659();
		// There is no recipe unless the book exists and method_2605 holds.
		if (recipeBook == null || !recipeBook.method_2605()) return null;
		return ((RecipeBookPageAccessor) ((RecipeBookComponentAccessor) recipeBook).pocketList$page()).pocketList$hoveredButton();
	}

	private static boolean pinRecipe(class_310 mc, class_514 button, boolean shift) {
		class_8786<?> holder = button.method_2643();
		if (holder == null) return false;
		List<Entry> ingredients = ingredients(holder.comp_1933());
		if (ingredients.isEmpty()) return false;
		int crafts = 1;
		if (shift) {
			// enough crafts to make a full stack of the result
			class_1799 result = holder.comp_1933().method_8110(mc.field_1687.method_30349());
			// This is ceiling division: results of 4 give 64 / 4 = 16 crafts, and results of 3
			// give 22 crafts, which is 66 items.
			if (!result.method_7960()) {
				crafts = Math.max(1, (result.method_7914() + result.method_7947() - 1)
						/ Math.max(1, result.method_7947()));
			}
		}
		for (Entry entry : ingredients) {
			entry.need *= crafts;
			// Each ingredient merges into the active list by key.
			Lists.add(entry);
		}
		return true;
	}

	/**
	 * A recipe's ingredients as pocket entries. A smithing transform gives its
	 * template, base and addition, anything else its ingredient list.
	 */
	static List<Entry> ingredients(class_1860<?> recipe) {
		List<class_1856> ings;
		if (recipe instanceof class_8060 smithing) {
			var access = (SmithingTransformRecipeAccessor) smithing;
			ings = List.of(access.pocketList$template(), access.pocketList$base(), access.pocketList$addition());
		} else {
			ings = recipe.method_8117();
		}
		List<Entry> out = new ArrayList<>();
		for (class_1856 ing : ings) {
			Entry entry = toEntry(ing);
			if (entry != null) out.add(entry);
		}
		return Recipes.merge(out);
	}

	/** An ingredient as a pocket entry: the tag it came through if it has one, else what it accepts. */
	private static Entry toEntry(class_1856 ingredient) {
		// A null or method_8103 ingredient gives no entry.
		if (ingredient == null || ingredient.method_8103()) return null;
		class_6862<class_1792> tag = tagOf(ingredient);
		if (tag != null) return Entry.ofTag(tag, 1);
		List<class_1792> items = new ArrayList<>();
		for (class_1799 stack : ingredient.method_8105()) {
			// Items are de-duplicated in order of first appearance.
			if (!stack.method_7960() && !items.contains(stack.method_7909())) items.add(stack.method_7909());
		}
		return items.isEmpty() ? null : Entry.ofItems(items, 1);
	}

	/**
	 * The item tag an ingredient came from, if that's what it is. A tag
	 * ingredient encodes to {@code {"tag": ...}}, so that's how to tell.
	 */
	private static class_6862<class_1792> tagOf(class_1856 ingredient) {
		try {
			var json = class_1856.field_46096.encodeStart(JsonOps.INSTANCE, ingredient)
					.result().orElse(null);
			// Only a JSON object whose single key is "tag" counts. A failed encode gives null, so
			// it is not a tag.
			if (!(json instanceof JsonObject object) || object.size() != 1 || !object.has("tag")) return null;
			var id = class_2960.method_12829(object.get("tag").getAsString());
			return id == null ? null : class_6862.method_40092(class_7924.field_41197, id);
		} catch (RuntimeException dontCare) {
			return null;
		}
	}

}
