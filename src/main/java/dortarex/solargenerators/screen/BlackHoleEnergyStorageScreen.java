/*
 * Client screen for the black hole energy storage menu. It draws the texture centred on screen,
 * then one large energy gauge over it, and shows that gauge's tooltip while the mouse hovers it.
 * The gauge reads the block entity's energy storage through the menu and is built in init, so it
 * follows each layout of the screen.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.screen.renderer.EnergyInfoArea;
import dortarex.solargenerators.util.MouseUtil;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BlackHoleEnergyStorageScreen extends AbstractContainerScreen<BlackHoleEnergyStorageMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("solargenerators",
    "textures/gui/black_hole_battery_gui.png");

    private EnergyInfoArea energyRenderer;

    public BlackHoleEnergyStorageScreen(BlackHoleEnergyStorageMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // Moves the inventory label three pixels down and makes the image two pixels taller to fit
        // the texture.
        this.f_97731_ += 3;
        this.f_97727_ += 2;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        assignInfoArea();
    }

    private void assignInfoArea() {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // A 52 by 52 gauge at (62, 17) from the GUI corner, stored in absolute screen coordinates,
        // so init must rebuild it whenever the centre moves.
        this.energyRenderer = new EnergyInfoArea(x + 62, y + 17,
                this.f_97732_.getBlockEntity().getEnergyStorage(), 52, 52);

    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey) {
        super.m_7027_(stack, mousex, mousey);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        renderEnergieAreaToolTips(stack, mousex, mousey, x, y);

    }

    private void renderEnergieAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y) {
        // The hover box uses the gauge's own offset and size, tested against absolute mouse
        // coordinates, and the tooltip is then placed relative to the corner because labels render
        // translated.
        if(isMouseAboveArea(mousex, mousey, x, y, 62, 17,
                52, 52)) {
            this.m_169388_(stack, this.energyRenderer.getTooltips(), Optional.empty(), mousex - x, mousey - y);
        }
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_157456_(0, TEXTURE);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(pPoseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // The gauge is drawn after the background blit so it stays visible on top of the texture.
        this.energyRenderer.draw(pPoseStack);

    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }

    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
