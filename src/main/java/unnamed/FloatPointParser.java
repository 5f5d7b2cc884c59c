/*
 * Singleton parser that reads two numbers, either bare or wrapped in a JSON array, skips any extra
 * values and treats the pair as percentages: [50, 25] with scale 2 gives (1.0, 0.5).
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 百分比数值对解析，结果按scale缩放
 */
public class FloatPointParser implements ValueParser<FloatPointValue> {
	public static final FloatPointParser INSTANCE = new FloatPointParser();

	private FloatPointParser() {
	}

	@Override
	public FloatPointValue parse(JsonReader reader, float scale) throws IOException {
		boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
		if (isArray) {
			reader.beginArray();
		}
		float x = (float) reader.nextDouble();
		float y = (float) reader.nextDouble();
		while (reader.hasNext()) {
			reader.skipValue();
		}
		if (isArray) {
			reader.endArray();
		}
		return new FloatPointValue(x / 100f * scale, y / 100f * scale);
	}
}
