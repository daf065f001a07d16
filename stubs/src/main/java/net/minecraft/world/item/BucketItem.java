// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.BucketItem (with Forge's fluid handler): only what the stand-in needs.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    // Forge: the fluid this bucket holds (Fluids.f_76191_ for the empty bucket)
    public Fluid getFluid() {
        return content;
    }

    // Forge: a bucket stack is a fluid-handler item of 1000 mB
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new FluidBucketWrapper(stack);
    }
}
