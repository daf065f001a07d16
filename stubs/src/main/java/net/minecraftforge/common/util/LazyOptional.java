// Stand-in for Forge 1.18.2's net.minecraftforge.common.util.LazyOptional: only what the mod calls.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import javax.annotation.Nullable;

/** A capability instance resolved on first use; once invalidated it reports nothing. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T resolved;
    private boolean isValid = true;
    private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(@Nullable Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private T getValue() {
        if (!isValid || supplier == null) return null;
        // Resolved without a lock, while Forge resolves under a lock so that concurrent first
        // calls share one value.
        if (resolved == null) resolved = supplier.get();
        return resolved;
    }

    public boolean isPresent() {
        return getValue() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = getValue();
        if (value != null) consumer.accept(value);
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(getValue());
    }

    public T orElse(T other) {
        T value = getValue();
        return value != null ? value : other;
    }

    public void invalidate() {
        if (isValid) {
            isValid = false;
            // Nothing in this stub adds listeners, so this reaches no one, whereas Forge's
            // addListener registers callbacks that are run here.
            listeners.forEach(l -> l.accept(this));
        }
    }
}
