package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.moshi.JsonReader.Options;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class CharacterParser {
    private static final Options CHARACTER_NAMES = Options.of("ch", "size", "w", "style", "fFamily", "data");
    private static final Options SHAPE_NAMES = Options.of("shapes");

    private CharacterParser() {
    }

    static FontCharacter parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
        List<ShapeGroup> shapes = new ArrayList<>();
        jsonReader.beginObject();
        String style = null;
        String fontFamily = null;
        double size = 0.0d;
        double width = 0.0d;
        char character = '\u0000';
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(CHARACTER_NAMES)) {
                case 0:
                    character = jsonReader.nextString().charAt(0);
                    break;
                case 1:
                    size = jsonReader.nextDouble();
                    break;
                case 2:
                    width = jsonReader.nextDouble();
                    break;
                case 3:
                    style = jsonReader.nextString();
                    break;
                case 4:
                    fontFamily = jsonReader.nextString();
                    break;
                case 5:
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        if (jsonReader.selectName(SHAPE_NAMES) != 0) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                shapes.add((ShapeGroup) ContentParser.parse(jsonReader, composition));
                            }
                            jsonReader.endArray();
                        }
                    }
                    jsonReader.endObject();
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new FontCharacter(shapes, character, size, width, style, fontFamily);
    }
}
