// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779): handed to HUD renderers, which here read
// nothing from it.
package net.minecraft;

public final class class_9779 {
}
