/*
 * Syncs the fluid held by a star collapser to the client; unlike the energy packets, handle
 * updates both the StarCollapserEntity and, if it belongs to the same block, the StarCollapserMenu
 * held in f_36096_.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.screen.StarCollapserMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;

public class FluidSyncS2CPacketCol {
    private final FluidStack fluidStack;
    private final BlockPos pos;
    public FluidSyncS2CPacketCol(FluidStack fluid, BlockPos pos) {
        this.fluidStack = fluid;
        this.pos = pos;
    }

    /**
     * The FluidStack is read before the position because toBytes writes it first.
     */
    public FluidSyncS2CPacketCol(FriendlyByteBuf buf) {
        this.fluidStack = buf.readFluidStack();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFluidStack(fluidStack);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            if(blockEntity instanceof StarCollapserEntity) {
                ((StarCollapserEntity) blockEntity).setFluid(fluidStack);

                // Comparing the menu's entity position with pos keeps a packet for one collapser
                // from changing the menu of another.
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof StarCollapserMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    // The menu is given the same FluidStack that was passed to the entity.
                    menu.setFluid(fluidStack);
                }
            }
        });
        return true;
    }
}
