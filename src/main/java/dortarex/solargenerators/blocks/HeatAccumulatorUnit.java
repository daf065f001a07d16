/*
 * Defines a block backed by a HeatAccumulatorUnitEntity that ticks every game tick. Using it with
 * a heat container in the main hand passes the stack to the entity's OnUse, and that result
 * becomes the interaction result. Using it empty-handed on the client shows the entity's stored
 * heat to the player.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.HeatAccumulatorUnitEntity;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class HeatAccumulatorUnit extends BaseEntityBlock {
    public HeatAccumulatorUnit(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Asks the registered entity type to create the instance for this position and state.
        return ModBlockEntities.heat_accu_unit_block_entity.get().m_155264_(blockPos,blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState p_60550_) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_153212_, BlockState p_153213_, BlockEntityType<T> blockEntityType) {
        // Returns null for any other entity type, so only the registered heat accumulator type is
        // ticked.
        return m_152132_(blockEntityType, ModBlockEntities.heat_accu_unit_block_entity.get(), (level, pos, state, entity) -> {
           HeatAccumulatorUnitEntity.tick(level, pos, state, entity);
        });
    }

    @Override
    public InteractionResult m_6227_(BlockState p_60503_, Level level, BlockPos pos, Player p_60506_, InteractionHand p_60507_, BlockHitResult p_60508_) {
        // Checks only the main hand; a container held in the off hand never takes this path.
        if (p_60506_.m_21205_().m_41720_() == ModItems.heat_container.get()) {
            BlockEntity entity = level.m_7702_(pos);
            ItemStack item = p_60506_.m_21205_();
            if (entity instanceof HeatAccumulatorUnitEntity unit) {
                return unit.OnUse(item);
            }

            // Reached when the position holds no heat accumulator entity.
            return InteractionResult.PASS;

        }
        else if (p_60506_.m_21205_().m_41619_()) {
            long storedHeat;
            // Only the client reads and shows heat, so the value shown is the client's copy of the
            // entity; the server returns PASS.
            if (level.f_46443_) {
                if (level.m_7702_(pos) instanceof HeatAccumulatorUnitEntity entity) {
                    storedHeat = entity.getHeat();
                } else {
                    // Shows 0 rather than failing when the entity is missing.
                    storedHeat = 0;
                }
                p_60506_.m_5661_(new TextComponent("Stored Heat: " + storedHeat), this.f_60438_);
                // Reports success on the client, so the hand swing plays.
                return InteractionResult.m_19078_(true);
            }
            return InteractionResult.PASS;

        }
        // Any other held item is ignored.
        return InteractionResult.PASS;
    }
}
