/*
 * Draws a pump's screen: the background texture, then a fluid tank 62 right and 17 down from a
 * centered origin, with a tooltip shown while the mouse is inside the tank's box. The tank
 * renderer is created in m_7856_ with 64000 as its first argument and is then shared by the
 * drawing and the hover test. The origin is recomputed from f_96543_, f_97726_, f_96544_ and
 * f_97727_ wherever it is needed, instead of being stored.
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

public class PumpBlockScreen extends AbstractContainerScreen<PumpBlockMenu> {
    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/pump_gui.png");

    private FluidTankRenderer fluidRenderer;

    /**
     * Adding 2 to f_97727_ moves the halved origin y up by 1 in every origin computation below.
     */
    public PumpBlockScreen(PumpBlockMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ += 2;
        this.f_97731_ += 3;
    }

    /**
     * Until this runs, fluidRenderer is null, and m_7286_ and isMouseAboveArea would throw on it.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();
        assignFluidRenderer();
    }

    private void assignFluidRenderer(){
        this.fluidRenderer= new FluidTankRenderer(64000, true, 52, 52);
    }

    /**
     * The tooltip has to come after super so that it is drawn over whatever super draws.
     */
    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        super.m_7027_(stack, mousex, mousey);
        int x = (f_96543_-f_97726_)/2;
        int y = (f_96544_-f_97727_)/2;
        //információsáv tölttöttségét kijelzi rácsúsztatva
        renderFluidAreaToolTips(stack, mousex, mousey, x, y);
    }

    /**
     * The tooltip anchor is relative to the origin, for example mouse y 120 with origin y 40 gives
     * 80, while the hover test itself is done in absolute coordinates.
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

        // The fluid here comes from the block entity through the menu, which is a different path
        // from the menu's getFluid used by the tooltip.
        fluidRenderer.render(pPoseStack, x + 62, y + 17, f_97732_.getBlockEntity().getFluid());
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }


    /**
     * The hover rectangle starts at the origin plus the offset and takes its width and height from
     * fluidRenderer, so it matches the tank drawn at the same 62, 17 offset.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, fluidRenderer.getWidth(), fluidRenderer.getHeight());
    }


}
