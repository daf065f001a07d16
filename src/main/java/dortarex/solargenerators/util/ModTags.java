/*
 * Builds the block and item tag keys under the solargenerators namespace, through one private
 * helper per kind.
 */
package dortarex.solargenerators.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Tag keys in the mod's namespace. Their contents come from ModBlockTagsProvider and
 * ModItemTagsProvider.
 */
public class ModTags {

	/**
	 * Block tag keys. A key only names the tag; its members are read from data when tags load.
	 */
	public static class Blocks {
		public static final TagKey<Block> strange_transform = tag("strange_transform");
		public static final TagKey<Block> black_hole_dont_break = tag("black_hole_dont_break");

		private static TagKey<Block> tag(String name) {
			return BlockTags.create(new ResourceLocation("solargenerators", name));
		}
	}

	/**
	 * Item tag keys. They are separate from the block keys even where a name matches, because they
	 * belong to different registries.
	 */
	public static class Items {
		public static final TagKey<Item> control_circuit = tag("control_circuit");
		public static final TagKey<Item> advanced_control_circuit = tag("advanced_control_circuit");
		public static final TagKey<Item> iron_plates = tag("iron_plates");
		public static final TagKey<Item> copper_plates = tag("copper_plates");
		public static final TagKey<Item> hammer = tag("hammer");

		private static TagKey<Item> tag(String name) {
			return ItemTags.create(new ResourceLocation("solargenerators", name));
		}
	}
}
