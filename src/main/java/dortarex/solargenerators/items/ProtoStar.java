/*
 * An item that is replaced by a ProtoStarEntity once it exists as a dropped item in the world. Its
 * tooltip shows a description while shift is held and a shift hint otherwise. Because
 * hasCustomEntity returns true, Forge calls createEntity, which passes the drop's position and
 * motion along with the stack.
 */
package dortarex.solargenerators.items;

import dortarex.solargenerators.items.entitys.ProtoStarEntity;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ProtoStar extends Item {
    public ProtoStar(Properties prop) {
        super(prop.m_41486_());
    }

    @Override
    public Entity createEntity(Level level, Entity location, ItemStack stack){
        // The entity gets the level, the three components of location.m_20182_(), the stack, then
        // the three components of location.m_20184_(); this order must match the ProtoStarEntity
        // constructor.
        return new ProtoStarEntity(
                level,
                location.m_20182_().f_82479_,
                location.m_20182_().f_82480_,
                location.m_20182_().f_82481_,
                stack,
                location.m_20184_().f_82479_,
                location.m_20184_().f_82480_,
                location.m_20184_().f_82481_
        );
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            list.add(new TranslatableComponent("solargenerators.tooltip.item.protostar"));
        } else {

            list.add(new TranslatableComponent("solargenerators.tooltip.shift"));
        }
        // The parent item adds its own lines after this item's line.
        super.m_7373_(stack, level, list, flag);
    }
}
