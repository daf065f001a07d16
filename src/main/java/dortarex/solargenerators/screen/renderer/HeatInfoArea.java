package dortarex.solargenerators.screen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.item.TooltipFlag;

/**
 * Heat gauge filled from the bottom in proportion to the heat; the position is given at draw time.
 */
public class HeatInfoArea extends GuiComponent {
    private final long capacity;
    private final boolean showCapacity;
    private final int width;
    private final int height;

    public HeatInfoArea(long capacity, boolean showCapacity, int width, int height) {
        this.capacity = capacity;
        this.showCapacity = showCapacity;
        this.width = width;
        this.height = height;
    }

    public void render(PoseStack poseStack, int x, int y, long heat) {
        int filled = (int) (height * heat / capacity);
        this.m_93179_(poseStack, x, y + height - filled, x + width, y + height, 0xffe25c00, 0xff8a2000);
    }

    // The flag is not used; the lines are the same for normal and advanced tooltips.
    public List<Component> getTooltip(long heat, TooltipFlag tooltipFlag) {
        List<Component> tooltip = new ArrayList<>();
        if (showCapacity) {
            tooltip.add(new TextComponent(heat + " / " + capacity + " Heat"));
        } else {
            tooltip.add(new TextComponent(heat + " Heat"));
        }
        return tooltip;
    }
}
