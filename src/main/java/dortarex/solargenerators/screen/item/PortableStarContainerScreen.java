/*
 * Client screen for PortableStarContainerMenu. The constructor adjusts two inherited fields.
 * m_7286_ binds TEXTURE and draws it at a computed offset. m_6305_ wraps the inherited render
 * between two extra calls.
 */
package dortarex.solargenerators.screen.item;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PortableStarContainerScreen extends AbstractContainerScreen<PortableStarContainerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/portable_star_container.png");

    public PortableStarContainerScreen(PortableStarContainerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // Raises two inherited values by 3 and 2; f_97727_ then feeds both the y offset and the
        // drawn height in m_7286_.
        f_97731_ += 3;
        f_97727_ += 2;
    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey) {
        super.m_7027_(stack, mousex, mousey);

    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        // State is set before the draw so that m_93228_ uses this shader, the all-ones colour and
        // TEXTURE in slot 0.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_157456_(0,TEXTURE);
        // Half the gap between two inherited sizes; for example 256 and 176 give 40.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        m_93228_(pPoseStack, x, y, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        // m_7025_ runs after the inherited render, so its output is drawn last.
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }
}
