package unnamed;

/**
 * 推送的别名或标签
 */
public class PushTag {

    private final String name;

    public PushTag(String name) {
        this.name = name;
    }

    /**
     * Prints as the bare name, so a tag can go straight into text.
     */
    @Override
    public String toString() {
        return name;
    }
}
