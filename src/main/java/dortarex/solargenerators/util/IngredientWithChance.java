/*
 * Pairs a crafting ingredient with a float chance, both set at construction and read back through
 * getters; the second constructor builds the ingredient from an item-like value through
 * Ingredient's m_43929_.
 */
package dortarex.solargenerators.util;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class IngredientWithChance {
	private Ingredient ing;
	private float chance;
	/**
	 * Shared instance with a zero chance; the fields are private and nothing shown changes them,
	 * so one instance can be reused.
	 */
	public static final IngredientWithChance EMPTY = new IngredientWithChance(Ingredient.f_43901_, 0);
	
	public IngredientWithChance(Ingredient in, float chance) {
		this.ing = in;
		this.chance = chance;
	}
	
	public IngredientWithChance(ItemLike in, float chance) {
		this.ing = Ingredient.m_43929_(in);
		this.chance = chance;
	}
	
	public Ingredient getIngredient() {
		return this.ing;
	}
	
	public float getChance() {
		return this.chance;
	}
	
}
