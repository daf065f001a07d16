/*
 * Defines an item tied to one of three Type values, fixed at construction, which decides its extra
 * tooltip line. When Screen.m_96638_() is true, the type's own translation key is added after the
 * superclass lines; otherwise only the line keyed "solargenerators.tooltip.shift" is added.
 */
package dortarex.solargenerators.items;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class UpgradeItem extends Item {

    public enum Type {
        FAIL_SAFE,
        DESTABLE,
        EFFICIENCY,

    }

    private Type type;

    public UpgradeItem(Properties properties, Type _type) {
        super(properties);
        this.type = _type;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        if (Screen.m_96638_()) {
            switch (type) {
                case FAIL_SAFE -> {
                    list.add(new TranslatableComponent("solargenerators.tooltip.fail_safe"));
                }
                case EFFICIENCY -> {
                    list.add(new TranslatableComponent("solargenerators.tooltip.efficiency"));
                }
                case DESTABLE -> {
                    list.add(new TranslatableComponent("solargenerators.tooltip.destable"));
                }
                // Unreachable with the three current constants; a new Type without its own case
                // throws here when its tooltip is built.
                default -> {
                    throw new IllegalArgumentException("Unexpected value: " + type);
                }
            }
        } else {
            list.add(new TranslatableComponent("solargenerators.tooltip.shift"));
        }

    }
}
