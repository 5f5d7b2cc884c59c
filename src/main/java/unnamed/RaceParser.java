/*
 * Builds Race objects from JSON: parseRace reads the tag and hands the rounds array to
 * parseRounds. parseRounds builds each Round and fills its horses and barrier values through
 * parseHorses and parseLongs. Missing keys fall back to org.json defaults, and array entries that
 * are not objects are skipped.
 */
package unnamed;

import com.kuaishou.android.live.model.Horse;
import com.kuaishou.android.live.model.Race;
import com.kuaishou.android.live.model.Round;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RaceParser {

  public static Race parseRace(JSONObject jo) {
    Race race = new Race();
    race.mTag = jo.optString("tag");
    JSONArray roundsArray = jo.optJSONArray("rounds");
    // Without a rounds array, mRounds keeps whatever the Race constructor set.
    if (roundsArray != null) {
      race.mRounds = parseRounds(roundsArray);
    }
    return race;
  }

  public static List<String> parseStrings(JSONArray array) {
    List<String> strings = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; ++i) {
      strings.add(array.optString(i));
    }
    return strings;
  }

  private static List<Round> parseRounds(JSONArray array) {
    List<Round> rounds = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; ++i) {
      JSONObject jo = array.optJSONObject(i);
      if (jo != null) {
        Round round = new Round();
        JSONArray horses = jo.optJSONArray("horses");
        if (horses != null) {
          round.mHorses = parseHorses(horses);
        }
        JSONArray barriers = jo.optJSONArray("barriers");
        if (barriers != null) {
          round.mBarriers = parseLongs(barriers);
        }
        // timeout and policy pass the Round's current values as fallback, so a missing key keeps
        // the constructor default; the fields below fall back to "", false or 0 instead.
        round.mTimeout = jo.optLong("timeout", round.mTimeout);
        round.mPolicy = jo.optInt("policy", round.mPolicy);
        round.mTag = jo.optString("tag");
        round.mSuccess = jo.optBoolean("success");
        round.mStartTime = jo.optLong("startTime");
        round.mCost = jo.optLong("cost");
        rounds.add(round);
      }
    }
    return rounds;
  }

  /**
   * The result has the same length as the JSON array; an element that is missing or not a number
   * becomes 0, so ["5", "x"] gives {5, 0}.
   */
  public static long[] parseLongs(JSONArray a) {
    long[] l = new long[a.length()];
    for (int i = 0, len = l.length; i < len; ++i) {
      l[i] = a.optLong(i);
    }
    return l;
  }

  private static List<Horse> parseHorses(JSONArray array) {
    List<Horse> horses = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; ++i) {
      JSONObject jo = array.optJSONObject(i);
      if (jo != null) {
        Horse horse = new Horse();
        horse.mHostAndPort = jo.optString("hostAndPort");
        horse.mTag = jo.optString("tag");
        horses.add(horse);
      }
    }
    return horses;
  }
}
