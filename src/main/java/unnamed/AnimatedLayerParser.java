/*
 * Reads one point-valued property from Lottie JSON. A leading JSON object marks it as animated,
 * KeyframeParser parses it with PointFParser at the default scale, and the result is wrapped with
 * the composition in a PathKeyframe.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class AnimatedLayerParser {
    static PathKeyframe parse(JsonReader reader, LottieComposition composition) throws IOException {
        boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        ParsedValue value = KeyframeParser.parseKeyframe(
                reader, composition, ValueParserFactory.getDefaultScale(), PointFParser.INSTANCE, animated);
        return new PathKeyframe(composition, value);
    }

    private AnimatedLayerParser() {
    }
}
