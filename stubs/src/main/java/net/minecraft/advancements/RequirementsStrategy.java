// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.RequirementsStrategy: only what the mod calls.
package net.minecraft.advancements;

import java.util.Collection;

public interface RequirementsStrategy {
    /** AND: every criterion is its own requirement. */
    RequirementsStrategy f_15978_ = names -> names.stream().map(name -> new String[] {name}).toArray(String[][]::new);
    /** OR: one requirement that any criterion fulfils. */
    RequirementsStrategy f_15979_ = names -> new String[][] {names.toArray(new String[0])};

    String[][] createRequirements(Collection<String> names);
}
