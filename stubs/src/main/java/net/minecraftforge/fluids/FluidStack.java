// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.FluidStack: only what the mod calls.
package net.minecraftforge.fluids;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** A fluid, an amount in mB and an optional tag. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;
    private boolean isEmpty;

    /**
     * Unlike Forge, which throws IllegalArgumentException for a null fluid or one missing from the
     * fluid registry, this stub accepts either.
     */
    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
        updateEmpty();
    }

    public FluidStack(Fluid fluid, int amount, @Nullable CompoundTag nbt) {
        this(fluid, amount);
        if (nbt != null) tag = nbt.m_6426_();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundTag nbt) {
        if (nbt == null || !nbt.m_128441_("FluidName")) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"));
        if (nbt.m_128441_("Tag")) stack.tag = nbt.m_128469_("Tag");
        return stack;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128359_("FluidName", getFluid().getRegistryName().toString());
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag);
        return nbt;
    }

    // FriendlyByteBuf.writeFluidStack/readFluidStack call these two.
    public void writeToPacket(FriendlyByteBuf buf) {
        buf.m_130085_(getFluid().getRegistryName());
        buf.m_130130_(getAmount());
        buf.m_130079_(tag);
    }

    public static FluidStack readFromPacket(FriendlyByteBuf buf) {
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(buf.m_130281_());
        int amount = buf.m_130242_();
        CompoundTag tag = buf.m_130260_();
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        return new FluidStack(fluid, amount, tag);
    }

    public final Fluid getFluid() {
        return isEmpty ? Fluids.f_76191_ : fluid;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    protected void updateEmpty() {
        isEmpty = fluid == Fluids.f_76191_ || amount <= 0;
    }

    public int getAmount() {
        return isEmpty ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (fluid == Fluids.f_76191_) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
        updateEmpty();
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public Component getDisplayName() {
        return getFluid().getAttributes().getDisplayName(this);
    }

    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && Objects.equals(tag, other.tag);
    }

    /** Same fluid and tag; the amount is not compared, as in Forge. */
    @Override
    public final boolean equals(Object o) {
        return o instanceof FluidStack other && isFluidEqual(other);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFluid(), amount, tag);
    }
}
