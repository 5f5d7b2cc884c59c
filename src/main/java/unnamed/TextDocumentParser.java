/*
 * Reads one text-properties object from a Lottie JSON stream into an AnimatableTextProperties.
 * parse expects the reader to sit at an object. It hands the nested object under the name at index
 * 0 of nameOptions to parseProperties. parseProperties maps four option indices to color, stroke,
 * size and position values. Any other name is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextDocumentParser {
    private static JsonReader.Options nameOptions = JsonReader.Options.of("");
    private static JsonReader.Options propertyOptions = JsonReader.Options.of("", "", "", "");

    private TextDocumentParser() {
    }

    /**
     * If the expected key never appears, a result with all four values null is returned. If the
     * key appears twice, the later object wins.
     */
    public static AnimatableTextProperties parse(JsonReader reader, LottieComposition composition)
            throws IOException {

        reader.beginObject();
        AnimatableTextProperties properties = null;

        while (reader.hasNext()) {
            switch (reader.selectName(nameOptions)) {
                case 0:
                    properties = parseProperties(reader, composition);
                    break;
                // selectName gives -1 on no match without consuming the name, so both the name and
                // its value must be skipped to keep the reader aligned.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (properties == null) {
            return new AnimatableTextProperties(null, null, null, null);
        }
        return properties;
    }

    private static AnimatableTextProperties parseProperties(JsonReader reader, LottieComposition composition)
            throws IOException {
        // Absent properties stay null in the result. Indices 0 and 1 are read as shape keyframes,
        // while 2 and 3 use the generic animatable parser.
        reader.beginObject();

        AnimatableValue2 color = null;
        AnimatableValue2 stroke = null;
        AnimatablePointValue size = null;
        AnimatablePointValue position = null;

        while (reader.hasNext()) {
            switch (reader.selectName(propertyOptions)) {
                case 0:
                    color = AnimatableValueParser.parseShapeKeyframes(reader, composition);
                    break;
                case 1:
                    stroke = AnimatableValueParser.parseShapeKeyframes(reader, composition);
                    break;
                case 2:
                    size = AnimatableValueParser.parseAnimatable(reader, composition);
                    break;
                case 3:
                    position = AnimatableValueParser.parseAnimatable(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Closing the object here leaves the reader positioned for the caller's next name.
        reader.endObject();

        return new AnimatableTextProperties(color, stroke, size, position);
    }
}
