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
    @Nullable
    private Recipe<?> recipeUsed;

    public void m_6029_(@Nullable Recipe<?> recipe) {
        this.recipeUsed = recipe;
    }

    @Nullable
    public Recipe<?> m_7928_() {
        return this.recipeUsed;
    }

    // awardUsedRecipes: the game adds the recipe to the player's recipe book (not kept here) and forgets it.
    public void m_8015_(Player player) {
        this.recipeUsed = null;
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return this.item.m_41619_();
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.item;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        return this.m_8016_(index);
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

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        this.item = ItemStack.f_41583_;
    }
}
