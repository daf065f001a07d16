package dortarex.solargenerators.screen.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Energy bar at a fixed screen position, filled from the bottom in proportion to the stored energy.
 */
public class EnergyInfoArea extends GuiComponent {
    private final int x;
    private final int y;
    private final IEnergyStorage energy;
    private final int width;
    private final int height;

    public EnergyInfoArea(int x, int y, IEnergyStorage energy, int width, int height) {
        this.x = x;
        this.y = y;
        this.energy = energy;
        this.width = width;
        this.height = height;
    }

    public List<Component> getTooltips() {
        return List.of(new TextComponent(energy.getEnergyStored() + " / " + energy.getMaxEnergyStored() + " FE"));
    }

    public void draw(PoseStack poseStack) {
        // long arithmetic, as the black hole storage holds up to Integer.MAX_VALUE.
        int filled = (int) ((long) height * energy.getEnergyStored() / energy.getMaxEnergyStored());
        this.m_93179_(poseStack, x, y + height - filled, x + width, y + height, 0xffb51500, 0xff600b00);
    }
}
