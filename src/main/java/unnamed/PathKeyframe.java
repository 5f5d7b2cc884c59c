/*
 * Wraps a parsed PointF keyframe and adds a Path from its start point to its end point. The path
 * is shaped by the source keyframe's out and in tangents. The constructor passes the values and
 * frames to the base class, keeps the source for its tangents, then builds the path at once.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;

public class PathKeyframe extends ParsedValue<PointF> {

    private Path path;
    private final ParsedValue<PointF> sourceKeyframe;

    public PathKeyframe(LottieComposition composition, ParsedValue<PointF> sourceKeyframe) {
        super(composition, sourceKeyframe.startValue, sourceKeyframe.endValue,
                sourceKeyframe.interpolator, sourceKeyframe.startFrame, sourceKeyframe.endFrame);
        this.sourceKeyframe = sourceKeyframe;
        buildPath();
    }

    public void buildPath() {
        // path stays null when there is no end value or when start and end are the same point,
        // such as (2,3) to (2,3), so callers of getPath must handle null.
        boolean hasSamePointValues = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (endValue != null && !hasSamePointValues) {
            path = ValueParserFactory.createPath(startValue, endValue, sourceKeyframe.outTangent, sourceKeyframe.inTangent);
        }
    }

    Path getPath() {
        return path;
    }
}
