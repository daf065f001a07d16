package dortarex.solargenerators.util;

public class MouseUtil {

	// The area runs from x to x + width - 1 and from y to y + height - 1.
	public static boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}
}
