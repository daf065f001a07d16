// Stand-in for Minecraft 1.18.2's net.minecraft.network.chat.Component: only what the mod calls.
package net.minecraft.network.chat;

public interface Component {
    // The plain text shown; there is no language table, so a translation shows its key.
    String getString();
}
