// Stand-in for JEI's drawables (not part of JEI's API): keeps only the size.
package mezz.jei.standin;

import mezz.jei.api.gui.drawable.IDrawable;

public record Drawable(int width, int height) implements IDrawable {
}
