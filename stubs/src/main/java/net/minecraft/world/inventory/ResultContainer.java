// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.ResultContainer: only what the mod calls.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

// One stack; as in the game, every slot index means that one stack.
public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    // setRecipeUsed / awardUsedRecipes: no recipe book here
    public void m_6029_(@Nullable Recipe<?> recipe) {
    }

    public void m_8015_(Player player) {
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.item;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack taken = this.item;
        this.item = ItemStack.f_41583_;
        return taken;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        this.item = stack;
    }

    @Override
    public void m_6596_() {
    }
}
