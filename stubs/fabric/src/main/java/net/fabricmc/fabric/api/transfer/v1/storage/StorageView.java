// Stand-in for Fabric API's StorageView: one slot of a storage, its resource and amount.
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface StorageView<T> {
	T getResource();

	long getAmount();

	boolean isResourceBlank();
}
