/*
 * Sends a pump's fluid contents and position to the client, where handle stores the FluidStack on
 * the PumpBlockEntity at pos and, when f_36096_ is a PumpBlockMenu for that same block, on the
 * menu too.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.screen.PumpBlockMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;

public class FluidSyncS2CPacketPump {
    private final FluidStack fluidStack;
    private final BlockPos pos;
    public FluidSyncS2CPacketPump(FluidStack fluid, BlockPos pos) {
        this.fluidStack = fluid;
        this.pos = pos;
    }

    public FluidSyncS2CPacketPump(FriendlyByteBuf buf) {
        this.fluidStack = buf.readFluidStack();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFluidStack(fluidStack);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Work is deferred to the game thread so the entity lookup does not run on the network
        // thread.
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            // A null or non-pump entity at pos skips both updates.
            if(blockEntity instanceof PumpBlockEntity) {
                ((PumpBlockEntity) blockEntity).setFluid(fluidStack);

                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof PumpBlockMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    menu.setFluid(fluidStack);
                }
            }
        });
        // The result is true even when no pump was found.
        return true;
    }
}
