// Stand-in for Forge 1.18.2's net.minecraftforge.common.crafting.conditions.IConditionBuilder: the mod calls none of its condition helpers.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
