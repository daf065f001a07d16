/*
 * Sends a heat value and a block position from server to client, where the value is set on the
 * AdvancedStarCollapserEntity at that position. The buffer constructor reads the int and then the
 * position, the same order toBytes writes them. If anything else is at the position, the packet is
 * ignored.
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

public class HeatSyncS2CPacketAdvCol {
    private final int heat;
    private final BlockPos pos;

    public HeatSyncS2CPacketAdvCol(int heat, BlockPos pos) {
        this.heat = heat;
        this.pos = pos;
    }

    public HeatSyncS2CPacketAdvCol(FriendlyByteBuf buf) {
        this.heat = buf.readInt();
        // The position comes second in the buffer, mirroring toBytes. Changing one side alone
        // would corrupt both values.
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(heat);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The update is deferred to the main thread through enqueueWork instead of running on the
        // network thread.
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT!
            BlockEntity tempEntity =  Minecraft.m_91087_().f_91073_.m_7702_(pos);
            // Packets for positions without this entity type fall through with no change.
            if(tempEntity instanceof  AdvancedStarCollapserEntity){
                AdvancedStarCollapserEntity blockEntity = (AdvancedStarCollapserEntity) tempEntity;
                blockEntity.setHeatLevel(heat);
                AbstractContainerMenu tempMenu = Minecraft.m_91087_().f_91074_.f_36096_;
                if(tempMenu instanceof  AdvancedStarCollapserMenu){
                    AdvancedStarCollapserMenu menu = (AdvancedStarCollapserMenu) tempMenu;
                    // The inner branch runs only when the open menu's block entity is at the
                    // packet's position.
                    if(menu.getBlockEntity().m_58899_().equals(pos)){
                        blockEntity.setHeatLevel(heat);
                    }
                }

            }

        });
        return true;
    }
}
