// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.tooltip.TooltipComponent: a marker, as the mod uses it.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
