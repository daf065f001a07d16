// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.CreativeModeTab: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class CreativeModeTab {
    // The vanilla items' tabs; their recipe folders name data-generated advancements.
    public static final CreativeModeTab f_40749_ = vanilla("buildingBlocks", "building_blocks"); // TAB_BUILDING_BLOCKS
    public static final CreativeModeTab f_40750_ = vanilla("decorations", "decorations"); // TAB_DECORATIONS
    public static final CreativeModeTab f_40751_ = vanilla("redstone", "redstone"); // TAB_REDSTONE
    public static final CreativeModeTab f_40753_ = vanilla("misc", "misc"); // TAB_MISC, also TAB_MATERIALS in 1.18
    public static final CreativeModeTab f_40756_ = vanilla("tools", "tools"); // TAB_TOOLS
    public static final CreativeModeTab f_40758_ = vanilla("brewing", "brewing"); // TAB_BREWING

    private String recipeFolderName;

    // Forge's label constructor
    public CreativeModeTab(String label) {
        this.recipeFolderName = label;
    }

    private static CreativeModeTab vanilla(String label, String recipeFolderName) {
        CreativeModeTab tab = new CreativeModeTab(label) {
            @Override
            public ItemStack m_6976_() {
                return ItemStack.f_41583_;
            }
        };
        tab.recipeFolderName = recipeFolderName;
        return tab;
    }

    // makeIcon
    public abstract ItemStack m_6976_();

    // getRecipeFolderName: the label unless the game sets another
    public String m_40783_() {
        return recipeFolderName;
    }

    // fillItemList: every registered item in registration order, each adding what belongs in this tab
    public void m_6151_(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            item.m_6787_(this, items);
        }
    }
}
