/*
 * Draws the advanced smithing table menu as its texture centred on screen, then the base screen's
 * slots and labels, then the hovered item's tooltip.
 */
package dortarex.solargenerators.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AdvancedSmithingTableScreen extends AbstractContainerScreen<AdvancedSmithingTableMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/advanced_smithing_table_gui.png");

    public AdvancedSmithingTableScreen(AdvancedSmithingTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // Makes the image two pixels taller to fit the texture, which also moves the centred
        // position below up by one pixel.
        this.f_97727_ += 2;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey) {
        super.m_7027_(stack, mousex, mousey);
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Centring offset: for example, a 320-wide window and a 176-wide image give x = 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(pPoseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        // The dimmed background goes first and the tooltip last, so the tooltip stays on top of
        // the slots.
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }

}
