// Stand-in for Minecraft 1.18.2's net.minecraft.network.chat.TranslatableComponent: only what the mod calls.
package net.minecraft.network.chat;

import java.util.Arrays;

public class TranslatableComponent implements Component {
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    // getKey
    public String m_131328_() {
        return key;
    }

    // As the game shows an untranslated key: the key, %s and %n$s filled from the args.
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c != '%' || i + 1 >= key.length()) {
                out.append(c);
                continue;
            }
            int end = i + 1;
            while (end < key.length() && Character.isDigit(key.charAt(end))) end++;
            if (key.charAt(i + 1) == '%') {
                out.append('%');
                i++;
            } else if (key.charAt(i + 1) == 's') {
                out.append(arg(next++));
                i++;
            } else if (end > i + 1 && key.startsWith("$s", end)) {
                out.append(arg(Integer.parseInt(key.substring(i + 1, end)) - 1));
                i = end + 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        // An index past the args gives an empty string in this stub; in the game the formatting
        // fails and the whole text is shown unformatted instead.
        if (index < 0 || index >= args.length) return "";
        Object arg = args[index];
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableComponent c && c.key.equals(key) && Arrays.equals(c.args, args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
