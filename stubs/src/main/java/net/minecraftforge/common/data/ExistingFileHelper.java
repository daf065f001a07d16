// Stand-in for Forge 1.18.2's net.minecraftforge.common.data.ExistingFileHelper: no resource packs here, so every file counts as existing.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
