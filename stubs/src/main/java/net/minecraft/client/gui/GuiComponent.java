// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.GuiComponent: only what the mod calls; blits and fills are recorded, not painted.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public abstract class GuiComponent {
    /** One blit: screen position, texture offset, size and the texture bound at unit 0 at the time. */
    public record Blit(int x, int y, int u, int v, int width, int height, ResourceLocation texture) {
    }

    /** One gradient fill: corners (x1, y1) to (x2, y2) and the top and bottom colours. */
    public record Fill(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** Every m_93228_ blit made by this component, in order. */
    public final List<Blit> blits = new ArrayList<>();
    /** Every m_93179_ gradient fill made by this component, in order. */
    public final List<Fill> fills = new ArrayList<>();

    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        Blit blit = new Blit(x, y, u, v, width, height, RenderSystem.shaderTextures[0]);
        this.blits.add(blit);
        Screen shown = Minecraft.m_91087_().f_91080_;
        if (shown != null && !(this instanceof Screen)) {
            shown.blits.add(blit);
        }
    }

    protected void m_93179_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        Fill fill = new Fill(x1, y1, x2, y2, colorFrom, colorTo);
        this.fills.add(fill);
        Screen shown = Minecraft.m_91087_().f_91080_;
        if (shown != null && !(this instanceof Screen)) {
            shown.fills.add(fill);
        }
    }
}
