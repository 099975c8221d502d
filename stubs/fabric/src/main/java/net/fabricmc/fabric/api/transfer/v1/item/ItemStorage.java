// Stand-in for Fabric API's ItemStorage: the item storage of blocks whose block entity has slots (a double
// chest's is both halves), seen slot by slot.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;

public final class ItemStorage {
	private ItemStorage() {}

	/**
	 * Sides are ignored here, so every slot is seen; Fabric limits a sided inventory to the slots
	 * that side exposes.
	 */
	public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED = new BlockApiLookup<>(ItemStorage::inventory);

	private static Storage<ItemVariant> inventory(class_1937 world, class_2338 pos) {
		class_2586 entity = world.method_8321(pos);
		class_1263 inventory = entity == null ? null : entity.storage();
		if (inventory == null) return null;
		return () -> inventory.stacks().stream().map(ItemStorage::view).iterator();
	}

	private static StorageView<ItemVariant> view(class_1799 stack) {
		return new StorageView<>() {
			@Override public ItemVariant getResource() { return ItemVariant.of(stack); }
			@Override public long getAmount() { return stack.method_7960() ? 0 : stack.method_7947(); }
			@Override public boolean isResourceBlank() { return stack.method_7960(); }
		};
	}
}
