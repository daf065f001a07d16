package dortarex.solargenerators.screen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fluids.FluidStack;

/**
 * Fluid tank filled from the bottom in the fluid's colour, in proportion to the amount; the
 * position is given at draw time.
 */
public class FluidTankRenderer extends GuiComponent {
    private final long capacity;
    private final boolean showCapacity;
    private final int width;
    private final int height;

    public FluidTankRenderer(long capacity, boolean showCapacity, int width, int height) {
        this.capacity = capacity;
        this.showCapacity = showCapacity;
        this.width = width;
        this.height = height;
    }

    public void render(PoseStack poseStack, int x, int y, FluidStack fluidStack) {
        if (fluidStack.isEmpty()) {
            return;
        }
        // At least one pixel shows, so a nearly empty tank still looks filled.
        int filled = (int) Math.max(1, (long) height * fluidStack.getAmount() / capacity);
        int colour = fluidStack.getFluid().getAttributes().getColor(fluidStack);
        this.m_93179_(poseStack, x, y + height - filled, x + width, y + height, colour, colour);
    }

    // The flag is not used; the lines are the same for normal and advanced tooltips.
    public List<Component> getTooltip(FluidStack fluidStack, TooltipFlag tooltipFlag) {
        List<Component> tooltip = new ArrayList<>();
        if (!fluidStack.isEmpty()) {
            tooltip.add(fluidStack.getDisplayName());
        }
        if (showCapacity) {
            tooltip.add(new TextComponent(fluidStack.getAmount() + " / " + capacity + " mB"));
        } else {
            tooltip.add(new TextComponent(fluidStack.getAmount() + " mB"));
        }
        return tooltip;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
