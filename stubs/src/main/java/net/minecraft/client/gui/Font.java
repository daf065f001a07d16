// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.Font: every glyph is 6 wide; draws are recorded, not painted.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.network.chat.Component;

public class Font {
    /** One string drawn: its text, position (as passed) and colour. */
    public record Drawn(String text, float x, float y, int color) {
    }

    /** Every string drawn with this font, in order. */
    public final List<Drawn> drawn;

    public Font(List<Drawn> drawn) {
        this.drawn = drawn;
    }

    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        return this.m_92883_(poseStack, text.getString(), x, y, color);
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        this.drawn.add(new Drawn(text, x, y, color));
        return (int) x + this.m_92895_(text);
    }

    public int m_92895_(String text) {
        return 6 * text.length();
    }
}
