/*
 * Parses a Lottie repeater object from a JSON stream. It walks each field, matching names against
 * NAMES by position. It then builds a Repeater from the group string, two float animations, a
 * transform animation and the hidden flag.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeItemParser {
    private ShapeItemParser() {
    }

    /**
     * The index order fixes the switch cases: 0 group, 1 and 2 float animations, 3 transform, 4
     * hidden.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "");

    static Repeater parse(JsonReader reader, LottieComposition composition) throws IOException {
        String group = null;
        FloatAnimation direction = null;
        FloatAnimation size = null;
        TransformAnimation position = null;
        boolean hidden = false;

        // The reader must already be inside the object. Unknown names are skipped, and fields that
        // never appear stay null or false.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    group = reader.nextString();
                    break;
                case 1:
                    direction = FloatAnimationParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    size = FloatAnimationParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    position = TransformAnimationParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new Repeater(group, direction, size, position, hidden);
    }
}
