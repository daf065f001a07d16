/*
 * Draws a recycler's screen: the background, an energy bar, a progress arrow while the machine
 * works, two text labels, and an energy tooltip on hover. The energy area is created in m_7856_
 * with absolute coordinates taken from the origin at that moment. The arrow and labels are
 * recomputed each frame from the menu's state. Hover tests use a fixed rectangle rather than
 * asking the energy area for its bounds.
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

public class RecyclerScreen extends AbstractContainerScreen<RecyclerMenu> {
    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/recycler_gui.png");

    private EnergyInfoArea energyInfo;


    /**
     * Increasing f_97727_ by 2 shifts the computed origin y up by 1 because the origin halves it.
     */
    public RecyclerScreen(RecyclerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ +=2;
        this.f_97731_ +=3;

    }

    /**
     * The energy area has to be created here, after super, because it is built from the origin and
     * from the block entity's energy storage.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();
        assignInfoArea();
    }

    /**
     * x + 160 and y + 9 are fixed in absolute screen coordinates when the area is created, so a
     * later change of origin only reaches the area if this method runs again.
     */
    private void assignInfoArea(){
        int x = (f_96543_-f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        this.energyInfo = new EnergyInfoArea(x + 160, y +9, f_97732_.getBlockEntity().getEnergyStorage(),7,70);
    }

    /**
     * Instead of calling super, this draws both text components itself; the first is shifted 45 to
     * the right of f_97728_, and the second sits at f_97730_, f_97731_.
     */
    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        this.f_96547_.m_92889_(stack, this.f_96539_, (float)this.f_97728_ + 45, this.f_97729_, 4210752);
        this.f_96547_.m_92889_(stack, this.f_169604_, this.f_97730_, this.f_97731_, 4210752);
        int x = (f_96543_-f_97726_)/2;
        int y = (f_96544_-f_97727_)/2;
        renderEnergieAreaToolTips(stack, mousex, mousey, x, y);
    }

    /**
     * The hover box covers 159 to 167 horizontally and 9 to 73 vertically from the origin. The
     * tooltip anchor subtracts the origin from the mouse position.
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
        // energyInfo draws at the absolute position it received in assignInfoArea, so no origin is
        // passed here.
        energyInfo.draw(pPoseStack);
        renderProgressArrow(pPoseStack, x, y);
    }


    /**
     * The arrow is copied from texture coordinate 176, 0 at a height of 17, and its width is
     * getScaledProgress, so it grows as progress rises. A width of 0 draws nothing, and nothing at
     * all is drawn while the machine is idle.
     */
    private void renderProgressArrow(PoseStack pPoseStack, int x, int y){
        if (f_97732_.isWorking()) {
            m_93228_(pPoseStack, x + 64, y + 31, 176, 0, f_97732_.getScaledProgress(), 17);
        }
    }

    /**
     * Every frame runs m_7333_, super and m_7025_ in that order; swapping them changes which layer
     * covers which.
     */
    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);
    }

    /**
     * The caller gives the full rectangle, for example offset 159, 9 and size 8 by 64 for the
     * energy tooltip.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }


}
