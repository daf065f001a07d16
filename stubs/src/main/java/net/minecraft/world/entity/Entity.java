// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.Entity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Position, motion, id and removal. Motion is only kept: nothing moves an entity by itself here.
public abstract class Entity {
    public Level f_19853_; // level
    private final EntityType<?> type;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private boolean removed;
    private boolean shiftKeyDown;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    // getLevel
    public Level m_183503_() {
        return f_19853_;
    }

    // getUUID / setUUID
    public UUID m_142081_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    // position / getX / getY / getZ / setPos / blockPosition
    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos m_142538_() {
        return new BlockPos(position);
    }

    // getDirection: the horizontal way it faces
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    // distanceToSqr
    public double m_20275_(double x, double y, double z) {
        return position.m_82531_(x, y, z);
    }

    // getBoundingBox: the type's width around x and z, its height up from y
    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.m_20679_(), m_20189_() + w);
    }

    // getDeltaMovement / setDeltaMovement / push (adds to the motion)
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    // hurt: a plain entity takes no damage
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    // isInvulnerableTo
    public boolean m_6673_(DamageSource source) {
        return removed;
    }

    // isOnFire
    public boolean m_6060_() {
        return false;
    }

    // tick
    public void m_6075_() {
    }

    // discard / isRemoved / isAlive
    public void m_146870_() {
        removed = true;
    }

    public boolean m_146910_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    // isShiftKeyDown / setShiftKeyDown / isCrouching (crouching is holding shift here)
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }
}
