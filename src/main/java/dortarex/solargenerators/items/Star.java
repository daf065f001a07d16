/*
 * Defines an item whose kind is an int stored under "solargenerators.name" in the stack's tag,
 * read as an ordinal of StarTypes. The item also carries charge figures under
 * "solargenerators.energie", "solargenerators.feTick" and "solargenerators.pertick". The display
 * name, the tooltip, the holder effects and the special block use all branch on that stored int.
 * m_6883_ passes that int to getByInt, which accepts only 0 to 16, so stored values must stay in
 * that range and keep the enum's declaration order. When the stack is dropped, its world entity
 * comes from createEntity instead of the default one.
 */
package dortarex.solargenerators.items;

import dortarex.solargenerators.items.entitys.SimpleBlastResistentEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Star extends Item {

    public Star(Properties properties) {
        super(properties.m_41487_(1).m_41486_());
    }

    /**
     * Per-type figures: a base energy with an exclusive random bound added to it, and a base
     * FE/tick with its own bound. Stored stacks refer to these constants by ordinal, so reordering
     * or inserting constants changes what existing tags mean.
     */
    public enum StarTypes {
        RED_DWARF(10000000L, 50, 8000000l, 20),
        ORANGE_DWARF(25000000L, 100, 10000000l, 50),
        YELLOW_MAIN(500000000L, 300, 10000000l, 400),
        WHITE_MAIN(1000000000L, 400, 100000000l, 350),
        BLUE_MAIN(3500000000L, 600, 100000000l, 400),
        BLUE_O_GIANT(1000000000000L, 900, 10000000000l, 600),
        WHITE_DWARF(100000000L, 10, 10000000l, 100000),
        BLACK_DWARF(0, 0, 0, 0),
        BROWN_DWARF(10*1000L, 1, 1000l, 1),
        RED_SUPER_GIANT(1000000000000L, 1000, 100000000000l, 500),
        BLUE_SUPER_GIANT(1000000000000L, 1000, 100000000000l, 500),
        HYPERGIANT(1000000000000000L, 10000, 10000000000000l, 5000),
        BLACKHOLE_STAR(1000000000000000000L, 100000, 10000000000000000l, 50000),
        PULSAR(100000000000L, 1000, 1000000000l, 5000),
        QUASAR(10000000000000L, 100, 100000000000l, 500),
        STRANGE_DWARF(100000000L, 10, 10000000l, 100000),
        MAGNETAR(500000000000L, 2500, 5000000000l, 5000);
        private final long energy;
        private final int feTick;
        private final long deviation;
        private final int devFeTick;
        /**
         * One Random per constant, shared by every caller of that type's random getters.
         */
        private final Random rand = new Random();

        StarTypes(long en, int fe, long dev, int devFe) {
            energy = en;
            feTick = fe;
            deviation = dev;
            devFeTick = devFe;
        }

        /**
         * Adds a value in [0, deviation) to energy; for RED_DWARF that is 10,000,000 plus less
         * than 8,000,000, giving 10,000,000 to 17,999,999.
         */
        public long getEnergyRand() {
            return (energy + rand.nextLong(deviation));
        }

        public long getEnergy() {
            return energy;
        }

        /**
         * Same scheme with devFeTick as the bound: RED_DWARF gives 50 plus 0 to 19, so 50 to 69.
         */
        public int getFeTickRand() {
            return (feTick + rand.nextInt(devFeTick));
        }

        public int getFeTick() {
            return feTick;
        }

        /**
         * True only for PULSAR, QUASAR and MAGNETAR; comparing ordinals here gives the same result
         * as comparing the constants themselves.
         */
        public boolean isNeutronStar() {
            return (this.ordinal() == PULSAR.ordinal() || this.ordinal() == QUASAR.ordinal() || this.ordinal() == MAGNETAR.ordinal());
        }
        /**
         * Maps 0 to 16 onto the constants in declaration order, which equals ordinal(), so
         * getByInt(t.ordinal()) returns t. Any other int throws IllegalArgumentException.
         */
        public static StarTypes getByInt(int i){
            return switch (i) {
                case 0 -> RED_DWARF;
                case 1 -> ORANGE_DWARF;
                case 2 -> YELLOW_MAIN;
                case 3 -> WHITE_MAIN;
                case 4 -> BLUE_MAIN;
                case 5 -> BLUE_O_GIANT;
                case 6 -> WHITE_DWARF;
                case 7 -> BLACK_DWARF;
                case 8 -> BROWN_DWARF;
                case 9 -> RED_SUPER_GIANT;
                case 10 -> BLUE_SUPER_GIANT;
                case 11 -> HYPERGIANT;
                case 12 -> BLACKHOLE_STAR;
                case 13 -> PULSAR;
                case 14 -> QUASAR;
                case 15 -> STRANGE_DWARF;
                case 16 -> MAGNETAR;
                default -> throw new IllegalArgumentException("Unexpected value: " + i);
            };
        }
    }

    /**
     * Picks a translation key by the stored type int; cases 15 and 16 are listed out of order,
     * which has no effect in a switch. Any value outside 0 to 16 falls back to the superclass name
     * instead of throwing.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        return switch (nbt.m_128451_("solargenerators.name")) {
            case 0 -> new TranslatableComponent("names.solargenerators.red_dwarf");
            case 1 -> new TranslatableComponent("names.solargenerators.orange_dwarf");
            case 2 -> new TranslatableComponent("names.solargenerators.yellow_main");
            case 3 -> new TranslatableComponent("names.solargenerators.white_main");
            case 4 -> new TranslatableComponent("names.solargenerators.blue_main");
            case 5 -> new TranslatableComponent("names.solargenerators.blue_o_giant");
            case 6 -> new TranslatableComponent("names.solargenerators.white_dwarf");
            case 7 -> new TranslatableComponent("names.solargenerators.black_dwarf");
            case 8 -> new TranslatableComponent("names.solargenerators.brown_dwarf");
            case 9 -> new TranslatableComponent("names.solargenerators.red_super_giant");
            case 10 -> new TranslatableComponent("names.solargenerators.blue_super_giant");
            case 11 -> new TranslatableComponent("names.solargenerators.hypergiant");
            case 12 -> new TranslatableComponent("names.solargenerators.blackhole_star");
            case 13 -> new TranslatableComponent("names.solargenerators.pulsar");
            case 14 -> new TranslatableComponent("names.solargenerators.quasar");
            case 16 -> new TranslatableComponent("names.solargenerators.magnetar");
            case 15 -> new TranslatableComponent("names.solargenerators.strange_dwarf");
            default -> super.m_7626_(stack);
        };
    }

    /**
     * Acts only when the holder is a Player. It applies two effects at amplifier 2 for 10 ticks,
     * and for neutron star types it adds the same two at amplifier 4 plus two more at amplifier 2.
     * The stored type goes through getByInt, so a value outside 0 to 16 throws here.
     */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player p) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 2));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 10, 2));
            if (StarTypes.getByInt(stack.m_41784_().m_128451_("solargenerators.name")).isNeutronStar()) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 10, 4));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 10, 2));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 10, 2));
            }
            // Writes 0 to "solargenerators.pertick" on every call for a player, so the tooltip's
            // "increased" line shows only if something else sets it above 0 between these calls.
            var tag = stack.m_41784_();
            tag.m_128405_("solargenerators.pertick", 0);
            stack.m_41751_(tag);
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext con) {
        // Only a stack whose type is STRANGE_DWARF, used on a poor_strange_ore block, takes this
        // path; anything else defers to the superclass.
        if (con.m_43722_().m_41784_().m_128451_("solargenerators.name") == StarTypes.STRANGE_DWARF.ordinal()) {
            if (con.m_43725_().m_8055_(con.m_8083_()).m_60713_(ModBlocks.poor_strange_ore.get())) {
                BlockPos pos = con.m_8083_();
                // The ore is replaced by the default state of Blocks.f_50016_ with flag 3 before
                // the drop is spawned.
                con.m_43725_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                if (con.m_43725_() instanceof ServerLevel) {
                    Vec3 target = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                    // Scales the block's absolute coordinates to length 1 and passes that vector
                    // along with 100 particles at the block centre. The direction therefore
                    // depends on where the block sits in the world, not on the player.
                    target = target.m_82542_(1 / target.m_82553_(), 1 / target.m_82553_(), 1 / target.m_82553_());
                    ((ServerLevel) con.m_43725_()).m_8767_(ParticleTypes.f_123813_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 100, target.f_82479_, target.f_82480_, target.f_82481_, 0.2);
                }
                // nextInt(5) + 1 yields 1 to 5 ingots, dropped at the block's centre on x and z
                // and at its lower y.
                con.m_43725_().m_7967_(new ItemEntity(con.m_43725_(), pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(ModItems.strange_ingot.get(), con.m_43725_().m_5822_().nextInt(5) + 1)));
                // nextInt(10) > 6 holds for 7, 8 and 9, so three uses in ten pass 0 to m_41764_ on
                // the held stack. The method returns SUCCESS either way.
                if (con.m_43725_().m_5822_().nextInt(10) > 6) {
                    con.m_43722_().m_41764_(0);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return super.m_6225_(con);
    }

    /**
     * Builds the charge line from "solargenerators.energie". Above 1,000,000,000 the charge is
     * shown in whole billions by integer division, so 2,500,000,000 prints "2 Billion FE", while
     * exactly 1,000,000,000 still prints in full.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        CompoundTag nbt = stack.m_41784_();
        String ret = "§7Charge: " + nbt.m_128454_("solargenerators.energie") + " FE";
        if (nbt.m_128454_("solargenerators.energie") > 1000000000) {
            ret = "§7Charge: " + (nbt.m_128454_("solargenerators.energie") / 1000000000) + " Billion FE";
        }
        // The charge text already ends in "FE", so a comma parts it from "FE/Tick: n".
        list.add(new TranslatableComponent(ret + ", FE/Tick: " + nbt.m_128451_("solargenerators.feTick")));
        // Shown only while "solargenerators.pertick" is above 0, which m_6883_ resets to 0 for
        // player holders.
        if (nbt.m_128451_("solargenerators.pertick") > 0) {
            list.add(new TextComponent("§7FE/Tick increased to " + nbt.m_128451_("solargenerators.pertick") + " FE"));
        }
        if (nbt.m_128451_("solargenerators.name") == StarTypes.STRANGE_DWARF.ordinal()) {
            list.add(new TranslatableComponent("solargenerators.tooltip.item.strange_dwarf"));
        }

    }

    /**
     * Builds a SimpleBlastResistentEntity carrying the same stack, placed at the x, y and z of
     * location.m_20182_() and given the x, y and z of location.m_20184_().
     */
    public Entity createEntity(Level level, Entity location, ItemStack itemstack) {
        return new SimpleBlastResistentEntity(level, location.m_20182_().f_82479_, location.m_20182_().f_82480_, location.m_20182_().f_82481_, itemstack, location.m_20184_().f_82479_, location.m_20184_().f_82480_, location.m_20184_().f_82481_);
    }

    /**
     * Returning true makes Forge use createEntity for every dropped Star stack.
     */
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }
}
