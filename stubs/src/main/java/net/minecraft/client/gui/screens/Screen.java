// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.screens.Screen: only what the mod calls, over a recording renderer.
// Nothing is painted: a screen records its blits, strings and tooltips; m_96638_ answers `shiftDown`, which tests set.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class Screen extends GuiComponent implements Widget {
    /** One tooltip rendered: its lines and position. */
    public record Tooltip(List<Component> lines, int x, int y) {
    }

    public static boolean shiftDown;

    public final List<Font.Drawn> strings = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    // The game shares the client's font; here each screen has its own, which records into `strings`.
    protected Font f_96547_ = new Font(this.strings);
    private final List<Widget> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    protected <T extends GuiEventListener & Widget> T m_142416_(T widget) {
        this.renderables.add(widget);
        this.children.add(widget);
        return widget;
    }

    // init(Minecraft, width, height): drops the old widgets and runs m_7856_ init.
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.renderables.clear();
        this.children.clear();
        this.m_7856_();
    }

    protected void m_7856_() {
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Widget widget : this.renderables) {
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    // renderBackground: the game darkens the world behind; nothing to record.
    public void m_7333_(PoseStack poseStack) {
    }

    // renderTooltip of a stack: its name, then its item's m_7373_ lines.
    protected void m_6057_(PoseStack poseStack, ItemStack stack, int x, int y) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        stack.m_41720_().m_7373_(stack, this.f_96541_ == null ? null : this.f_96541_.f_91073_, lines, TooltipFlag.Default.NORMAL);
        this.m_169388_(poseStack, lines, Optional.empty(), x, y);
    }

    public void m_169388_(PoseStack poseStack, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        this.tooltips.add(new Tooltip(List.copyOf(lines), x, y));
    }

    // children: the screen's widgets that take input, in the order added.
    public List<? extends GuiEventListener> m_6702_() {
        return this.children;
    }

    // mouseClicked: the first child that takes the click wins.
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : this.children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
