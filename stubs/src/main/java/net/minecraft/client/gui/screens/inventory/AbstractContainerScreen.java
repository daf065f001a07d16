// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import javax.annotation.Nullable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected final T f_97732_;
    protected final Component f_169604_;
    @Nullable
    protected Slot f_97734_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = new TranslatableComponent("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    // Background, widgets, hovered slot, then labels (relative to leftPos/topPos).
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // Unlike the game's render, slot items, slot highlights and the carried stack are not
        // drawn here; only the hovered slot is found.
        this.f_97734_ = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            if (slot.m_6659_() && this.isHovering(slot, mouseX, mouseY)) {
                this.f_97734_ = slot;
            }
        }
        this.m_7027_(poseStack, mouseX, mouseY);
    }

    // renderTooltip: the hovered slot's item, when the mouse carries nothing.
    protected void m_7025_(PoseStack poseStack, int x, int y) {
        if (this.f_97732_.m_142621_().m_41619_() && this.f_97734_ != null && this.f_97734_.m_6657_()) {
            this.m_6057_(poseStack, this.f_97734_.m_7993_(), x, y);
        }
    }

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, this.f_97728_, this.f_97729_, 4210752);
        this.f_96547_.m_92889_(poseStack, this.f_169604_, this.f_97730_, this.f_97731_, 4210752);
    }

    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - this.f_97735_;
        double y = mouseY - this.f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 16 + 1 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 16 + 1;
    }
}
