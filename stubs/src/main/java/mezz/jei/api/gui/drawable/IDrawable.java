// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawable: the mod calls none of its members; nothing is drawn.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
