/*
 * Client screen for the advanced star collapser menu, showing an energy bar, a heat gauge, a fluid
 * tank, progress sprites and a start button. Init builds the three gauge helpers and the button.
 * Every background pass draws the gauges from the menu and its block entity, then sets the
 * button's label and enabled state from the working and infusing flags. Label rendering draws the
 * title and the tooltip of any gauge under the mouse, and the button sends button id 0 for this
 * menu to the server.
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

public class AdvancedStarCollapserScreen extends AbstractContainerScreen<AdvancedStarCollapserMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("solargenerators", "textures/gui/advanced_star_collapser_gui.png");

    private EnergyInfoArea energyInfo;
    private HeatInfoArea heatInfo;
    private FluidTankRenderer fluidRenderer;

    private ExtendedButton startbutton;

    public AdvancedStarCollapserScreen(AdvancedStarCollapserMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ += 2;
        // Moves the inventory label three pixels down to match the two-pixel-taller image.
        this.f_97731_ += 3;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // Init runs again when the screen is resized, so the energy area, which keeps absolute
        // screen coordinates, is rebuilt at the new centre.
        assignInfoArea();
        assignHeatArea();
        assignFluidRenderer();

        startbutton = this.m_142416_(new ExtendedButton(x + 60, y + 63,
                55, 18, new TextComponent("Start!"), (btn) -> {
            // Sends a container button click for this menu's id with button 0 through the client's
            // game mode, and the server-side menu acts on it.
            Minecraft.m_91087_().f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
        }));
    }

    private void assignFluidRenderer() {
        // A 12 by 53 tank for a capacity of 64000; its width and height also size the heat and
        // fluid hover boxes in the six-argument isMouseAboveArea.
        this.fluidRenderer = new FluidTankRenderer(64000L, true, 12, 53);
    }

    private void assignHeatArea() {
        this.heatInfo = new HeatInfoArea(10000L, true, 12, 53);
    }

    private void assignInfoArea() {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.energyInfo = new EnergyInfoArea(x + 154, y + 8,
                this.f_97732_.getBlockEntity().getEnergyStorage(), 12, 72);

    }

    @Override
    protected void m_7027_(PoseStack stack, int mousex, int mousey) {
        // Draws the title 45 pixels right of the default label x; labels draw in space translated
        // to the GUI corner.
        this.f_96547_.m_92889_(stack, this.f_96539_, this.f_97728_ + 45.0f, this.f_97729_, 4210752);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        //Energy
        renderEnergieAreaToolTips(stack, mousex, mousey, x, y);
        //Heat
        renderHeatAreaToolTips(stack, mousex, mousey, x, y);
        //Fluid
        renderFluidAreaToolTips(stack, mousex, mousey, x, y);
    }

    private void renderFluidAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y) {
        // The fluid hover box starts at (135, 7) from the GUI corner and is 12 by 53, one pixel
        // around the tank drawn at (136, 8).
        if(isMouseAboveArea(mousex, mousey, x, y, 135, 7)) {
            // The tooltip position is made relative to the GUI corner because label rendering is
            // translated to that corner.
            this.m_169388_(stack, this.fluidRenderer.getTooltip(this.f_97732_.getFluid(),
                    TooltipFlag.Default.NORMAL), Optional.empty(), mousex - x, mousey - y);
        }
    }

    private void renderHeatAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y) {
        if (isMouseAboveArea(mousex, mousey, x, y, 10, 8)) {
            this.m_169388_(stack, this.heatInfo.getTooltip(this.f_97732_.getHeat(),
                    TooltipFlag.Default.NORMAL), Optional.empty(), mousex - x, mousey - y);
        }
    }

    private void renderEnergieAreaToolTips(PoseStack stack, int mousex, int mousey, int x, int y) {
        // The energy box at (153, 7), 14 by 74, frames the 12 by 72 bar drawn at (154, 8) with one
        // pixel on each side.
        if(isMouseAboveArea(mousex, mousey, x, y, 153, 7,
                14, 74)) {
            this.m_169388_(stack, this.energyInfo.getTooltips(), Optional.empty(), mousex - x, mousey - y);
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

        // The progress sprites are drawn after the background blit so they sit on top; each sprite
        // comes from the texture region starting at u 176.
        renderProgress(pPoseStack, x, y);
        renderInfusionProgress(pPoseStack, x, y);

        this.energyInfo.draw(pPoseStack);
        this.heatInfo.render(pPoseStack, x + 10, y + 8, this.f_97732_.getHeat());
        this.fluidRenderer.render(pPoseStack, x + 136, y + 8,
                this.f_97732_.getBlockEntity().getFluid());

        // The button is updated every frame: disabled with "Working..." while working, otherwise
        // enabled with the infusing label or "Start!".
        if(this.f_97732_.getWorking()) {
            startbutton.f_93623_ = false;
            startbutton.m_93666_(new TextComponent("Working..."));
        } else {
            startbutton.f_93623_ = true;
            if (this.f_97732_.isInfusing()) {
                startbutton.m_93666_(new TextComponent("§eInfusing!§r"));
            } else {
                startbutton.m_93666_(new TextComponent("Start!"));
            }
        }
    }

    private void renderProgress(PoseStack pPoseStack, int x, int y) {
        // A 16 by 16 sprite appears once progress reaches 90.
        if(this.f_97732_.getProgress() >= 90)
            this.m_93228_(pPoseStack, x + 80, y + 32, 176, 42, 16, 16);

        // The water bar is 31 minus the scaled value wide, so it shrinks as that value grows; e.g.
        // a scaled value of 10 draws 21 pixels.
        this.m_93228_(pPoseStack, x + 101, y + 35, 176, 21,
                31 - this.f_97732_.getScaledProgressWater(), 21);
        if(this.f_97732_.isWorking()) {
            this.m_93228_(pPoseStack, x + 32, y + 10, 176, 0,
                    this.f_97732_.getScaledProgressFire(), 21);
        }
    }

    private void renderInfusionProgress(PoseStack pPoseStack, int x, int y) {
        // The infusion arrow is drawn only while working and infusing at once, with a width taken
        // from getScaledProgress.
        if(this.f_97732_.isWorking() && this.f_97732_.isInfusing()) {
            this.m_93228_(pPoseStack, x + 55, y + 31, 176, 58,
                    this.f_97732_.getScaledProgress(), 17);
        }
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }

    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY) {
        // Takes its width and height from the fluid renderer, so the heat and fluid areas share
        // the tank's 12 by 53 size.
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY,
                this.fluidRenderer.getWidth(), this.fluidRenderer.getHeight());
    }

    private boolean isMouseAboveArea(int pMouseX, int pMouseY, int x, int y, int offsetX, int offsetY, int width, int height) {
        return MouseUtil.isMouseOver(pMouseX, pMouseY, x + offsetX, y + offsetY, width, height);
    }
}
