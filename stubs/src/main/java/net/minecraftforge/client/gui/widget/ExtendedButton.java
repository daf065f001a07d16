// Stand-in for Forge 1.18.2's net.minecraftforge.client.gui.widget.ExtendedButton: a Button (its own drawing is left out).
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ExtendedButton extends Button {
    public ExtendedButton(int xPos, int yPos, int width, int height, Component displayString, Button.OnPress handler) {
        super(xPos, yPos, width, height, displayString, handler);
    }
}
