/*
 * Draws a fluid container's screen: the background texture, then a fluid tank placed 62 right and
 * 17 down from a centered origin, and the tank's tooltip while the mouse is over it. The tank
 * renderer is built only in m_7856_, so the drawing and hover code depend on that call having run.
 * Both m_7286_ and m_7027_ recompute the same origin, which keeps the drawn tank and its hover box
 * aligned.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.screen.renderer.FluidTankRenderer;
import dortarex.solargenerators.util.MouseUtil;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.TooltipFlag;

public class BlackHoleFluidStorageScreen extends AbstractContainerScreen<BlackHoleFluidStorageMenu> {
    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/black_hole_tank_gui.png");

    private FluidTankRenderer fluidRenderer;

    /**
     * f_97727_ is halved when the origin is computed, so adding 2 to it moves the origin y up by
     * exactly 1, for example (400 - 168) / 2 = 116 instead of (400 - 166) / 2 = 117.
     */
    public BlackHoleFluidStorageScreen(BlackHoleFluidStorageMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97731_ +=3;
        this.f_97727_ +=2;
    }

    /**
     * fluidRenderer stays null until this runs, and both m_7286_ and isMouseAboveArea dereference
     * it.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();
        assignFluidRenderer();
    }

    /**
     * Each call replaces the previous renderer, so repeated m_7856_ calls leave one current
     * instance, built here with Integer.MAX_VALUE as its first argument.
     */
    private void assignFluidRenderer(){
        this.fluidRenderer= new FluidTankRenderer(Integer.MAX_VALUE, true, 52, 52);
    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        super.m_7027_(stack, mousex, mousey);
        int x = (f_96543_-f_97726_)/2;
        int y = (f_96544_-f_97727_)/2;
        //információsáv tölttöttségét kijelzi rácsúsztatva
        renderFluidAreaToolTips(stack, mousex, mousey, x, y);
    }

    /**
     * The hover test uses absolute mouse coordinates, but the tooltip position subtracts the
     * origin; with the mouse at x 180 and origin x 112, the tooltip goes to 68.
     */
    private void renderFluidAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y){
        if (isMouseAboveArea(mousex, mousey, x, y, 62, 17)){
            m_169388_(stack, fluidRenderer.getTooltip(f_97732_.getFluid(), TooltipFlag.Default.NORMAL), Optional.empty(), mousex - x, mousey - y);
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

        // The tank drawing reads the fluid from the block entity, while the tooltip reads it
        // through the menu's getFluid.
        fluidRenderer.render(pPoseStack, x + 62, y + 17, f_97732_.getBlockEntity().getFluid());
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }


    /**
     * The box is offset from the origin and takes the renderer's own width and height, so it
     * tracks any change to the renderer's size arguments.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, fluidRenderer.getWidth(), fluidRenderer.getHeight());
    }


}
