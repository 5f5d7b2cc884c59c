package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser {

  private static JsonReader.do_ NAMES = JsonReader.do_.do__4(
      "", "", "", "", "");

  private ShapeContentParser() {}

  static com.airbnb.lottie.model.content.try_ parse(JsonReader reader,
      com.airbnb.lottie.try_ composition) throws IOException {
    String name = null;
    ab<PointF, PointF> position = null;
    u cornerRadius = null;
    q size = null;
    boolean isReversed = false;

    while (reader.new__3()) {
      switch (reader.do__7(NAMES)) {
        case 0:
          name = reader.char__2();
          break;
        case 1:
          position = ae.if__3(reader, composition);
          break;
        case 2:
          cornerRadius = ah.for__3(reader, composition);
          break;
        case 3:
          size = ah.do__4(reader, composition);
          break;
        case 4:
          isReversed = reader.else__2();
          break;
        default:
          reader.this__2();
      }
    }
    return new com.airbnb.lottie.model.content.try_(name, position, cornerRadius, size, isReversed);
  }
}
