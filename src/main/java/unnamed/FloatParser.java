/*
 * Singleton ValueParser that reads one number through JsonUtils.valueFromObject, multiplies it by
 * the scale and returns it as a boxed Float. For example, a value of 2 with scale 1.5 gives 3.0.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatParser implements ValueParser {
    /**
     * The private constructor makes this the only instance.
     */
    public static final FloatParser FLOAT_PARSER = new FloatParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        return parseScaled(reader, scale);
    }

    private FloatParser() {
    }

    public Float parseScaled(JsonReader reader, float scale) throws IOException {
        return Float.valueOf(JsonUtils.valueFromObject(reader) * scale);
    }
}
