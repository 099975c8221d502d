// Stand-in for Fabric API's Storage: what a block holds, read view by view.
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface Storage<T> extends Iterable<StorageView<T>> {
}
