/*
 * Holds an immutable pair of a name and an enabled flag, both set in the constructor and exposed
 * through getters.
 */
package unnamed;

public class NamedOption {
    private String name;
    private boolean enabled;

    public NamedOption(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
