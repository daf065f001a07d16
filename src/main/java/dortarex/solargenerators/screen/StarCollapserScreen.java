/*
 * Draws a star collapser's screen: the background, a set of progress sprites, an energy bar, a
 * heat bar and a fluid tank, each with a hover tooltip, plus a start button. m_7856_ builds the
 * three areas and the button. The background pass then redraws all of them from the menu's current
 * values and switches the button between "Start!" and "Working..." according to getWorking.
 * Pressing the button calls m_105208_ on f_91072_ with the menu's f_38840_ and 0; the screen
 * changes no state itself and only reflects what the menu reports on later frames.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.screen.renderer.EnergyInfoArea;
import dortarex.solargenerators.screen.renderer.FluidTankRenderer;
import dortarex.solargenerators.screen.renderer.HeatInfoArea;
import dortarex.solargenerators.util.MouseUtil;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.gui.widget.ExtendedButton;

public class StarCollapserScreen extends AbstractContainerScreen<StarCollapserMenu> {
    private final static ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/star_collapser_gui.png");

    private EnergyInfoArea energyInfo;
    private HeatInfoArea heatInfo;
    private FluidTankRenderer fluidRenderer;

    private ExtendedButton startbutton;

    /**
     * Adding 2 to f_97727_ moves the halved origin y up by 1 for all placements below.
     */
    public StarCollapserScreen(StarCollapserMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ +=2;
        this.f_97731_ +=3;
    }

    /**
     * The order matters: super must run before the areas, and the button is positioned from the
     * origin computed here. Until this method runs, every area field and startbutton is null.
     */
    @Override
    protected void m_7856_(){
        super.m_7856_();
        int x = (f_96543_-f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        assignInfoArea();
        assignHeatArea();
        assignFluidRenderer();

        // The button is added through m_142416_, and its return value is kept so that m_7286_ can
        // change the button's state and label every frame.
        this.startbutton =(this.m_142416_(new ExtendedButton(x+60, y+63, 55, 18, new TextComponent("Start!"),  b -> Minecraft.m_91087_().f_91072_.m_105208_(this.f_97732_.f_38840_,0))));


    }

    /**
     * This renderer's width and height are also used for the heat hover box through the
     * six-argument isMouseAboveArea.
     */
    private void assignFluidRenderer(){
        this.fluidRenderer= new FluidTankRenderer(64000, true, 12, 53);
    }

    /**
     * heatInfo takes no position here; m_7286_ passes x + 10, y + 8 each frame.
     */
    private void assignHeatArea(){
        this.heatInfo = new HeatInfoArea(10000,true,12, 53);
    }

    /**
     * Unlike the heat and fluid areas, the energy area is pinned to absolute coordinates when it
     * is created, at 154, 8 from the origin of that moment.
     */
    private void assignInfoArea(){
        int x = (f_96543_-f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        this.energyInfo = new EnergyInfoArea(x + 154, y +8, f_97732_.getBlockEntity().getEnergyStorage(),12,72);
    }

    /**
     * Only the title is drawn, 45 right of f_97728_, with no call to super. The three tooltip
     * checks that follow run on every call.
     */
    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey){
        this.f_96547_.m_92889_(stack, this.f_96539_, (float)this.f_97728_ + 45, this.f_97729_, 4210752);
        int x = (f_96543_-f_97726_)/2;
        int y = (f_96544_-f_97727_)/2;
        renderEnergieAreaToolTips(stack, mousex, mousey, x, y);
        renderHeatAreaToolTips(stack, mousex, mousey, x, y);
        renderFluidAreaToolTips(stack, mousex, mousey, x, y);
    }

    /**
     * The box starts 135, 7 from the origin and has fluidRenderer's size. The tooltip reads the
     * fluid through the menu's getFluid.
     */
    private void renderFluidAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y){
        if (isMouseAboveArea(mousex, mousey, x, y, 135, 7)){
            m_169388_(stack, fluidRenderer.getTooltip(f_97732_.getFluid(), TooltipFlag.Default.NORMAL), Optional.empty(), mousex - x, mousey - y);
        }
    }

    /**
     * The heat box starts at 10, 8, the same offset the heat bar is drawn at, and is sized by
     * fluidRenderer through the six-argument overload.
     */
    private void renderHeatAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y){
        if (isMouseAboveArea(mousex, mousey, x, y, 10, 8)){
            m_169388_(stack, heatInfo.getTooltip(f_97732_.getHeat(), TooltipFlag.Default.NORMAL), Optional.empty(), mousex - x, mousey - y);
        }
    }

    /**
     * The energy box spans 153 to 167 horizontally and 7 to 81 vertically from the origin.
     */
    private void renderEnergieAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y){
        if (isMouseAboveArea(mousex, mousey, x, y, 153, 7, 14, 74)){
            m_169388_(stack, energyInfo.getTooltips(), Optional.empty(), mousex - x, mousey - y);
        }
    }



    //Itt vannak a képek betöltése, azonban a programozási logika is sok helyen itt fut le
    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        // Drawing order is background, progress sprites, energy, heat, then fluid, so each later
        // element covers the earlier ones where they overlap.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        m_93228_(pPoseStack, x,y,0,0,f_97726_,f_97727_);
        renderProgress(pPoseStack, x, y);

        energyInfo.draw(pPoseStack);
        heatInfo.render(pPoseStack, x+10, y+8, f_97732_.getHeat());
        fluidRenderer.render(pPoseStack, x+136, y+8 , f_97732_.getBlockEntity().getFluid());

        // This reads getWorking, while the fire sprite reads isWorking. The button is rewritten
        // every frame, so whatever label or state was set elsewhere lasts only until the next
        // frame.
        if (f_97732_.getWorking()) {
            startbutton.f_93623_ = false; startbutton.m_93666_(new TextComponent("Working..."));
        }
        else {startbutton.f_93623_ = true; startbutton.m_93666_(new TextComponent("Start!")); }
    }


    /**
     * The 16 by 16 sprite at 80, 32 is drawn only once getProgress reaches 90. The two bars below
     * are sized from scaled values supplied by the menu.
     */
    private void renderProgress(PoseStack pPoseStack, int x, int y){
        //Szilárdfázis kiegészítő ábrái
        if (f_97732_.getProgress() >= 90) { m_93228_(pPoseStack, x+80, y+32, 176, 54,16,16);}
        // The width is 31 minus the scaled water value, so the bar shrinks as that value grows: 0
        // gives the full 31, 10 gives 21, and 31 gives an empty bar.
        m_93228_(pPoseStack, x+101, y+35, 176, 33, 31 - f_97732_.getScaledProgressWater(), 21);//álfázis


        // The fire sprite is drawn only while the menu reports working. Its width is the scaled
        // fire value and its height is fixed at 33.
        if (f_97732_.isWorking()){
            m_93228_(pPoseStack, x+32, y+10, 176, 0, f_97732_.getScaledProgressFire(), 33);
        }

    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        m_7025_(pPoseStack, mouseX, mouseY);

    }



    /**
     * This overload always uses fluidRenderer's width and height, whichever area it is testing.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, fluidRenderer.getWidth(), fluidRenderer.getHeight());
    }

    /**
     * Here the caller supplies the size, which the energy tooltip needs because its box is 14 by
     * 74.
     */
    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }


}
