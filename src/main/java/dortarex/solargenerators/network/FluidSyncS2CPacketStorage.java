/*
 * Keeps a black hole fluid storage's contents in step on the client: the fluid and position travel
 * in the order toBytes writes them, and handle sets the fluid on the matching
 * BlackHoleFluidStorageEntity and on a BlackHoleFluidStorageMenu bound to the same position.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorageEntity;
import dortarex.solargenerators.screen.BlackHoleFluidStorageMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;

public class FluidSyncS2CPacketStorage {
    private final FluidStack fluidStack;
    private final BlockPos pos;
    public FluidSyncS2CPacketStorage(FluidStack fluid, BlockPos pos) {
        this.fluidStack = fluid;
        this.pos = pos;
    }

    /**
     * Reading the position before the fluid would misalign the buffer, since toBytes puts the
     * FluidStack first.
     */
    public FluidSyncS2CPacketStorage(FriendlyByteBuf buf) {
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

            // Without a BlackHoleFluidStorageEntity at pos, neither entity nor menu is touched.
            if(blockEntity instanceof BlackHoleFluidStorageEntity) {
                ((BlackHoleFluidStorageEntity) blockEntity).setFluid(fluidStack);

                // Position equality stops another storage's menu from picking up this fluid.
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof BlackHoleFluidStorageMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    menu.setFluid(fluidStack);
                }
            }
        });
        return true;
    }
}
