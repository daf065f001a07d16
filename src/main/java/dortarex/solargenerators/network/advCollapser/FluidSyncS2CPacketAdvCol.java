/*
 * Sends a FluidStack and a block position from server to client. The fluid is stored in the
 * AdvancedStarCollapserEntity at that position and also in the open AdvancedStarCollapserMenu if
 * that menu belongs to the same block. The buffer constructor must read the fluid first and the
 * position second, matching toBytes. If no such entity is at the position, nothing happens.
 */
package dortarex.solargenerators.network.advCollapser;

import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;

public class FluidSyncS2CPacketAdvCol {
    private final FluidStack fluidStack;
    private final BlockPos pos;

    public FluidSyncS2CPacketAdvCol(FluidStack fluid, BlockPos pos) {
        this.fluidStack = fluid;
        this.pos = pos;
    }

    public FluidSyncS2CPacketAdvCol(FriendlyByteBuf buf) {
        this.fluidStack = buf.readFluidStack();

        // The position follows the fluid stack in the buffer, matching the write order in toBytes.
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFluidStack(fluidStack);

        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued to the main thread so the block entity and the menu are not touched
        // from the network thread.
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT!
            BlockEntity tempEntity =  Minecraft.m_91087_().f_91073_.m_7702_(pos);
            if(tempEntity instanceof  AdvancedStarCollapserEntity){
                AdvancedStarCollapserEntity blockEntity = (AdvancedStarCollapserEntity) tempEntity;
                // The entity's copy is updated even when no screen is open.
                blockEntity.setFluid(fluidStack);
                AbstractContainerMenu tempMenu = Minecraft.m_91087_().f_91074_.f_36096_;
                if(tempMenu instanceof  AdvancedStarCollapserMenu){
                    AdvancedStarCollapserMenu menu = (AdvancedStarCollapserMenu) tempMenu;
                    // The menu gets the fluid only if its block entity sits at pos. An open screen
                    // for a different collapser keeps its own fluid.
                    if(menu.getBlockEntity().m_58899_().equals(pos)){
                        menu.setFluid(fluidStack);
                    }
                }
            }


        });
        return true;
    }
}
