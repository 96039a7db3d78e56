package hk.m4s.chain.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments. Subclasses hear through onFragmentVisibleChange when
 * their page becomes visible to the user or stops being visible (ViewPager sets the hint).
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the page has nothing to show, so the change is not reported.
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    protected abstract void onFragmentVisibleChange(boolean isVisible);
}
