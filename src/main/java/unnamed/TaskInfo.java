/*
 * Task record filled through its nested Builder: callers chain setters, then build() hands the
 * builder to the constructor, which copies each field. Only config is non-final and can change
 * after construction.
 */
package unnamed;

import org.json.JSONObject;

public class TaskInfo {

  public final String name;

  public final int status;

  public final String path;

  public final String title;

  public final String description;

  public final String label;

  public RaceConfig config;

  public final JSONObject extra;

  /**
   * name is checked with CollectionUtils.requireNonEmpty only after every field is copied, so a
   * Builder that never called setName reaches that check with a null name.
   */
  public TaskInfo(Builder builder) {
    name = builder.name;
    status = builder.status;
    path = builder.path;
    title = builder.title;
    config = builder.config;
    description = builder.description;
    label = builder.label;
    // extra is assigned by reference, so the TaskInfo and the Builder hold the same JSONObject.
    extra = builder.extra;
    CollectionUtils.requireNonEmpty(name);
  }

  /**
   * Unset fields stay null and status stays 0; build() can be called again to make another
   * TaskInfo from the builder's current values.
   */
  public static class Builder {

    private String name;

    private int status;

    private String path;

    private String title;

    private String description;

    private String label;

    private RaceConfig config;

    private JSONObject extra;

    public Builder setStatus(int status) {
      this.status = status;
      return this;
    }

    public Builder setConfig(RaceConfig config) {
      this.config = config;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setExtra(JSONObject extra) {
      this.extra = extra;
      return this;
    }

    public TaskInfo build() {
      return new TaskInfo(this);
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setPath(String path) {
      this.path = path;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }
  }
}
