/*
 * Runs a multiblock generator: a four-slot inventory holds a star item in slot 0 and upgrade items
 * in slots 1 to 3, next to an energy store that is synced to clients whenever it changes. On each
 * server tick, tick first checks the 22 frame blocks around the core and rewrites their
 * block-state properties. It then drains the star's NBT energy into the store, turns a burnt-out
 * star into another type, a black dwarf or a black hole block, and pushes stored energy to
 * neighbouring energy handlers. Progress and star presence reach the menu through ContainerData,
 * and inventory, progress and energy persist in NBT.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.blocks.GenFrameBaseBlock;
import dortarex.solargenerators.blocks.GenFrameCornerBlock;
import dortarex.solargenerators.blocks.GenFramePillarBlock;
import dortarex.solargenerators.blocks.SolarGeneratorTier1;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.network.EnergySyncS2CPacketGen;
import dortarex.solargenerators.screen.SolarGeneratorMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.setup.ModMessages;
import dortarex.solargenerators.util.ModEnergyStorage;
import dortarex.solargenerators.util.ModTags;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class SolarGeneratorBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot 0 is the star, and work and starProgress read and rewrite its NBT. Slot 1 is checked by
     * becomeBlackHole, and work reads the stack sizes of slots 2 and 3. Every content change calls
     * m_6596_ on the owning block entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            SolarGeneratorBlockEntity.this.m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slot 0 accepts a star or the default black dwarf stack, and slots 1 to 3 each accept
            // exactly one upgrade item. Any other index falls back to the handler's default rule.
            return switch (slot) {
                case 0 ->
                        ItemStack.m_41746_(stack, new ItemStack(ModItems.star.get(), 1)) || ItemStack.m_41746_(stack, ModItems.black_dwarf.get().m_7968_());
                case 1 -> ItemStack.m_41746_(stack, new ItemStack(ModItems.upgrade_fail_safe.get(), 1));
                case 2 -> ItemStack.m_41746_(stack, new ItemStack(ModItems.upgrade_efficiency.get(), 1));
                case 3 -> ItemStack.m_41746_(stack, new ItemStack(ModItems.upgrade_destable.get(), 1));
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    /**
     * Stays empty until onLoad wraps itemHandler, so a capability query that arrives before onLoad
     * gets an empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    public final ModEnergyStorage ENERGY_STORAGE;

    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    protected final ContainerData data;
    /**
     * Percentage of star energy left, from 0 to 100. starProgress sets it to 100 for a black
     * dwarf.
     */
    private int star_progress = 0;
    /**
     * Flag that is 1 while slot 0 holds a star or a black dwarf and 0 otherwise. Being an int lets
     * it pass through ContainerData unchanged.
     */
    private int has_star = 0;
    /**
     * Set once the black dwarf block state has been written, so that write happens only once per
     * insertion. It is cleared when slot 0 holds neither item.
     */
    private boolean blocked = false;
    /**
     * Field initialisers run before the constructor body, so this 1000000 is the value handed to
     * the ModEnergyStorage constructor below.
     */
    private int max_energie = 1000000;
    /**
     * Ordinal of the current star type. setStarBlock writes it as STAR value star_type + 1,
     * because STAR 0 means no star.
     */
    private int star_type = 0;

    public SolarGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.solar_generator_block_entity.get(), pos, state);
        // Exposes four indices to the menu: 0 is star_progress, 1 is has_star and 3 is
        // max_energie. Index 2 always reads 0 and ignores writes.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 ->
                            SolarGeneratorBlockEntity.this.star_progress;
                    case 1 ->
                            SolarGeneratorBlockEntity.this.has_star;
                    case 3 ->
                            SolarGeneratorBlockEntity.this.max_energie;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0 ->
                            SolarGeneratorBlockEntity.this.star_progress = value;
                    case 1 ->
                            SolarGeneratorBlockEntity.this.has_star = value;
                    case 3 ->
                            SolarGeneratorBlockEntity.this.max_energie = value;
                }
            }

            @Override
            public int m_6499_() {
                return 4;
            }
        };
        // Each change marks the block entity with m_6596_ and sends the new stored amount and this
        // block's position to clients.
        this.ENERGY_STORAGE = new ModEnergyStorage(this, this.max_energie, 10000){
           @Override
           public void onEnergyChanged() {
               SolarGeneratorBlockEntity.this.m_6596_();
               ModMessages.sendToClients(new EnergySyncS2CPacketGen(this.getEnergyStored(), SolarGeneratorBlockEntity.this.m_58899_()));
           }

        };
    }

    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        return new SolarGeneratorMenu(i, inventory, this, this.data);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.gentier1");
    }

    public IEnergyStorage getEnergyStorage() {
        return this.ENERGY_STORAGE;
    }

    public void setEnergyLevel(int energyIn) {
        this.ENERGY_STORAGE.setEnergy(energyIn);
    }

    @Override
    public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        if (cap == CapabilityEnergy.ENERGY) {
            return lazyEnergyHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The suppliers return the existing handler objects, so every holder of these optionals
        // shares this entity's own inventory and store.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyHandler = LazyOptional.of(() -> ENERGY_STORAGE);
        m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating both optionals tells their holders to drop their references.
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes the inventory and three ints under fixed keys. star_type, blocked and max_energie
        // are not written, so after a load they keep their initial values until tick sets them
        // again.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("solar_generator.star_progress", this.star_progress);
        tag.m_128405_("solar_generator.has_star", this.has_star);
        tag.m_128405_("solar_generator.energy", ENERGY_STORAGE.getEnergyStored());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        // Reads back the same keys that m_183515_ writes. has_star is restored as well, so the
        // menu can show a star before the first tick runs.
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        this.star_progress = nbt.m_128451_("solar_generator.star_progress");
        this.ENERGY_STORAGE.setEnergy(nbt.m_128451_("solar_generator.energy"));
        this.has_star = nbt.m_128451_("solar_generator.has_star");
        this.m_6596_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The update tag is produced by m_5995_ through m_183515_, so loading it through m_142466_
        // reads the same keys on the receiving side.
        this.m_142466_(tag);
    }

    @Override
    @Nonnull
    public CompoundTag m_5995_() {
        // Fills a fresh tag through m_183515_, so the update tag carries the inventory, progress
        // and energy.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    public void drops() {
        // Copies each of the four slots into a container of the same size, then hands that
        // container to Containers.m_19002_ together with this entity's level and position.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, SolarGeneratorBlockEntity pBlockEntity) {
        // When pLevel.m_5776_() is true nothing below runs, so structure checks, star burning and
        // energy output happen only on the other side.
        if (pLevel.m_5776_()) {
            return;
        }
        // Without a complete frame, the whole tick is skipped apart from the BUILD reset inside
        // strucutre. Energy already stored is then not pushed out either.
        if (SolarGeneratorBlockEntity.strucutre(pLevel, pPos, pState)) {
            setBlocksAroundState(pLevel, pPos);
            // This runs before has_star is updated below, so it sees the previous tick's value. On
            // the first tick after a star goes in, it still writes STAR 0, and the next tick
            // writes star_type + 1.
            setStarBlock(pState, pLevel, pPos, pBlockEntity);
            ItemStack stack = pBlockEntity.itemHandler.getStackInSlot(0);
            // Order matters here: work burns the star and may replace slot 0, then starProgress
            // reads whatever stack is left. The local stack still points at the stack taken before
            // work ran.
            if (stack.m_41720_() instanceof Star) {
                pBlockEntity.has_star = 1;
                Star item = (Star) stack.m_41720_();
                work(pBlockEntity, item, stack, pLevel, pPos);
                starProgress(pBlockEntity, stack);
                SolarGeneratorBlockEntity.m_155232_(pLevel, pPos, pState);
            } else if (ItemStack.m_41746_(stack, ModItems.black_dwarf.get().m_7968_())) {
                pBlockEntity.has_star = 1;
                // The black dwarf branch writes the block state once and then only keeps progress
                // at 100. It never calls work, so a black dwarf produces no energy.
                if (!pBlockEntity.blocked) {
                    pBlockEntity.m_58904_().m_7731_(pBlockEntity.m_58899_(), pBlockEntity.m_58900_().m_61124_(SolarGeneratorTier1.STAR, Star.StarTypes.BLACK_DWARF.ordinal() + 1).m_61124_(SolarGeneratorTier1.BUILD, true), 3);
                    pBlockEntity.blocked = true;
                }
                starProgress(pBlockEntity, stack);
                SolarGeneratorBlockEntity.m_155232_(pLevel, pPos, pState);
            } else {
                // An empty or unaccepted slot clears both flags. The next black dwarf inserted
                // will therefore write its block state again.
                pBlockEntity.has_star = 0;
                pBlockEntity.blocked = false;
                SolarGeneratorBlockEntity.m_155232_(pLevel, pPos, pState);
            }
            // Output is attempted only while something is stored.
            if (pBlockEntity.ENERGY_STORAGE.getEnergyStored() > 0) {
                tryRemovingEnergie(pBlockEntity, pLevel, pPos);
            }
        }
    }

    /**
     * Nudges each player within range one factor step toward pos on every axis. The result is
     * added to the player's current m_20184_ vector.
     */
    public static void applyGravityPlayers(Level level, BlockPos pos, int range, double factor) {
        List<Player> list = getPlayersFromWorld(level, pos, range);

        for (int i = 0; i < list.size(); i++) {
            final Player entity = list.get(i);
            Vec3 force = new Vec3(0, 0, 0);
            // Each axis is compared with the block's integer coordinate. For example, with factor
            // 0.1 and pos x = 8, a player at x = 8.5 gets -0.1 and one at exactly x = 8 gets +0.1,
            // because equal values take the else branch.
            if (entity.m_20185_() > pos.m_123341_()) {
                force = force.m_82520_(-1 * factor, 0, 0);
            } else {
                force = force.m_82520_(1 * factor, 0, 0);
            }
            if (entity.m_20186_() > pos.m_123342_()) {
                force = force.m_82520_(0, -1 * factor, 0);
            } else {
                force = force.m_82520_(0, 1 * factor, 0);
            }
            if (entity.m_20189_() > pos.m_123343_()) {
                force = force.m_82520_(0, 0, -1 * factor);
            } else {
                force = force.m_82520_(0, 0, 1 * factor);
            }
            entity.m_20256_(entity.m_20184_().m_82549_(force));
        }
    }

    private static List<Player> getPlayersFromWorld(Level level, BlockPos pos, int range) {
        // Queries players with the chained TargetingConditions, with range passed to m_26883_ and
        // the search box around pos grown by range with m_82400_.
        return level.m_45955_(TargetingConditions.m_148353_().m_26893_().m_148355_().m_26883_(range), null, (new AABB(pos)).m_82400_(range));
    }

    public static void applyGravityEntities(Level level, BlockPos pos, int range, double factor) {
        List<Entity> list = getEntitiesFromWorld(level, pos, range);

        for (int i = 0; i < list.size(); i++) {
            final Entity entity = list.get(i);
            Vec3 force = new Vec3(0, 0, 0);
            if (entity.m_20185_() > pos.m_123341_()) {
                force = force.m_82520_(-1 * factor, 0, 0);
            } else {
                force = force.m_82520_(1 * factor, 0, 0);
            }
            if (entity.m_20186_() > pos.m_123342_()) {
                force = force.m_82520_(0, -1 * factor, 0);
            } else {
                force = force.m_82520_(0, 1 * factor, 0);
            }
            if (entity.m_20189_() > pos.m_123343_()) {
                force = force.m_82520_(0, 0, -1 * factor);
            } else {
                force = force.m_82520_(0, 0, 1 * factor);
            }
            // Unlike the player version, the force is handed to m_5997_ as three separate
            // components.
            entity.m_5997_(force.f_82479_, force.f_82480_, force.f_82481_);
        }
    }

    private static List<Entity> getEntitiesFromWorld(Level level, BlockPos pos, int range) {
        // A null first argument means no entity is excluded from the box around pos grown by
        // range.
        return level.m_45933_(null, new AABB(pos).m_82400_(range));
    }

    private static void tryRemovingEnergie(SolarGeneratorBlockEntity entity, Level level, BlockPos pos) {
        // Tries all six adjacent positions, then one position two m_7494_ steps away and one two
        // m_7495_ steps away. Each target asks for as much as the store can give, in that order,
        // until the store is empty.
        if (entity.getEnergyStorage().canExtract()) {
            for (Direction direction : Direction.values()) {
                BlockEntity be = level.m_7702_(pos.m_142300_(direction));
                if (be != null) {
                    be.getCapability(CapabilityEnergy.ENERGY, direction.m_122424_()).ifPresent(storage -> {
                        // Skips this entity itself and any target that is already full. The query
                        // side is direction.m_122424_().
                        if (be != entity && storage.getEnergyStored() < storage.getMaxEnergyStored()) {
                            int toSend = entity.getEnergyStorage().extractEnergy(entity.getEnergyStorage().getMaxEnergyStored(), false);
                            int received = storage.receiveEnergy(toSend, false);
                            // Returns whatever the target refused. For example, with 50000 stored,
                            // suppose extractEnergy gives 10000 and the target accepts 4000.
                            // Extraction leaves 40000, and the level is then set to 40000 + 10000
                            // - 4000 = 46000.
                            entity.setEnergyLevel(entity.getEnergyStorage().getEnergyStored() + toSend - received);
                        }
                    });
                }
            }
            // beUp sits two m_7494_ steps from pos and is queried on its Direction.DOWN side.
            // beDown below is two m_7495_ steps away and is queried on Direction.UP. Both use the
            // same transfer as the six neighbours.
            BlockEntity beUp = level.m_7702_(pos.m_7494_().m_7494_());
            if (beUp != null) {
                beUp.getCapability(CapabilityEnergy.ENERGY, Direction.DOWN).ifPresent(storage -> {
                    if (beUp != entity && storage.getEnergyStored() < storage.getMaxEnergyStored()) {
                        int toSend = entity.getEnergyStorage().extractEnergy(entity.getEnergyStorage().getMaxEnergyStored(), false);
                        int received = storage.receiveEnergy(toSend, false);
                        entity.setEnergyLevel(entity.getEnergyStorage().getEnergyStored() + toSend - received);
                    }
                });
            }
            BlockEntity beDown = level.m_7702_(pos.m_7495_().m_7495_());
            if (beDown != null) {
                beDown.getCapability(CapabilityEnergy.ENERGY, Direction.UP).ifPresent(storage -> {
                    if (beDown != entity && storage.getEnergyStored() < storage.getMaxEnergyStored()) {
                        int toSend = entity.getEnergyStorage().extractEnergy(entity.getEnergyStorage().getMaxEnergyStored(), false);
                        int received = storage.receiveEnergy(toSend, false);
                        entity.setEnergyLevel(entity.getEnergyStorage().getEnergyStored() + toSend - received);
                    }
                });
            }
        }
    }

    private static void setStarBlock(BlockState pState, Level pLevel, BlockPos pPos, SolarGeneratorBlockEntity entity) {
        // STAR encodes the star as its type ordinal plus one, with 0 for none, and BUILD records
        // whether the frame is complete. Each branch calls strucutre again, and that call can
        // itself reset BUILD.
        if (entity.has_star == 1 && SolarGeneratorBlockEntity.strucutre(pLevel, pPos, pState)) {
            pLevel.m_7731_(pPos, pState.m_61124_(SolarGeneratorTier1.STAR, entity.star_type + 1).m_61124_(SolarGeneratorTier1.BUILD, true), 3);
        } else if (SolarGeneratorBlockEntity.strucutre(pLevel, pPos, pState)) {
            pLevel.m_7731_(pPos, pState.m_61124_(SolarGeneratorTier1.STAR, 0).m_61124_(SolarGeneratorTier1.BUILD, true), 3);
        } else {
            pLevel.m_7731_(pPos, pState.m_61124_(SolarGeneratorTier1.STAR, 0).m_61124_(SolarGeneratorTier1.BUILD, false), 3);
        }
    }

    private static void starProgress(SolarGeneratorBlockEntity entity, ItemStack stack) {
        // A black dwarf is reported as full. Any other stack takes its progress and type from the
        // energie, max_energie and name NBT values.
        if (ItemStack.m_41746_(stack, ModItems.black_dwarf.get().m_7968_())) {
            entity.star_progress = 100;
            entity.star_type = Star.StarTypes.BLACK_DWARF.ordinal();
        } else {
            double star_left = stack.m_41784_().m_128454_("solargenerators.energie");
            double star_max = stack.m_41784_().m_128454_("solargenerators.max_energie");
            // For example, 2500 left of 10000 gives (int) 25.0, which is 25. If max is 0, the
            // double division gives NaN, which casts to 0, or Infinity, which casts to
            // Integer.MAX_VALUE.
            entity.star_progress = (int) ((star_left / star_max) * 100);
            entity.star_type = stack.m_41784_().m_128451_("solargenerators.name");
        }
    }

    private static void work(SolarGeneratorBlockEntity entity, Star item, ItemStack stack, Level level, BlockPos pos) {
        // energie is what is left in the star, and feTick is its base output per tick.
        // energieInGen is the amount already stored in the generator.
        double energie = stack.m_41784_().m_128454_("solargenerators.energie");
        int feproTickOld = stack.m_41784_().m_128451_("solargenerators.feTick");
        int energieInGen = entity.ENERGY_STORAGE.getEnergyStored();
        int count = entity.itemHandler.getStackInSlot(2).m_41613_();
        // Each item in slot 2 adds one more multiple of the base rate. For example, feTick 100
        // with 2 items in slot 2 gives 100 * 3 = 300 per tick.
        int feproTick = feproTickOld * (count + 1);

        // When the store cannot take a full feproTick, the tick does nothing at all. The star then
        // neither produces nor drains.
        if (entity.ENERGY_STORAGE.getEnergyStored() >= entity.ENERGY_STORAGE.getMaxEnergyStored() - feproTick) {
            return;
        }
        if (energie > 0 && energieInGen <= entity.ENERGY_STORAGE.getMaxEnergyStored() - feproTick) {
            int add;

            // A star with less than one tick's worth left gives up its remainder, truncated to an
            // int, and its energy drops to 0.
            if (energie >= feproTick) {
                add = feproTick;
                energie -= feproTick;
            } else {
                add = (int) energie;
                energie = 0;
            }
            entity.ENERGY_STORAGE.receiveEnergy(add, false);
        }
        if (energie <= 0) {
            // The star is burnt out: evolve it depending on its current type
            stack.m_41784_().m_128356_("solargenerators.energie", 0);
            int type = stack.m_41784_().m_128451_("solargenerators.name");
            // The current type ordinal decides what the star becomes. Types with no case here,
            // such as 7 or 8, stay at zero energy. Because energie stays 0, this switch runs again
            // on every later tick until a case changes slot 0.
            switch (type) {
                case 0 -> {
                    // nextInt(100) > 79 matches 20 of the 100 values, so there is a 20% chance of
                    // STRANGE_DWARF and an 80% chance of WHITE_DWARF.
                    if (entity.m_58904_().m_5822_().nextInt(100) > 79) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 1 -> {
                    if (entity.m_58904_().m_5822_().nextInt(100) > 79) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 2 ->
                        entity.changeStarTo(Star.StarTypes.RED_SUPER_GIANT);
                case 3 ->
                        entity.changeStarTo(Star.StarTypes.BLUE_SUPER_GIANT);
                case 4 -> {
                    if (entity.m_58904_().m_5822_().nextBoolean()) {
                        entity.changeStarTo(Star.StarTypes.RED_SUPER_GIANT);
                    } else {
                        entity.changeStarTo(Star.StarTypes.BLUE_SUPER_GIANT);
                    }
                }
                case 5 ->
                        entity.changeStarTo(Star.StarTypes.HYPERGIANT);
                case 6 ->
                        entity.changeStarTo(Star.StarTypes.BLACK_DWARF);
                case 9 -> {
                    // These are two separate draws. There is a 15% chance of becomeBlackHole;
                    // otherwise 20% of the remaining 85% gives STRANGE_DWARF, which is 17%
                    // overall, and the remaining 68% gives WHITE_DWARF.
                    if (entity.m_58904_().m_5822_().nextInt(100) > 84) {
                        entity.becomeBlackHole();
                    } else if (entity.m_58904_().m_5822_().nextInt(100) > 79) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 10 -> {
                    if (entity.m_58904_().m_5822_().nextInt(100) > 84) {
                        entity.becomeBlackHole();
                    } else if (entity.m_58904_().m_5822_().nextInt(100) > 79) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 11 -> {
                    // A 30% chance of becomeBlackHole and a 70% chance of BLACKHOLE_STAR. If the
                    // slot 1 item blocks the black hole, the stack stays at zero and is rolled
                    // again on the next tick.
                    if (entity.m_58904_().m_5822_().nextInt(100) > 69) {
                        entity.becomeBlackHole();
                    } else {
                        entity.changeStarTo(Star.StarTypes.BLACKHOLE_STAR);
                    }
                }
                case 12 ->
                        entity.becomeBlackHole();
                case 13 -> {
                    // nextInt(100) > 19 matches 80 values, so there is an 80% chance of
                    // STRANGE_DWARF and a 20% chance of WHITE_DWARF.
                    if (entity.m_58904_().m_5822_().nextInt(100) > 19) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 14 -> {
                    if (entity.m_58904_().m_5822_().nextInt(100) > 19) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
                case 15 ->
                        entity.changeStarTo(Star.StarTypes.BLACK_DWARF);
                case 16 -> {
                    if (entity.m_58904_().m_5822_().nextInt(100) > 19) {
                        entity.changeStarTo(Star.StarTypes.STRANGE_DWARF);
                    } else {
                        entity.changeStarTo(Star.StarTypes.WHITE_DWARF);
                    }
                }
            }
        } else {
            // energie was already reduced by feproTick when energy was added. This then takes
            // feproTick times one plus the slot 3 count. For example, 10000 with feproTick 300 and
            // an empty slot 3 gives 9700 - 300 = 9400, clamped at 0.
            long energie1 = (long) energie - (feproTick * (entity.itemHandler.getStackInSlot(3).m_41613_() + 1));
            if (energie1 <= 0) {
                energie1 = 0;
            }
            // pertick is recorded only when slot 2 holds something and is 0 otherwise. feTick is
            // written back unchanged, so the multiplier is never stored in it.
            if (count > 0) {
                stack.m_41784_().m_128405_("solargenerators.pertick", feproTick);
            } else {
                stack.m_41784_().m_128405_("solargenerators.pertick", 0);
            }
            stack.m_41784_().m_128356_("solargenerators.energie", energie1);
            stack.m_41784_().m_128405_("solargenerators.feTick", feproTickOld);
        }
    }

    private void becomeBlackHole() {
        // The fail-safe item in slot 1 blocks the change completely. Otherwise this block is
        // replaced by the black hole block's default state.
        if (!this.itemHandler.getStackInSlot(1).m_150930_(ModItems.upgrade_fail_safe.get())) {
            this.m_58904_().m_7731_(this.m_58899_(), ModBlocks.black_hole.get().m_49966_(), 3);
        }
    }

    private void changeStarTo(Star.StarTypes type) {
        // A black dwarf replaces slot 0 with the default black dwarf stack. Every other type gets
        // full energy and the particle and ore effects.
        if (type.ordinal() == Star.StarTypes.BLACK_DWARF.ordinal()) {
            this.m_58904_().m_7731_(this.m_58899_(), this.m_58900_().m_61124_(SolarGeneratorTier1.STAR, Star.StarTypes.BLACK_DWARF.ordinal() + 1).m_61124_(SolarGeneratorTier1.BUILD, true), 3);
            this.itemHandler.setStackInSlot(0, ModItems.black_dwarf.get().m_7968_());
        } else {
            // Works on a copy of the slot 0 stack and puts it back only after the block state is
            // written. Setting energie equal to max_energie makes the next starProgress report
            // 100.
            ItemStack star = this.itemHandler.getStackInSlot(0).m_41777_();
            CompoundTag nbt = star.m_41784_();
            nbt.m_128356_("solargenerators.energie", type.getEnergy());
            nbt.m_128356_("solargenerators.max_energie", type.getEnergy());
            nbt.m_128405_("solargenerators.feTick", type.getFeTick());
            nbt.m_128405_("solargenerators.name", type.ordinal());
            nbt.m_128405_("CustomModelData", type.ordinal());
            star.m_41751_(nbt);
            // The effects run before the block state and the slot change. summonFire's particles
            // and blocks therefore come first, then spawnStrange's ore.
            this.summonFire();
            this.spawnStrange();
            this.m_58904_().m_7731_(this.m_58899_(), this.m_58900_().m_61124_(SolarGeneratorTier1.STAR, type.ordinal() + 1).m_61124_(SolarGeneratorTier1.BUILD, true), 3);
            this.itemHandler.setStackInSlot(0, star);
        }
    }

    private void spawnStrange() {
        List<BlockPos> list = SolarGeneratorBlockEntity.getAllMatchingBlocks(this);
        if (list.isEmpty()) {
            return;
        }
        int placed = 0;
        for (BlockPos pos : list) {
            // nextInt(1000) > 993 matches 6 of the 1000 values, a 0.6% chance for each listed
            // block. For example, 200 matching blocks give about 1.2 placements on average.
            if (this.m_58904_().m_5822_().nextInt(1000) > 993) {
                this.m_58904_().m_7731_(pos, ModBlocks.poor_strange_ore.get().m_49966_(), 3);
                placed++;
            }
        }
        // Makes sure at least one ore is placed whenever any position matched, by picking one
        // uniformly from the list.
        if (placed == 0) {
            this.m_58904_().m_7731_(list.get(this.m_58904_().m_5822_().nextInt(list.size())), ModBlocks.poor_strange_ore.get().m_49966_(), 3);
        }
        // placed counts only the random hits, so it prints 0 even when the fallback placed a
        // block.
        System.out.println("Placed " + placed + " Poor Strange Ore");
    }

    /**
     * Scans the 11x11x11 cube of offsets -5..5, 1331 positions in all.
     */
    private static List<BlockPos> getAllMatchingBlocks(SolarGeneratorBlockEntity entity) {
        // The scan includes the core's own position at offset 0,0,0 and keeps only blocks in the
        // strange_transform tag. They are listed with dx outermost, then dy, then dz.
        Level level = entity.m_58904_();
        List<BlockPos> list = new LinkedList<>();
        for (int dx = -5; dx < 6; dx++) {
            for (int dy = -5; dy < 6; dy++) {
                for (int dz = -5; dz < 6; dz++) {
                    BlockPos pos = new BlockPos(entity.m_58899_().m_123341_() + dx, entity.m_58899_().m_123342_() + dy, entity.m_58899_().m_123343_() + dz);
                    if (level.m_8055_(pos).m_204336_(ModTags.Blocks.strange_transform)) {
                        list.add(pos);
                    }
                }
            }
        }
        return list;
    }

    private void summonFire() {
        // Particles are spawned only when the level is a ServerLevel. The block placement below
        // runs in either case.
        if (this.m_58904_() instanceof ServerLevel serverLevel) {
            Vec3 target = new Vec3(this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_());
            // Scales the position vector to length 1, giving the particle spread. For example, a
            // position of (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0). At the origin the
            // length is 0, and 1/0 makes the components non-finite.
            target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());
            serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_() + 0.5, this.m_58899_().m_123343_() + 0.5, 100, target.f_82479_, target.f_82480_, target.f_82481_, 0.2);
        }

        // Places Blocks.f_50083_ at the m_7494_ neighbour of each listed position. That is the
        // same neighbour the scan found to satisfy m_60795_.
        List<BlockPos> list = SolarGeneratorBlockEntity.getAllBlocksWithAir(this);
        for (BlockPos pos : list) {
            this.m_58904_().m_7731_(pos.m_7494_(), Blocks.f_50083_.m_49966_(), 3);
        }
    }

    private static List<BlockPos> getAllBlocksWithAir(SolarGeneratorBlockEntity entity) {
        Level level = entity.m_58904_();
        List<BlockPos> list = new LinkedList<>();
        for (int dx = -5; dx < 6; dx++) {
            for (int dy = -5; dy < 6; dy++) {
                for (int dz = -5; dz < 6; dz++) {
                    BlockPos pos = new BlockPos(entity.m_58899_().m_123341_() + dx, entity.m_58899_().m_123342_() + dy, entity.m_58899_().m_123343_() + dz);
                    // Keeps a position when its m_7494_ neighbour satisfies m_60795_ and the
                    // position itself does not. This is done over the same 11 by 11 by 11 cube as
                    // getAllMatchingBlocks.
                    if (level.m_8055_(pos.m_7494_()).m_60795_() && !level.m_8055_(pos).m_60795_()) {
                        list.add(pos);
                    }
                }
            }
        }
        return list;
    }

    private static boolean strucutre(Level pLevel, BlockPos pPos, BlockState pState) {
        // The checks short-circuit in order below, same layer, then above. A missing block in the
        // lower layer skips the other two lookups.
        if (SolarGeneratorBlockEntity.completeStructBelow(pPos, pLevel) && SolarGeneratorBlockEntity.completeStructSame(pPos, pLevel) && SolarGeneratorBlockEntity.completeStructAbove(pPos, pLevel)) {
            return true;
        } else {
            // Writes BUILD false only if it is currently true, so an incomplete frame does not
            // cause a block update on every tick.
            if (pState.m_61143_(SolarGeneratorTier1.BUILD)) {
                pLevel.m_7731_(pPos, pState.m_61124_(SolarGeneratorTier1.BUILD, false), 3);
            }
            return false;
        }
    }

    private static void setBlocksAroundState(Level level, BlockPos pos) {
        // Called only after strucutre has confirmed all 22 positions, so each state edited here
        // belongs to the frame block whose properties it sets. The two layers get HEIGHT 0 and 2
        // and the pillars at the core's own layer get HEIGHT 1, for 22 writes on every tick.
        level.m_7731_(pos.m_7495_(), level.m_8055_(pos.m_7495_()).m_61124_(GenFrameBaseBlock.HEIGHT, 0).m_61124_(GenFrameBaseBlock.BUILD, true), 3);
        level.m_7731_(pos.m_7494_(), level.m_8055_(pos.m_7494_()).m_61124_(GenFrameBaseBlock.HEIGHT, 2).m_61124_(GenFrameBaseBlock.BUILD, true), 3);

        // The grid index follows the offset: m_142125_ gives XCORD 0 and m_142126_ gives XCORD 2,
        // while m_142127_ gives ZCORD 0 and m_142128_ gives ZCORD 2. An axis that is not offset
        // gets 1.
        level.m_7731_(pos.m_7495_().m_142128_(), level.m_8055_(pos.m_7495_().m_142128_()).m_61124_(GenFramePillarBlock.HEIGHT, 0).m_61124_(GenFramePillarBlock.XCORD, 1).m_61124_(GenFramePillarBlock.ZCORD, 2), 3);
        level.m_7731_(pos.m_7495_().m_142127_(), level.m_8055_(pos.m_7495_().m_142127_()).m_61124_(GenFramePillarBlock.HEIGHT, 0).m_61124_(GenFramePillarBlock.XCORD, 1).m_61124_(GenFramePillarBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7495_().m_142126_(), level.m_8055_(pos.m_7495_().m_142126_()).m_61124_(GenFramePillarBlock.HEIGHT, 0).m_61124_(GenFramePillarBlock.XCORD, 2).m_61124_(GenFramePillarBlock.ZCORD, 1), 3);
        level.m_7731_(pos.m_7495_().m_142125_(), level.m_8055_(pos.m_7495_().m_142125_()).m_61124_(GenFramePillarBlock.HEIGHT, 0).m_61124_(GenFramePillarBlock.XCORD, 0).m_61124_(GenFramePillarBlock.ZCORD, 1), 3);

        level.m_7731_(pos.m_142126_().m_142127_(), level.m_8055_(pos.m_142126_().m_142127_()).m_61124_(GenFramePillarBlock.HEIGHT, 1).m_61124_(GenFramePillarBlock.XCORD, 2).m_61124_(GenFramePillarBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_142126_().m_142128_(), level.m_8055_(pos.m_142126_().m_142128_()).m_61124_(GenFramePillarBlock.HEIGHT, 1).m_61124_(GenFramePillarBlock.XCORD, 2).m_61124_(GenFramePillarBlock.ZCORD, 2), 3);
        level.m_7731_(pos.m_142125_().m_142127_(), level.m_8055_(pos.m_142125_().m_142127_()).m_61124_(GenFramePillarBlock.HEIGHT, 1).m_61124_(GenFramePillarBlock.XCORD, 0).m_61124_(GenFramePillarBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_142125_().m_142128_(), level.m_8055_(pos.m_142125_().m_142128_()).m_61124_(GenFramePillarBlock.HEIGHT, 1).m_61124_(GenFramePillarBlock.XCORD, 0).m_61124_(GenFramePillarBlock.ZCORD, 2), 3);

        level.m_7731_(pos.m_7494_().m_142128_(), level.m_8055_(pos.m_7494_().m_142128_()).m_61124_(GenFramePillarBlock.HEIGHT, 2).m_61124_(GenFramePillarBlock.XCORD, 1).m_61124_(GenFramePillarBlock.ZCORD, 2), 3);
        level.m_7731_(pos.m_7494_().m_142127_(), level.m_8055_(pos.m_7494_().m_142127_()).m_61124_(GenFramePillarBlock.HEIGHT, 2).m_61124_(GenFramePillarBlock.XCORD, 1).m_61124_(GenFramePillarBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7494_().m_142126_(), level.m_8055_(pos.m_7494_().m_142126_()).m_61124_(GenFramePillarBlock.HEIGHT, 2).m_61124_(GenFramePillarBlock.XCORD, 2).m_61124_(GenFramePillarBlock.ZCORD, 1), 3);
        level.m_7731_(pos.m_7494_().m_142125_(), level.m_8055_(pos.m_7494_().m_142125_()).m_61124_(GenFramePillarBlock.HEIGHT, 2).m_61124_(GenFramePillarBlock.XCORD, 0).m_61124_(GenFramePillarBlock.ZCORD, 1), 3);

        level.m_7731_(pos.m_7495_().m_142126_().m_142127_(), level.m_8055_(pos.m_7495_().m_142126_().m_142127_()).m_61124_(GenFrameCornerBlock.HEIGHT, 0).m_61124_(GenFrameCornerBlock.XCORD, 2).m_61124_(GenFrameCornerBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7495_().m_142126_().m_142128_(), level.m_8055_(pos.m_7495_().m_142126_().m_142128_()).m_61124_(GenFrameCornerBlock.HEIGHT, 0).m_61124_(GenFrameCornerBlock.XCORD, 2).m_61124_(GenFrameCornerBlock.ZCORD, 2), 3);
        level.m_7731_(pos.m_7495_().m_142125_().m_142127_(), level.m_8055_(pos.m_7495_().m_142125_().m_142127_()).m_61124_(GenFrameCornerBlock.HEIGHT, 0).m_61124_(GenFrameCornerBlock.XCORD, 0).m_61124_(GenFrameCornerBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7495_().m_142125_().m_142128_(), level.m_8055_(pos.m_7495_().m_142125_().m_142128_()).m_61124_(GenFrameCornerBlock.HEIGHT, 0).m_61124_(GenFrameCornerBlock.XCORD, 0).m_61124_(GenFrameCornerBlock.ZCORD, 2), 3);

        level.m_7731_(pos.m_7494_().m_142126_().m_142127_(), level.m_8055_(pos.m_7494_().m_142126_().m_142127_()).m_61124_(GenFrameCornerBlock.HEIGHT, 2).m_61124_(GenFrameCornerBlock.XCORD, 2).m_61124_(GenFrameCornerBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7494_().m_142126_().m_142128_(), level.m_8055_(pos.m_7494_().m_142126_().m_142128_()).m_61124_(GenFrameCornerBlock.HEIGHT, 2).m_61124_(GenFrameCornerBlock.XCORD, 2).m_61124_(GenFrameCornerBlock.ZCORD, 2), 3);
        level.m_7731_(pos.m_7494_().m_142125_().m_142127_(), level.m_8055_(pos.m_7494_().m_142125_().m_142127_()).m_61124_(GenFrameCornerBlock.HEIGHT, 2).m_61124_(GenFrameCornerBlock.XCORD, 0).m_61124_(GenFrameCornerBlock.ZCORD, 0), 3);
        level.m_7731_(pos.m_7494_().m_142125_().m_142128_(), level.m_8055_(pos.m_7494_().m_142125_().m_142128_()).m_61124_(GenFrameCornerBlock.HEIGHT, 2).m_61124_(GenFrameCornerBlock.XCORD, 0).m_61124_(GenFrameCornerBlock.ZCORD, 2), 3);
    }

    private static boolean completeStructBelow(BlockPos pos, Level level) {
        // Needs nine blocks in the m_7495_ layer: the base block directly there, pillars at the
        // four single offsets and corners at the four diagonal ones.
        return level.m_8055_(pos.m_7495_()).m_60734_() == ModBlocks.gen_frame_base_block.get() && level.m_8055_(pos.m_7495_().m_142126_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7495_().m_142128_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7495_().m_142125_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7495_().m_142127_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7495_().m_142127_().m_142125_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7495_().m_142127_().m_142126_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7495_().m_142128_().m_142125_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7495_().m_142128_().m_142126_()).m_60734_() == ModBlocks.gen_frame_corner_block.get();
    }

    private static boolean completeStructSame(BlockPos pos, Level level) {
        // The core's own layer needs only the four diagonal positions, each holding a pillar
        // block. The four single offsets are not checked.
        return level.m_8055_(pos.m_142127_().m_142125_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_142127_().m_142126_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_142128_().m_142125_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_142128_().m_142126_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get();
    }

    private static boolean completeStructAbove(BlockPos pos, Level level) {
        // Mirrors completeStructBelow in the m_7494_ layer, again with a base, four pillars and
        // four corners.
        return level.m_8055_(pos.m_7494_()).m_60734_() == ModBlocks.gen_frame_base_block.get() && level.m_8055_(pos.m_7494_().m_142126_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7494_().m_142128_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7494_().m_142125_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7494_().m_142127_()).m_60734_() == ModBlocks.gen_frame_pillar_block.get() && level.m_8055_(pos.m_7494_().m_142127_().m_142125_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7494_().m_142127_().m_142126_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7494_().m_142128_().m_142125_()).m_60734_() == ModBlocks.gen_frame_corner_block.get() && level.m_8055_(pos.m_7494_().m_142128_().m_142126_()).m_60734_() == ModBlocks.gen_frame_corner_block.get();
    }
}
