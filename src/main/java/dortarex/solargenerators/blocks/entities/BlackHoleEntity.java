/*
 * Runs a black hole block that, on the server, pulls nearby entities and players toward its block
 * center each tick, consumes dropped items that reach the center to grow its range, and breaks the
 * surrounding blocks nearest first. tick drives all three, and block breaking runs only every 40th
 * tick. range, factor and count are the shared state, and changes to them go through the
 * overridden m_6596_, which also sends a BlackHoleSyncS2CPacket to clients. A stack that matches
 * black_hole_containment_unit's default stack, dropped at the center, replaces the block with
 * contained_black_hole.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.blocks.ContainedBlackHole;
import dortarex.solargenerators.network.BlackHoleSyncS2CPacket;
import dortarex.solargenerators.network.PlayerPosSyncS2CPacket;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.setup.ModMessages;
import dortarex.solargenerators.util.ModTags;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlackHoleEntity extends BlockEntity {
    /**
     * Half-width of the box searched for entities and players, and edge length of the
     * block-breaking cube; it grows by one per 64 consumed items and stops growing at 128.
     */
    private int range = 10;
    /**
     * Base pull strength; applyGravity divides it by 10, so the default 0.5 gives 0.05 per tick on
     * x and z.
     */
    private double factor = 0.5;
    private int count = 0;
    /**
     * Ticks since the last block break; it is not saved, so it restarts at 0 after a reload.
     */
    private int destCount = 0;
    /**
     * Cached break queue sorted nearest first; null until the first break, rebuilt whenever it
     * runs empty, and not written to NBT.
     */
    private List<BlockPos> blockList = null;

    public BlackHoleEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.black_hole_entity.get(), pos, state);
    }

    /**
     * Overwrites the three synced values directly, without m_6596_, so no sync packet is sent and
     * a cached block list keeps its old extent.
     */
    public void setValues(int range, double factor, int count){
        this.range = range;
        this.factor = factor;
        this.count = count;
    }

    /**
     * Only the server gets past the first check. Gravity and item handling run every tick and
     * block breaking every 40th; damageEntities runs last, so a block replacement happens after
     * this tick's pulls.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, BlackHoleEntity entity){
        if(level.f_46443_){
            return;
        }
        applyGravity(level,pos,entity.range,entity.factor);

        entity.destCount++;
        // The counter resets before the range check, so at range 128 or more the timer keeps
        // cycling but nothing breaks.
        if(entity.destCount >= 40){
            entity.destCount = 0;
            if(entity.range <128) {
                destroyBlocks(level, pos, entity.range,entity);
            }
        }

        damageEntities(level,pos,entity.range,entity);
    }

    /**
     * Handles only item entities within 1.5 of the block center; each one is either the
     * containment unit or fuel for growth.
     */
    private static void damageEntities(Level level, BlockPos pos, int range,BlackHoleEntity entity) {
        List<ItemEntity> list = getItemEntitiesFromWorld(level,pos,range);

        for(Iterator<ItemEntity> it = list.iterator(); it.hasNext();){
            ItemEntity item = it.next();
            if(item.m_20182_().m_82509_(posToVec(pos),1.5)){
                // m_41746_ compares the stack with a fresh default stack of the containment unit;
                // a match turns this block into contained_black_hole with flag 3, and the return
                // ends the loop because this block entity has just been replaced.
                if(ItemStack.m_41746_(item.m_32055_(), ModItems.black_hole_containment_unit.get().m_7968_())) {
                    item.m_6469_(DamageSource.f_19318_, 100);
                    level.m_7731_(pos, ModBlocks.contained_black_hole.get().m_49966_(), 3);
                    return;
                } else {
                    // The stack size reaches changeRange before the item is damaged, so a single
                    // 64-stack is enough for one range step; m_6596_ then saves and syncs the new
                    // values.
                    entity.changeRange(item.m_32055_().m_41613_());
                    item.m_6469_(DamageSource.f_19314_, 100);
                    entity.m_6596_();
                }
            }
        }
    }

    /**
     * Both pulls use a tenth of factor per axis: factor 0.5 gives 0.05 on x and z, with 1.5 times
     * that on y for players and 2 times for other entities.
     */
    private static void applyGravity(Level level, BlockPos pos, int range, double factor) {
        applyGravityEntities(level,pos,range,factor/10);
        applyGravityPlayers(level,pos,range,factor/10);
    }

    /**
     * Breaks at most one block per call. The queue is built and sorted only when empty, so a range
     * change or newly placed blocks are seen only after the current queue is used up.
     */
    private static void destroyBlocks(Level level, BlockPos pos, int range, BlackHoleEntity entity) {
        if (entity.blockList == null || entity.blockList.isEmpty()) {
            entity.blockList = genBlockList(level, pos, range);
            // Orders positions by distance from the black hole's center, nearest first, so the
            // sphere is eaten from the inside out; equal distances compare as 0.
            Comparator comp = new Comparator<BlockPos>() {
                @Override
                public int compare(BlockPos o1, BlockPos o2) {
                    Vec3 v1 = posToVec(o1);
                    Vec3 v2 = posToVec(o2);
                    if (v1.m_82554_(posToVec(pos)) > v2.m_82554_(posToVec(pos))) {
                        return 1;
                    }
                    if (v1.m_82554_(posToVec(pos)) < v2.m_82554_(posToVec(pos))) {
                        return -1;
                    }
                    return 0;
                }
            };
            entity.blockList.sort(comp);
            entity.blockList.sort(comp);
            entity.blockList.sort(comp);
            entity.blockList.sort(comp);
        }
        if (!entity.blockList.isEmpty()) {
            // Drops leading entries whose state now passes m_60795_, the same check genBlockList
            // uses to skip positions, so each call spends its break on a block that is still
            // there.
            while(entity.blockList.size() > 0){
                if(level.m_8055_(entity.blockList.get(0)).m_60795_()){
                    entity.blockList.remove(0);
                }else{
                    break;
                }
            }

            if(entity.blockList.size()>0) {
                // Removes and breaks the nearest remaining block, with the flag passed as true.
                level.m_46961_(entity.blockList.remove(0), true);
            }
        }
    }

    /**
     * Collects positions in a range-sized cube whose block centers lie within range/2 of the black
     * hole's center, skipping states that pass m_60795_ and blocks tagged black_hole_dont_break.
     * The corner is shifted by range/2 on each axis, so for range 10 each axis covers offsets -5
     * to +4 and the radius is 5.0; integer division gives range 11 the same radius of 5.
     */
    private static List<BlockPos> genBlockList(Level level, BlockPos pos, int range) {
        List<BlockPos> list = new LinkedList<>();
        BlockPos corner = pos.m_6625_(range / 2).m_142390_(range / 2).m_142385_(range / 2);
        for (int dx = 0; dx < range; dx++) {
            for (int dz = 0; dz < range; dz++) {
                for (int dy = 0; dy < range; dy++) {
                    BlockPos position = corner.m_6630_(dy).m_142383_(dz).m_142386_(dx);
                    if (!level.m_8055_(position).m_60795_()) {
                        if (posToVec(position).m_82554_(posToVec(pos)) <= range / 2) {
                            if(!level.m_8055_(position).m_204336_(ModTags.Blocks.black_hole_dont_break)) {
                                list.add(position);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    private static void applyGravityPlayers(Level level, BlockPos pos, int range, double factor) {
        List<Player> list = getPlayersFromWorld(level,pos,range);
        // Each listed player gets the force added to their velocity, then a PlayerPosSyncS2CPacket
        // with that force and the player's m_142081_ value goes to clients, one packet per player
        // per tick.
        for(int i = 0; i<list.size();i++){
            Player entity = list.get(i);
            Vec3 force = new Vec3(0,0,0);

            // Each axis gets a fixed push toward the center (factor on x and z, 1.5 times factor on
            // y), whatever the distance. On the exact center plane the push is positive.
            if(entity.m_20185_() > pos.m_123341_()+0.5){
                force = force.m_82520_(-1.0*factor,0,0);
            }else{
                force = force.m_82520_(1.0*factor,0,0);
            }
            if(entity.m_20186_() > pos.m_123342_()+0.5){
                force = force.m_82520_(0,-1.0*factor*1.5,0);
            }else{
                force = force.m_82520_(0,1.0*factor*1.5,0);
            }
            if(entity.m_20189_() > pos.m_123343_()+0.5){
                force = force.m_82520_(0,0,-1.0*factor);
            }else{
                force = force.m_82520_(0,0,1.0*factor);
            }
            entity.m_20256_(entity.m_20184_().m_82549_(force));
            ModMessages.sendToClients(new PlayerPosSyncS2CPacket(force.f_82479_,force.f_82480_,force.f_82481_, entity.m_142081_()));
            // Players near the center also take 1 damage of f_19318_ every tick.
            if(entity.m_20182_().m_82509_(posToVec(pos), 1.5)){
                entity.m_6469_(DamageSource.f_19318_,1);
            }
        }
    }

    private static void applyGravityEntities(Level level, BlockPos pos, int range, double factor) {
        List<Entity> list = getEntitiesFromWorld(level,pos,range);
        for(int i = 0; i<list.size();i++){
            Entity entity = list.get(i);
            Vec3 force = new Vec3(0,0,0);
            // Players are pulled by applyGravityPlayers alone.
            if(entity instanceof Player){
                continue;
            }

            if(entity.m_20185_() > pos.m_123341_()+0.5){
                force = force.m_82520_(-1.0*factor,0,0);
            }else{
                force = force.m_82520_(1.0*factor,0,0);
            }
            if(entity.m_20186_() > pos.m_123342_()+0.5){
                force = force.m_82520_(0,-1.0*factor*2,0);
            }else{
                force = force.m_82520_(0,1.0*factor*2,0);
            }
            if(entity.m_20189_() > pos.m_123343_()+0.5){
                force = force.m_82520_(0,0,-1.0*factor);
            }else{
                force = force.m_82520_(0,0,1.0*factor);
            }

            // Non-players get the force through m_5997_ rather than a set velocity.
            entity.m_5997_(force.f_82479_,force.f_82480_,force.f_82481_);

            if(entity.m_20182_().m_82509_(posToVec(pos), 1.5)){
                entity.m_6469_(DamageSource.f_19318_,1);
            }
        }
    }

    private static List<Entity> getEntitiesFromWorld(Level level, BlockPos pos, int range) {
        // Searches a box that extends range blocks past the black hole block on every side, with
        // no entity excluded.
        return level.m_45933_(null,new AABB(pos).m_82400_(range));
    }

    private static List<Player> getPlayersFromWorld(Level level, BlockPos pos, int range) {
        // Players are filtered by TargetingConditions limited to range as well as by the same box
        // getEntitiesFromWorld uses.
        return level.m_45955_(TargetingConditions.m_148353_().m_26893_().m_148355_().m_26883_(range),null,new AABB(pos).m_82400_(range));
    }

    private static List<ItemEntity> getItemEntitiesFromWorld(Level level, BlockPos pos, int range) {
        List<Entity> list = getEntitiesFromWorld(level,pos,range);
        List<ItemEntity> ret = new LinkedList<>();
        for(Iterator<Entity> it = list.iterator(); it.hasNext();){
            Entity entity = it.next();
            if(entity instanceof ItemEntity){
                ret.add((ItemEntity) entity);
            }
        }
        return ret;
    }

    /**
     * Accumulates consumed item counts; once the total would reach 64, range grows by one and
     * count restarts at 0. Example: count 50 plus a stack of 20 gives range+1 and count 0, while
     * count 30 plus 20 gives count 50. At range 128 or more nothing changes.
     */
    private void changeRange(int in){
        if(range < 128) {
            if (count + in >= 64) {
                range += 1;
                factor += 0;
                count = 0;
            } else {
                count += in;
            }
        }
    }

    /**
     * Maps a block position to its center by adding 0.5 on each axis; every distance in this class
     * is measured between such centers.
     */
    private static Vec3 posToVec(BlockPos pos){
        return new Vec3(pos.m_123341_()+0.5,pos.m_123342_()+0.5,pos.m_123343_()+0.5);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Only range, factor and count persist; destCount and blockList start over after a reload.
        tag.m_128405_("solargenerators.range",range);
        tag.m_128347_("solargenerators.factor",factor);
        tag.m_128405_("solargenerators.count",count);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        range = nbt.m_128451_("solargenerators.range");
        factor = nbt.m_128459_("solargenerators.factor");
        count = nbt.m_128451_("solargenerators.count");
        // Loading ends with m_6596_, which here also broadcasts the loaded values.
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
    public void m_6596_() {
        super.m_6596_();
        ModMessages.sendToClients(new BlackHoleSyncS2CPacket(range,factor,count,m_58899_()));
    }
}
