// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.screens.MenuScreens: the screen factory of each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    // Stand-in hook for NetworkHooks.openGui: the client menu's screen, or null.
    @Nullable
    @SuppressWarnings("unchecked")
    public static Screen create(MenuType<?> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        // Unlike the game's create, this one only builds the screen from a given menu; it neither
        // logs a missing factory nor shows the screen.
        ScreenConstructor<AbstractContainerMenu, ?> factory = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        return factory == null ? null : factory.m_96214_(menu, inventory, title);
    }

    // Stand-in hook for the launcher's summary.
    public static int count() {
        return SCREENS.size();
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
