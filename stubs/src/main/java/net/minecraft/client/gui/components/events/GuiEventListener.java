// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.components.events.GuiEventListener: mouse clicks only.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }
}
