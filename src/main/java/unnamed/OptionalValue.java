package unnamed;

/**
 * A value that may be null; ifPresent runs the consumer only when it is not.
 */
public final class OptionalValue<T> {

    private final T value;

    /**
     * Null is allowed; ofNullable, the only way in, wraps the value as given.
     */
    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return new OptionalValue<>(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public interface Consumer<T> {
        void accept(T value);
    }
}
