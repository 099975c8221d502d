// Stand-in for Fabric Loader's EntrypointContainer: an entry point and the id of the mod that declares it.
package net.fabricmc.loader.api.entrypoint;

public record EntrypointContainer<T>(String modId, T entrypoint) {
}
