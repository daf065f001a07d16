/*
 * Draws a solar generator's screen: the background, an energy bar created in m_7856_, a status
 * badge chosen from the menu's star danger level with a "Status" caption above it, and an energy
 * tooltip while the mouse is over the bar. The energy area gets absolute coordinates when it is
 * created, while the badge, caption and hover box are placed from an origin recomputed each frame.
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

public class SolarGeneratorScreen extends AbstractContainerScreen<SolarGeneratorMenu> {
    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/solar_generator_gui2.png");

    private EnergyInfoArea energyInfo;

    /**
     * f_97727_ is halved in the origin formula, so the +2 here moves the origin y up by 1.
     */
    public SolarGeneratorScreen(SolarGeneratorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ += 2;
        this.f_97731_  += 3;

    }

    /**
     * energyInfo is null until assignInfoArea runs here; m_7286_ calls draw on it on every
     * background pass.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();
        assignInfoArea();
    }

    /**
     * The area's position is frozen when it is built: with an origin of 112, 40 it sits at 272, 49
     * until m_7856_ runs again.
     */
    private void assignInfoArea(){
        int x = (f_96543_-f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        this.energyInfo = new EnergyInfoArea(x + 160, y +9, f_97732_.getBlockEntity().getEnergyStorage(),7,70);
    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        super.m_7027_(stack, mousex, mousey);
        int x = (f_96543_-f_97726_)/2;
        int y = (f_96544_-f_97727_)/2;
        //információsáv tölttöttségét kijelzi rácsúsztatva
        renderEnergieAreaToolTips(stack, mousex, mousey, x, y);
    }

    /**
     * The hover box is 8 wide and 64 tall, starting 159, 9 from the origin. The tooltip is
     * anchored at the mouse position minus the origin.
     */
    private void renderEnergieAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y){
        if (isMouseAboveArea(mousex, mousey, x, y, 159, 9, 8, 64)){
            m_169388_(stack, energyInfo.getTooltips(), Optional.empty(), mousex - x, mousey - y);
        }
    }




    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        m_93228_(pPoseStack, x,y,0,0,f_97726_,f_97727_);
        energyInfo.draw(pPoseStack);

        // Levels 0 and 1 share the sprite at v 0, level 2 uses v 18 and level 3 uses v 36. Each
        // sprite is 54 by 18 and placed at 61, 62 from the origin. Any other level matches no case
        // and leaves that area showing only the background.
        switch (f_97732_.getStarDangerLvl())
        {
            case 0 , 1 -> m_93228_(pPoseStack, x+61, y + 62, 185, 0,54,18);
            case 2 -> m_93228_(pPoseStack, x+61, y + 62, 185, 18,54,18);
            case 3 -> m_93228_(pPoseStack, x+61, y + 62, 185, 36,54,18);
        }

        // The caption is drawn after the badge, 10 pixels above it, and uses the same x of 61.
        f_96547_.m_92883_(pPoseStack, "Status", x+61, y + 52, 4210752);


    }

    /**
     * m_7333_ runs first, then super, then m_7025_, which makes each layer paint over the one
     * before it.
     */
    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }

    /**
     * The caller supplies the whole rectangle, so the hover box does not depend on energyInfo's
     * own size arguments.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }


}
