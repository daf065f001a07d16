// Stand-in for Minecraft 1.18.2's net.minecraft.network.Connection: only what the mod calls.
package net.minecraft.network;

/** The stand-in's client and server share one process, so a connection carries nothing. */
public class Connection {
}
