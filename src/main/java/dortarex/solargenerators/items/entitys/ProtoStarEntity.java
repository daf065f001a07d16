/*
 * Runs an item entity that starts scanning once the block at its own position is Blocks.f_50083_.
 * On the server it then scans a box around itself at intervals; each scan removes one random
 * f_50083_ block and converts one block found by searchForLava into Blocks.f_50080_. Each removal
 * adds 1 to collected_fire and each conversion adds 10. The fields searching, timer and time_left
 * pace the scans, while particlePos and particlePosLava keep the last picks so every tick can draw
 * a particle stream from them. When time_left runs out, the entity explodes, removes itself and
 * drops a star item whose type, FE/tick and energy come from the points.
 */
package dortarex.solargenerators.items.entitys;

import dortarex.solargenerators.setup.ModItems;

import java.util.LinkedList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class ProtoStarEntity extends ItemEntity {

    private int collected_fire;
    private boolean searching;
    private int time_left;
    private int timer;
    private BlockPos particlePos;
    private BlockPos particlePosLava;

    /**
     * The public constructors set time_left to 300. With this one it stays 0, so the first tick
     * finishes straight away with nothing collected.
     */
    private ProtoStarEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        this.m_32060_();
    }

    /**
     * Unlike the other public constructor, this one takes the value for m_32010_ from the caller
     * instead of using 20; searching and timer keep their defaults of false and 0.
     */
    public ProtoStarEntity(Level level, double x, double y, double z, ItemStack stack, int pickupDelay) {
        super(level, x, y, z, stack);
        this.m_32060_();
        m_32010_(pickupDelay);
        time_left = 300;
    }

    public ProtoStarEntity(Level level, double x, double y, double z, ItemStack stack, double deltaX, double deltaY, double deltaZ) {
        super(level, x, y, z, stack, deltaX, deltaY, deltaZ);
        this.m_32060_();
        m_32010_(20);
        searching = false;
        time_left = 300;
        timer = 0;
    }


    /**
     * Any damage source for which m_19372_() holds is ignored, whatever the superclass would
     * decide.
     */
    @Override
    public boolean m_6673_(DamageSource src) {
        if (src.m_19372_()) {
            return true;
        }
        return super.m_6673_(src);
    }

    @Override
    public void m_6075_() {
        // While searching, each tick re-sends a particle at the last removed block, with a count
        // of 0 and the unit vector from that block toward the entity in the offset arguments.
        if (searching) {
            if (particlePos != null) {
                if (m_183503_() instanceof ServerLevel sl) {
                    Vec3 target = m_20182_().m_82492_(particlePos.m_123341_(), particlePos.m_123342_(), particlePos.m_123343_());
                    target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());

                    sl.m_8767_(ParticleTypes.f_123744_, particlePos.m_123341_(), particlePos.m_123342_(), particlePos.m_123343_(), 0, target.f_82479_, target.f_82480_, target.f_82481_, 0.2);
                }
            }
        }
        // Same for the last converted block. Both positions are cleared at the start of each scan,
        // so a scan that finds nothing ends that stream.
        if (searching) {
            if (particlePosLava != null) {
                if (m_183503_() instanceof ServerLevel sl) {
                    Vec3 target = m_20182_().m_82492_(particlePosLava.m_123341_(), particlePosLava.m_123342_(), particlePosLava.m_123343_());
                    target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());

                    sl.m_8767_(ParticleTypes.f_123744_, particlePosLava.m_123341_(), particlePosLava.m_123342_(), particlePosLava.m_123343_(), 0, target.f_82479_, target.f_82480_, target.f_82481_, 0.2);
                }
            }
        }
        // Starts when m_6060_() holds, then continues on its own. Timer 10 plus the decrements
        // give one scan per 11 ticks, and each scan costs 5, so 300 allows 60 scans. Keep the
        // start a multiple of 5, or time_left skips 0 and scanning never stops. Only the server
        // scans; the client's copy would pick other random blocks.
        if (!f_19853_.f_46443_ && (m_6060_() || searching) && timer == 0 && time_left != 0) {
            searching = true;
            timer = 10;
            particlePos = null;
            particlePosLava = null;
            // Only one random match from the box is removed per scan, not all of them; the
            // entity's own block lies inside the box and can be the one picked.
            LinkedList<BlockPos> list = searchForFire();
            if (list.size() > 0) {
                BlockPos pos = list.get(f_19853_.f_46441_.nextInt(list.size()));
                f_19853_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                int count = 0;
                double speed = 0.1;
                if (m_183503_() instanceof ServerLevel sl) {
                    Vec3 target = m_20182_().m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                    target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());

                    sl.m_8767_(ParticleTypes.f_123744_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), count, target.f_82479_, target.f_82480_, target.f_82481_, speed);
                }
                particlePos = pos;

                collected_fire++;
            }
            LinkedList<BlockPos> listlava = searchForLava();
            if (listlava.size() > 0) {
                BlockPos pos = listlava.get(f_19853_.f_46441_.nextInt(listlava.size()));
                f_19853_.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
                int count = 0;
                double speed = 0.1;
                if (m_183503_() instanceof ServerLevel sl) {
                    Vec3 target = m_20182_().m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                    target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());

                    sl.m_8767_(ParticleTypes.f_123744_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), count, target.f_82479_, target.f_82480_, target.f_82481_, speed);
                }
                particlePosLava = pos;

                // Each conversion is worth ten removals.
                collected_fire += 10;
            }
            time_left -= 5;
        } else {
            // Between scans, timer counts down to 0, which gates the next scan. The superclass
            // tick runs only in this branch, so scan ticks skip it.
            if (timer > 0) {
                timer--;
            }
            if (time_left <= 0) {

                ItemStack star = new ItemStack(ModItems.star.get());
                CompoundTag nbt = star.m_41784_();
                // With fewer than 50 points the star is always type 0. Otherwise a roll of 0 to 99
                // gives type 0 below 20, type 1 from 20 to 69 and type 2 from 70 up, each with a
                // matching CustomModelData.
                if (collected_fire < 50) {
                    nbt.m_128405_("solargenerators.name", 0);
                    // FE/tick is 10 to 24 here; the two lower rolls below give 10 to 34, and type
                    // 2 gives 30 to 54.
                    nbt.m_128405_("solargenerators.feTick", 10 + f_19853_.f_46441_.nextInt(15));
                    nbt.m_128405_("CustomModelData", 0);

                } else {
                    int chance = f_19853_.f_46441_.nextInt(100);
                    if (chance < 20) {
                        nbt.m_128405_("solargenerators.name", 0);
                        nbt.m_128405_("CustomModelData", 0);
                        nbt.m_128405_("solargenerators.feTick", 10 + f_19853_.f_46441_.nextInt(25));
                    } else if (chance < 70) {
                        nbt.m_128405_("solargenerators.name", 1);
                        nbt.m_128405_("CustomModelData", 1);
                        nbt.m_128405_("solargenerators.feTick", 10 + f_19853_.f_46441_.nextInt(25));
                    } else {
                        nbt.m_128405_("solargenerators.name", 2);
                        nbt.m_128405_("CustomModelData", 2);
                        nbt.m_128405_("solargenerators.feTick", 30 + f_19853_.f_46441_.nextInt(25));
                    }
                }
                // Energy is points times 1,000,000, plus 100 times the truncated sum of three
                // random terms below 1000, 100 and 10. For example, 55 points with a sum of 523.7
                // gives 55,000,000 + 52,300 = 55,052,300. At most 60 scans of 11 points give 660
                // points, so the int product stays below its limit.
                long energie = collected_fire * 1000000 + ((long) (((f_19853_.f_46441_.nextDouble() * 1000) + (f_19853_.f_46441_.nextDouble() * 100) + (f_19853_.f_46441_.nextDouble() * 10))) * 10 * 10);
                System.out.println(energie);
                nbt.m_128356_("solargenerators.energie", energie);
                // Stored as both current and maximum energy, so the star starts full.
                nbt.m_128356_("solargenerators.max_energie", energie);

                // The star is spawned only after this explosion call, so the new item is not
                // caught in the blast. This entity is removed before the star appears.
                f_19853_.m_46511_(this, m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, 5, Explosion.BlockInteraction.DESTROY);
                this.m_146870_();
                star.m_41751_(nbt);
                f_19853_.m_7967_(new ItemEntity(f_19853_, m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, star));
            }
            super.m_6075_();
        }
    }

    /**
     * True when the block at m_142538_() is Blocks.f_50083_, the same block searchForFire
     * collects; this is what starts the scanning.
     */
    public boolean m_6060_() {
        return (f_19853_.m_8055_(m_142538_()).m_60734_() == Blocks.f_50083_);
    }

    /**
     * Checks a box 11 wide on x and z (-5 to 5) and 5 high on y (-2 to 2) around the exact
     * position, 605 blocks in all, and lists every f_50083_ block in it.
     */
    private LinkedList<BlockPos> searchForFire() {
        Vec3 pos = m_20182_();
        LinkedList<BlockPos> list = new LinkedList<>();
        for (int x = -5; x < 6; x++) {
            for (int z = -5; z < 6; z++) {
                for (int y = -2; y < 3; y++) {
                    if (f_19853_.m_8055_(new BlockPos(pos.m_82520_(x, y, z))).m_60734_() == Blocks.f_50083_) {
                        list.add(new BlockPos(pos.m_82520_(x, y, z)));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same box, but keeps only Blocks.f_49991_ blocks whose fluid state passes m_76170_().
     */
    private LinkedList<BlockPos> searchForLava() {
        Vec3 pos = m_20182_();
        LinkedList<BlockPos> list = new LinkedList<>();
        for (int x = -5; x < 6; x++) {
            for (int z = -5; z < 6; z++) {
                for (int y = -2; y < 3; y++) {
                    if (f_19853_.m_8055_(new BlockPos(pos.m_82520_(x, y, z))).m_60734_() == Blocks.f_49991_ && f_19853_.m_8055_(new BlockPos(pos.m_82520_(x, y, z))).m_60819_().m_76170_()) {
                        list.add(new BlockPos(pos.m_82520_(x, y, z)));
                    }
                }
            }
        }
        return list;
    }
}
