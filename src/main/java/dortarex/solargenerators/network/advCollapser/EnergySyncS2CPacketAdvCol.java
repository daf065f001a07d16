/*
 * Sends an energy value and a block position from server to client, where it is written into the
 * AdvancedStarCollapserEntity found at that position. The buffer constructor reads the fields in
 * the same order toBytes writes them: the int first, then the position. If the position holds
 * anything else, the packet has no effect.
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
import net.minecraftforge.network.NetworkEvent;

public class EnergySyncS2CPacketAdvCol {
    private final int energy;
    private final BlockPos pos;

    public EnergySyncS2CPacketAdvCol(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    public EnergySyncS2CPacketAdvCol(FriendlyByteBuf buf) {
        this.energy = buf.readInt();
        // This is read after the int, the same order toBytes writes. Swapping the two would
        // misread both fields.
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(energy);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork runs the body on the main thread rather than the network thread, so the
        // block entity is only changed there.
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT!
            BlockEntity tempEntity =  Minecraft.m_91087_().f_91073_.m_7702_(pos);
            // If pos holds any other block entity, or none, the packet does nothing.
            if(tempEntity instanceof  AdvancedStarCollapserEntity){
                AdvancedStarCollapserEntity blockEntity = (AdvancedStarCollapserEntity) tempEntity;
                blockEntity.setEnergyLevel(energy);
                AbstractContainerMenu tempMenu = Minecraft.m_91087_().f_91074_.f_36096_;
                if(tempMenu instanceof  AdvancedStarCollapserMenu){
                    AdvancedStarCollapserMenu menu = (AdvancedStarCollapserMenu) tempMenu;
                    // The inner branch runs only when the open menu belongs to the block entity at
                    // this same position.
                    if(menu.getBlockEntity().m_58899_().equals(pos)){
                        blockEntity.setEnergyLevel(energy);
                    }
                }

            }

        });
        return true;
    }
}
