/*
 * Parses a Lottie shape from JSON into ShapeData. It reads a closed flag, vertex points,
 * in-tangents and out-tangents, then turns each pair of neighbouring vertices into a cubic segment
 * whose control points are tangents offset by their vertex. It is exposed as a single INSTANCE and
 * as a ValueParser.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser {
	public static final ShapeDataParser INSTANCE = new ShapeDataParser();

	private ShapeDataParser() {
	}

	/**
	 * Field names matched by position: index 0 sets the closed flag, 1 the vertices, 2 the
	 * in-tangents and 3 the out-tangents, as the switch below assigns them.
	 */
	private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "");

	@Override
	public Object parse(JsonReader reader, float scale) throws IOException {
		return parseShapeData(reader, scale);
	}

	public ShapeData parseShapeData(JsonReader reader, float scale) throws IOException {
		// The shape object may be wrapped in an array.
		if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
			// Only the opening bracket is consumed here; the END_ARRAY check after the object
			// closes it.
			reader.beginArray();
		}
		reader.beginObject();
		boolean closed = false;

		List<PointF> pointsArray = null;
		List<PointF> inTangents = null;
		List<PointF> outTangents = null;

		while (reader.hasNext()) {
			switch (reader.selectName(NAMES)) {
				case 0:
					closed = reader.nextBoolean();
					break;
				case 1:
					pointsArray = JsonPointParser.parsePoints(reader, scale);
					break;
				case 2:
					inTangents = JsonPointParser.parsePoints(reader, scale);
					break;
				case 3:
					outTangents = JsonPointParser.parsePoints(reader, scale);
					break;
				default:
					// Unknown names have both the name and the value skipped, keeping the reader
					// aligned on the next field.
					reader.skipName();
					reader.skipValue();
			}
		}
		reader.endObject();
		if (reader.peek() == JsonReader.Token.END_ARRAY) {
			// Consume the end of the wrapping array.
			reader.endArray();
		}

		// All three lists are required, while a missing closed flag defaults to false.
		if (pointsArray == null || inTangents == null || outTangents == null) {
			throw new IllegalArgumentException("Shape data was missing information.");
		}

		if (pointsArray.isEmpty()) {
			// An empty vertex list yields an open shape at (0,0) with no curves, whatever closed
			// was read.
			return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
		}
		int length = pointsArray.size();
		PointF vertex = pointsArray.get(0);
		List<CubicCurveData> pointList = new ArrayList<>(length);
		// Segment i runs from vertex i-1 to vertex i, with control points previous+outTangent[i-1]
		// and current+inTangent[i]. For example, vertices (0,0) and (10,0) with out (2,0) and in
		// (-3,0) give controls (2,0) and (7,0). Both tangent lists must be at least as long as the
		// vertex list.
		for (int i = 1; i < length; i++) {
			PointF point = pointsArray.get(i);
			PointF previousPoint = pointsArray.get(i - 1);
			PointF cp1 = outTangents.get(i - 1);
			PointF cp2 = inTangents.get(i);
			PointF vertex1 = PointMath.add(previousPoint, cp1);
			PointF vertex2 = PointMath.add(point, cp2);
			pointList.add(new CubicCurveData(vertex1, vertex2, point));
		}
		// A closed shape adds one segment from the last vertex back to the first, so n vertices
		// give n segments instead of n-1.
		if (closed) {
			PointF point = pointsArray.get(0);
			PointF previousPoint = pointsArray.get(length - 1);
			PointF cp1 = outTangents.get(length - 1);
			PointF cp2 = inTangents.get(0);
			PointF vertex1 = PointMath.add(previousPoint, cp1);
			PointF vertex2 = PointMath.add(point, cp2);
			pointList.add(new CubicCurveData(vertex1, vertex2, point));
		}
		// The first vertex is the start point; each curve holds only the end point that follows
		// it.
		return new ShapeData(vertex, closed, pointList);
	}
}
