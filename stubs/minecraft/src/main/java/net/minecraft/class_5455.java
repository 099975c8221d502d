// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the registries a world uses (here all are
// global: class_7923).
package net.minecraft;

public final class class_5455 {
}
