// Stand-in for Minecraft 1.18.2's net.minecraft.world.InteractionResultHolder: only what the mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    // getResult
    public InteractionResult m_19089_() {
        return result;
    }

    // getObject
    public T m_19095_() {
        return object;
    }

    // success
    public static <T> InteractionResultHolder<T> m_19090_(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }
}
