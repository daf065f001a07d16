// Stand-in for Minecraft 1.18.2's com.mojang.blaze3d.vertex.PoseStack: the mod only passes it along; nothing is transformed.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
