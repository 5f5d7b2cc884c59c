/*
 * Turns a keyframe section of Lottie JSON into typed animatable values. Each parse method picks a
 * ValueParser for its type and a scale factor, and passes both with the reader to
 * KeyframesParser.parse. The resulting list of ParsedValue entries is wrapped in the matching
 * Animatable*Value. Point, float and text values take their factor from
 * MotionPathUtils.getScale(), while gradient, color, integer, shape and dimension values pass 1.
 * Every method reads from the caller's reader, so it must already be positioned at the value to
 * parse.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParser {

  /**
   * Private, so the class is used only through its static methods.
   */
  private AnimatableValueParser() {
  }

  public static AnimatablePointValue parseAnimatable(
      JsonReader reader, LottieComposition composition) throws IOException {
    return parseAnimatableScaled(reader, composition, true);
  }

  /**
   * With scaled false the factor is 1f, so the same JSON read here and through parseAnimatable
   * differs only in the scale handed to KeyframesParser.
   */
  public static AnimatablePointValue parseAnimatableScaled(
      JsonReader reader, LottieComposition composition,
      boolean scaled) throws IOException {
    float pxPerDp = scaled ? MotionPathUtils.getScale() : 1f;
    return
        new AnimatablePointValue(
            parseKeyframesWithScale(reader, pxPerDp, composition, PointParser.INSTANCE));
  }

  static AnimatableGradientValue parseGradientKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableGradientValue(parseKeyframes(reader, composition, GradientParser.INSTANCE));
  }

  static AnimatableFloatValue parseFloatKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableFloatValue(
            parseKeyframesWithScale(reader, MotionPathUtils.getScale(), composition,
                FloatParser.INSTANCE));
  }

  static AnimatableColorValue parseColorKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
  }

  static AnimatableTextValue parseTextKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableTextValue(
            parseKeyframesWithScale(reader, MotionPathUtils.getScale(), composition,
                TextParser.INSTANCE));
  }

  static AnimatableIntegerValue parseIntegerKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
  }

  static AnimatableShapeValue parseShapeKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    return
        new AnimatableShapeValue(
            parseKeyframes(reader, composition, ShapeParser.INSTANCE));
  }

  /**
   * A new DimensionParser is built on each call because it carries the layerWidth for this value,
   * unlike the shared INSTANCE parsers.
   */
  static AnimatableDimensionValue parseDimensionKeyframes(
      JsonReader reader, LottieComposition composition, int layerWidth) throws IOException {
    return
        new AnimatableDimensionValue(parseKeyframes(reader, composition,
            new DimensionParser(layerWidth)));
  }

  /**
   * The two private helpers differ only in whether the caller chooses the scale.
   */
  private static <T> List<ParsedValue<T>> parseKeyframes(
      JsonReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
    // scale = 1
    return KeyframesParser.parse(reader, composition, 1, valueParser);
  }

  private static <T> List<ParsedValue<T>> parseKeyframesWithScale(
      JsonReader reader, float scale, LottieComposition composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframesParser.parse(reader, composition, scale, valueParser);
  }
}
