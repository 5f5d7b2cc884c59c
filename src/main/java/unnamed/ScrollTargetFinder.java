/*
 * Decides whether scrollable content lies under a touch point given in the root view's
 * coordinates. Each point-based method first asks canScrollUp or canScrollDown of the view itself.
 * If that does not settle it, hitTestChild finds a child under the point, the point is shifted
 * into that child's coordinates for a recursive call, and then it is shifted back, so the caller's
 * PointF ends unchanged. A hit child tagged "fixed" ends the search with false.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ScrollTargetFinder {
    public static boolean canScrollUpAtPoint(View view, PointF point) {
        // A visible view that can scroll up gives false at once. Otherwise the topmost hit child
        // decides; with no hit child, no point or no ViewGroup, the result is true.
        if (!canScrollUp(view) || view.getVisibility() != 0) {
            if (view instanceof ViewGroup && point != null) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                PointF transformedPointTmp = new PointF();
                // Walking from the last child back means that, among overlapping children, the one
                // drawn on top is tested first.
                while (childCount > 0) {
                    View childAt = viewGroup.getChildAt(childCount - 1);
                    if (hitTestChild(viewGroup, childAt, point.x, point.y, transformedPointTmp)) {
                        if ("fixed".equals(childAt.getTag())) {
                            return false;
                        }
                        point.offset(transformedPointTmp.x, transformedPointTmp.y);
                        boolean canScrollUpAtPoint = canScrollUpAtPoint(childAt, point);
                        point.offset(-transformedPointTmp.x, -transformedPointTmp.y);
                        return canScrollUpAtPoint;
                    }
                    childCount--;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean canScrollAtPoint(View view, PointF point, boolean alwaysAllow) {
        // A visible view that can scroll down gives true at once. Otherwise the first hit child
        // decides; without one, the result is true only if alwaysAllow is set or the view can
        // scroll up.
        if (!canScrollDown(view) || view.getVisibility() != 0) {
            // Views matched by ViewFilter.isFiltered are not searched through, so only their own
            // scroll state counts.
            if (view instanceof ViewGroup && point != null && !ViewFilter.isFiltered(view)) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                PointF transformedPointTmp = new PointF();
                // Here children go from first to last, so the earliest child in order that
                // contains the point is chosen.
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (hitTestChild(viewGroup, childAt, point.x, point.y, transformedPointTmp)) {
                        if ("fixed".equals(childAt.getTag())) {
                            return false;
                        }
                        point.offset(transformedPointTmp.x, transformedPointTmp.y);
                        boolean canScrollAtPoint = canScrollAtPoint(childAt, point, alwaysAllow);
                        point.offset(-transformedPointTmp.x, -transformedPointTmp.y);
                        return canScrollAtPoint;
                    }
                }
            }
            if (!alwaysAllow && !canScrollUp(view)) {
                return false;
            }
        }
        return true;
    }

    public static boolean canScrollUp(View view) {
        boolean result = true;
        // Below API 14, a list can scroll up unless it is empty, or it shows position 0 with its
        // first child's top at or below the top padding. Other views need a positive scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                if (viewGroup.getChildCount() <= 0 || (absListView.getFirstVisiblePosition() <= 0 && viewGroup.getChildAt(0).getTop() >= view.getPaddingTop())) {
                    result = false;
                }
                return result;
            } else if (view.getScrollY() <= 0) {
                result = false;
            }
            return result;
        }
        return view.canScrollVertically(-1);
    }

    public static boolean canScrollDown(View view) {
        boolean result = false;
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                int childCount = viewGroup.getChildCount();
                if (childCount > 0) {
                    int lastVisiblePosition = absListView.getLastVisiblePosition();
                    result = lastVisiblePosition < childCount + -1 || viewGroup.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom();
                }
            } else {
                result = view.getScrollY() < 0;
            }
            return result;
        }
        return view.canScrollVertically(1);
    }

    /**
     * Moves (x, y) into the child's frame by adding the parent's scroll and subtracting the
     * child's left and top. For example, x = 150 with scroll 0 and left 100 gives 50, which is
     * inside a 200-wide child, so outOffset.x becomes -100. outOffset is written only on a hit.
     */
    public static boolean hitTestChild(View parent, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] point = new float[]{x, y};
        point[0] = point[0] + ((float) (parent.getScrollX() - child.getLeft()));
        point[1] = point[1] + ((float) (parent.getScrollY() - child.getTop()));
        boolean inside = point[0] >= 0.0f && point[1] >= 0.0f && point[0] < ((float) child.getWidth()) && point[1] < ((float) child.getHeight());
        if (inside && outOffset != null) {
            outOffset.set(point[0] - x, point[1] - y);
        }
        return inside;
    }
}
