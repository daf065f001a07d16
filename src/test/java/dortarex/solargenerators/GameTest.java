package dortarex.solargenerators;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * The mod is loaded once through the launcher, as Forge loads it; each test gets a fresh world
 * with a seeded random, its server player and the client side.
 */
public abstract class GameTest {
	protected Minecraft mc;
	protected ServerLevel level;
	protected ServerPlayer player;

	@BeforeAll
	static void loadMod() throws Exception {
		Launcher.load();
	}

	@BeforeEach
	void freshWorld() {
		level = Minecraft.setUp(1L);
		mc = Minecraft.m_91087_();
		player = mc.getServerPlayer();
	}

	protected void place(BlockPos pos, Block block) {
		level.m_7731_(pos, block.m_49966_(), 3);
	}

	/** A right click on the block at pos with what the player holds, client side then server side. */
	protected InteractionResult use(BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
		return mc.f_91072_.m_105262_(mc.f_91074_, mc.f_91073_, InteractionHand.MAIN_HAND, hit);
	}

	protected void hold(ItemStack stack) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
	}

	protected void tick(int times) {
		for (int i = 0; i < times; i++) {
			level.tick();
		}
	}
}
