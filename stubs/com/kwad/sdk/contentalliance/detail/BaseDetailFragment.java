// Stand-in for the closed Kuaishou content SDK (not served): the base of a detail page in the content pager: inflates the page, then builds, creates and binds its presenter tree.
package com.kwad.sdk.contentalliance.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.core.context.CallerContext;
import com.kwad.sdk.mvp.Presenter;

public abstract class BaseDetailFragment extends Fragment {
    protected View rootView;
    protected DetailCallerContext.HomeHolder homeHolder;
    protected DetailCallerContext.Pager viewPager;
    protected CallerContext callerContext;
    private Presenter presenter;

    protected abstract int getLayoutId();

    protected abstract CallerContext createCallerContext();

    protected abstract Presenter createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callerContext = createCallerContext();
        presenter = createPresenter();
        presenter.create(rootView);
        presenter.bind(callerContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unbind();
        }
    }

    public CallerContext getCallerContext() {
        return callerContext;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
