/*
 * Reads one JSON object from Lottie's JsonReader into a RectangleShape, looping over its keys and
 * matching each one against NAMES by index. Keys that match no entry are skipped. Fields never
 * seen keep their defaults: null for the name and the animatable values, false for isReversed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser {

  /**
   * The match index picks the switch case: 0 fills name, 1 position, 2 cornerRadius from a point
   * value, 3 size from a float value, and 4 isReversed.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of(
      "", "", "", "", "");

  /**
   * The class holds only static code, and the private constructor blocks instances.
   */
  private ShapeContentParser() {}

  static com.airbnb.lottie.model.content.RectangleShape parse(JsonReader reader,
      com.airbnb.lottie.LottieComposition composition) throws IOException {
    String name = null;
    com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position = null;
    com.airbnb.lottie.model.animatable.AnimatablePointValue cornerRadius = null;
    com.airbnb.lottie.model.animatable.AnimatableFloatValue size = null;
    boolean isReversed = false;

    // Reads until the current object has no more names, so the caller must already have entered
    // the object.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = com.airbnb.lottie.parser.AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case 2:
          cornerRadius = com.airbnb.lottie.parser.AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          size = com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          isReversed = reader.nextBoolean();
          break;
        // The value of an unmatched key is skipped so that the reader stays aligned on the next
        // name.
        default:
          reader.skipValue();
      }
    }
    // Arguments are passed in the order name, position, cornerRadius, size, isReversed.
    return new com.airbnb.lottie.model.content.RectangleShape(name, position, cornerRadius, size, isReversed);
  }
}
