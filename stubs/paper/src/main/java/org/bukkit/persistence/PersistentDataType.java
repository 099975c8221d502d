// Stand-in for Bukkit's PersistentDataType: the kinds of value persistent data holds.
package org.bukkit.persistence;

public record PersistentDataType<P, C>(Class<C> getComplexType) {
	public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
	public static final PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>(Byte.class);
	public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
