/* Stand-in for Minecraft's PacketByteBuf; the mod reads none. */
package net.minecraft;

public class class_2540 {}
