package unnamed;

import com.kuaishou.android.live.model.Race;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑道配置: the race of live servers with its title, description, label, tags and either a text or
 * a list of items. Merged by ConfigMerger.
 */
public class RaceConfig {
  /**
   * One shared empty Race; race starts as it, so it is not null by default.
   */
  public static final Race EMPTY_RACE = new Race();

  public String title;
  public String description;
  public String label;
  public List<String> tags = new ArrayList<>();
  public Race race = EMPTY_RACE;
  public String text;
  public List<Object> items = new ArrayList<>();

  /**
   * A copy, so callers can change the list without touching this config.
   */
  public List<String> copyTags() {
    return new ArrayList<>(tags);
  }
}
