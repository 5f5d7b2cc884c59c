package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * 找滑动目标时不往里找的视图：自己会滑动的列表、滚动视图和网页
 */
public class ViewFilter {

    public static boolean isFiltered(View view) {
        // ScrollingView and NestedScrollingChild also catch RecyclerView and NestedScrollView,
        // which are neither AbsListView nor ScrollView.
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
}
