/*
 * Pairs a package name with a state string as a plain mutable value; the constructor always
 * overwrites the "" defaults, so either field is null if null is passed in.
 */
package unnamed;

public class AppStateItem {

    private String packName = "";

    private String state = "";

    public AppStateItem(String packName, String state) {
        this.packName = packName;
        this.state = state;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
