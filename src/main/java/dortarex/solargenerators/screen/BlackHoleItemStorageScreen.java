/*
 * Draws an item container's screen as a background texture plus one line of text giving the menu's
 * stored item count. Both are placed from an origin that is half the gap between f_96543_ and
 * f_97726_ horizontally and between f_96544_ and f_97727_ vertically. The count is read from the
 * menu on every background pass, so the screen keeps no copy of it.
 */
package dortarex.solargenerators.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BlackHoleItemStorageScreen extends AbstractContainerScreen<BlackHoleItemStorageMenu> {

    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/black_hole_item_storage_gui.png");



    /**
     * Because the origin halves f_97727_, adding 2 here lifts the origin y by 1.
     */
    public BlackHoleItemStorageScreen(BlackHoleItemStorageMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ +=2;
        this.f_97731_ +=3;

    }

    /**
     * This adds nothing to super; the stored-count text is drawn in m_7286_ instead.
     */
    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        super.m_7027_(stack, mousex, mousey);

    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        m_93228_(pPoseStack, x,y,0,0,f_97726_,f_97727_);

        // The long is turned into text by concatenation, so a count of 1500 prints as "1500 stored
        // Items." at 43, 60 from the origin.
        long storedItems = f_97732_.getStoredItems();
        this.f_96547_.m_92883_(pPoseStack, storedItems + " stored Items.", x+43, y+60, 4210752);
    }


    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }


}
