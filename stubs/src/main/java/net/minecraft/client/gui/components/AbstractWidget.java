// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.components.AbstractWidget: only what the mod calls; nothing is painted.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * This stub draws nothing and plays no click sound, unlike the game's widget, whose render paints
 * it and whose click plays the button sound.
 */
public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
    public int f_93620_;
    public int f_93621_;
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return this.message;
    }

    public void m_5716_(double mouseX, double mouseY) {
    }

    // A left click inside an active, visible widget reaches m_5716_ onClick.
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.f_93623_ && this.f_93624_ && button == 0 && mouseX >= this.f_93620_ && mouseY >= this.f_93621_
                && mouseX < this.f_93620_ + this.f_93618_ && mouseY < this.f_93621_ + this.f_93619_) {
            this.m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }
}
