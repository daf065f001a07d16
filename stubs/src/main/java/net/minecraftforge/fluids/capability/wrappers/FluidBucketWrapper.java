// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper: only what the mod calls.
package net.minecraftforge.fluids.capability.wrappers;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/** A bucket stack's fluid handler: a whole bucket in or out, for a stack of one. */
public class FluidBucketWrapper implements IFluidHandlerItem, ICapabilityProvider {
    private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    /** Only a fluid with a bucket item (water, lava) fits in a bucket. */
    public boolean canFillFluidType(FluidStack fluid) {
        return fluid.getFluid().m_6859_() != Items.f_41852_;
    }

    public FluidStack getFluid() {
        // Unlike Forge's FluidBucketWrapper, which reads a milk bucket as its milk fluid when that
        // fluid exists and refuses to fill it, this stub reads any non-BucketItem (milk included)
        // as empty, so fill can replace a milk bucket.
        if (container.m_41720_() instanceof BucketItem bucket) return new FluidStack(bucket.getFluid(), FluidAttributes.BUCKET_VOLUME);
        return FluidStack.EMPTY;
    }

    protected void setFluid(FluidStack stack) {
        container = new ItemStack(stack.isEmpty() ? Items.f_42446_ : stack.getFluid().m_6859_(), 1);
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return FluidAttributes.BUCKET_VOLUME;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidAttributes.BUCKET_VOLUME
                || getFluid().getAmount() > 0 || !canFillFluidType(resource)) {
            return 0;
        }
        if (action.execute()) setFluid(resource);
        return FluidAttributes.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidAttributes.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack fluid = getFluid();
        if (fluid.isEmpty() || !fluid.isFluidEqual(resource)) return FluidStack.EMPTY;
        if (action.execute()) setFluid(FluidStack.EMPTY);
        return fluid;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (container.m_41613_() != 1 || maxDrain < FluidAttributes.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack fluid = getFluid();
        if (fluid.isEmpty()) return FluidStack.EMPTY;
        if (action.execute()) setFluid(FluidStack.EMPTY);
        return fluid;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? holder.cast() : LazyOptional.empty();
    }
}
