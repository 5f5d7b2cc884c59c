/*
 * Reads a point from a JsonReader and multiplies both coordinates by scale; a single shared
 * INSTANCE exists because the constructor is private.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {
  public static final PointFParser2 INSTANCE = new PointFParser2();

  private PointFParser2() {}

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    // Arrays and objects are both handed to JsonPointParser.parse with the same scale.
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonPointParser.parse(reader, scale);
    }

    if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonPointParser.parse(reader, scale);
    }

    if (token == JsonReader.Token.NUMBER) {
      // Reads two numbers in order, x then y; values 10 and 20 with scale 2 give PointF(20, 40).
      // Any values after the second are skipped.
      PointF point =
          new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }

    // Any other token, such as a string or null, ends parsing with this exception.
    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
