// Stand-in for Minecraft 1.18.2's net.minecraft.network.chat.TextComponent: only what the mod calls.
package net.minecraft.network.chat;

public class TextComponent implements Component {
    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        // Only the text is compared; Minecraft also compares style and siblings.
        return o instanceof TextComponent c && c.text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "'}";
    }
}
