/*
 * Collects heat on the server by consuming nearby Blocks.f_50083_ blocks and Blocks.f_49991_
 * blocks whose fluid state passes m_76170_, and hands that heat to an item stack on use. tick
 * calls collectHeat while heat is below 10000, then sends a HeatSyncS2CPacket and marks the entity
 * changed. OnUse moves heat into the item's solargenerators.heat tag, capped at 5000 per item.
 * Both paths share the single heat counter, which is saved under the same key name.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.items.HeatContainer;
import dortarex.solargenerators.network.HeatSyncS2CPacket;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModMessages;

import java.util.LinkedList;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HeatAccumulatorUnitEntity extends BlockEntity {
    /**
     * Stored as an int; setHeat narrows its long argument, and NBT holds it as an int.
     */
    private int heat;

    public HeatAccumulatorUnitEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.heat_accu_unit_block_entity.get(), pos, state);
    }

    public long getandResetHeat(){
        long ret = heat;
        heat = 0;
        return ret;
    }

    public void setHeat(long l){
        heat = (int) l;
    }

    public long getHeat() {
        return heat;
    }

    /**
     * Takes all collected heat, then hands back what the item cannot hold. Example: an item at
     * 4200 with 1500 collected gives spaceLeft 800, so the block keeps 700 and the item becomes
     * 5000; an item at 3000 with 1500 collected becomes 4500 and the block keeps 0.
     */
    public InteractionResult OnUse(ItemStack item){
        long heat = getandResetHeat();
        CompoundTag nbt = item.m_41784_();
        if(nbt.m_128454_("solargenerators.heat")>=5000){
            // container is full, keep the collected heat
            setHeat(heat);
            return InteractionResult.PASS;
        }
        if(nbt.m_128454_("solargenerators.heat") + heat <= 5000){
            heat += nbt.m_128454_("solargenerators.heat");
        }else{
            long spaceLeft = 5000 - nbt.m_128454_("solargenerators.heat");
            setHeat(heat - spaceLeft);
            heat = 5000;
        }
        // The model data is computed from the new heat value while the stack's heat tag still
        // holds the old amount.
        nbt.m_128405_("CustomModelData", HeatContainer.getCustomModelData(item,heat));
        nbt.m_128356_("solargenerators.heat",heat);
        item.m_41751_(nbt);
        this.m_6596_();
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128405_("solargenerators.heat",heat);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        heat = nbt.m_128451_("solargenerators.heat");
        // Loading ends with m_6596_, so reading a save or an update tag marks the block changed.
        this.m_6596_();
    }

    public void handleUpdateTag(CompoundTag tag){
        this.m_142466_(tag);
    }

    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Client data packets go through the same load path as saved NBT.
        this.m_142466_(packet.m_131708_());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HeatAccumulatorUnitEntity entity) {
        // The cap is checked before collecting, so one tick can overshoot it: 9995 plus 1 and 10
        // gives 10006.
        if(level.m_5776_() || entity.heat >= 10000){
            return;
        }
        collectHeat(level, new Vec3(pos.m_123341_(),pos.m_123342_(),pos.m_123343_()) ,level.m_5822_(),entity);

        ModMessages.sendToClients(new HeatSyncS2CPacket(entity.heat,entity.m_58899_()));
        entity.m_6596_();
    }

    /**
     * Consumes at most one match of each kind per tick, chosen at random: a Blocks.f_50083_ block
     * becomes Blocks.f_50016_ for 1 heat, and a matching Blocks.f_49991_ block becomes
     * Blocks.f_50080_ for 10.
     */
    private static void collectHeat(Level level, Vec3 pos, Random rand, HeatAccumulatorUnitEntity entity) {
        LinkedList<BlockPos> list = searchForFire(pos,level);
        if(list.size()>0){
            BlockPos posHeat = list.get(rand.nextInt(list.size()));
            level.m_7731_(posHeat, Blocks.f_50016_.m_49966_(),3);
            entity.heat++;
        }
        LinkedList<BlockPos> listlava = searchForLava(pos,level);
        if(listlava.size()>0){
            BlockPos posHeat = listlava.get(rand.nextInt(listlava.size()));
            level.m_7731_(posHeat, Blocks.f_50080_.m_49966_(),3);
            entity.heat+=10;
        }
    }

    /**
     * Scans an 11 by 5 by 11 box, with offsets -5 to 5 on x and z and -2 to 2 on y; pos is the
     * block's corner, so each sum lands on whole coordinates.
     */
    private static LinkedList<BlockPos> searchForFire(Vec3 pos, Level level) {
        LinkedList<BlockPos> list = new LinkedList<>();

        for(int x = -5;x<6;x++){
            for(int z = -5;z<6;z++){
                for(int y = -2;y<3;y++){
                    if(level.m_8055_(new BlockPos(pos.m_82520_(x,y,z))).m_60734_() == Blocks.f_50083_){
                        list.add(new BlockPos(pos.m_82520_(x,y,z)));
                    }
                }
            }
        }
        return list;
    }

    private static LinkedList<BlockPos> searchForLava(Vec3 pos, Level level) {
        LinkedList<BlockPos> list = new LinkedList<>();

        for(int x = -5;x<6;x++){
            for(int z = -5;z<6;z++){
                for(int y = -2;y<3;y++){
                    // Both the block and its fluid state must match; m_76170_ is checked on the
                    // fluid state.
                    if(level.m_8055_(new BlockPos(pos.m_82520_(x,y,z))).m_60734_() == Blocks.f_49991_ && level.m_8055_(new BlockPos(pos.m_82520_(x,y,z))).m_60819_().m_76170_()){
                        list.add(new BlockPos(pos.m_82520_(x,y,z)));
                    }
                }
            }
        }
        return list;
    }
}
