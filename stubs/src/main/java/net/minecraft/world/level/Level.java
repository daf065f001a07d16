// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.Level: only what the mod calls, plus tick().
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/** One world: block states (air elsewhere), block entities and entities, which keep motion but never move. */
public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final Random f_46441_;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;

    /** A server level (shared == null) owns new maps; a client level reads those of shared. */
    protected Level(boolean clientSide, long seed, @Nullable Level shared) {
        this.f_46443_ = clientSide;
        this.f_46441_ = new Random(seed);
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public Random m_5822_() {
        return f_46441_;
    }

    public RecipeManager m_7465_() {
        return RecipeManager.INSTANCE;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Stores the state; the old block's onRemove runs; an EntityBlock gets its block entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Unlike the game, flags is ignored, so no neighbour or shape updates or client sync
        // follow, and the new state's placement hook is not run.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    m_151523_(be);
                }
            } else {
                be.m_155250_(state);
            }
        }
        return true;
    }

    /** Breaks the block to air; with drop, drops its item if it has a loot table (not evaluated). */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        // Unlike the game, a waterlogged block still becomes air and no break effects play. The
        // drop is the block's own item rather than what its loot table gives.
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop && hasLootTable(state.m_60734_())) {
            ItemStack stack = new ItemStack(state.m_60734_().m_5456_());
            if (!stack.m_41619_()) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Vanilla blocks have one; a mod block if data/<ns>/loot_tables/blocks/<path>.json exists.
    private static boolean hasLootTable(Block block) {
        ResourceLocation id = block.getRegistryName();
        if (id == null) {
            return false;
        }
        String path = "data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json";
        return id.m_135827_().equals("minecraft") || Level.class.getClassLoader().getResource(path) != null;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) {
            be.m_7651_();
        }
    }

    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        be.m_142339_(this);
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) {
            old.m_7651_();
        }
        be.onLoad();
    }

    /** As Forge does: a plain ItemEntity whose item has a custom entity is replaced by that entity. */
    public boolean m_7967_(Entity entity) {
        if (entity.getClass() == ItemEntity.class) {
            ItemStack stack = ((ItemEntity) entity).m_32055_();
            Item item = stack.m_41720_();
            if (item.hasCustomEntity(stack)) {
                Entity custom = item.createEntity(this, entity, stack);
                if (custom != null) {
                    entity.m_146870_();
                    m_7967_(custom);
                    return false;
                }
            }
        }
        entities.add(entity);
        return true;
    }

    /**
     * Empty here; in the game this sends a sound or particle event to clients near pos.
     */
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        // The game's version also skips spectators; no such filter is applied here.
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_146910_() && e.m_20191_().m_82381_(box)) {
                found.add(e);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : m_45933_(null, box)) {
            if (type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public List<Player> m_45955_(TargetingConditions conditions, @Nullable LivingEntity source, AABB box) {
        List<Player> found = new ArrayList<>();
        for (Player p : m_6907_()) {
            if (box.m_82393_(p.m_20185_(), p.m_20186_(), p.m_20189_()) && conditions.m_26885_(source, p)) {
                found.add(p);
            }
        }
        return found;
    }

    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.m_146910_()) {
                players.add(p);
            }
        }
        return players;
    }

    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosion.m_46061_();
        return explosion;
    }

    /** Stand-in tick: block entity tickers, entities, then each player's inventory and open menu. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = be.m_58899_();
            BlockState state = m_8055_(pos);
            if (blockEntities.get(pos) == be && state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
                if (ticker != null) {
                    ticker.tick(this, pos, state, be);
                }
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_146910_()) {
                e.m_6075_();
            }
        }
        entities.removeIf(Entity::m_146910_);
        for (Player p : m_6907_()) {
            p.m_150109_().tick();
            // As the server player's tick does: the open menu sends its changed data slots to the client.
            if (!f_46443_ && p.f_36096_ != null) {
                p.f_36096_.m_38946_();
            }
        }
    }
}
