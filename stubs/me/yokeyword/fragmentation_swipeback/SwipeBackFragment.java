// Stand-in for Fragmentation's SwipeBackFragment (me.yokeyword:fragmentationx-swipeback, not served):
// a plain fragment back stack on androidx.fragment. Pages are added to the container of the
// outermost SwipeBackFragment, the page below is hidden, and back pops. No swipe gesture.
package me.yokeyword.fragmentation_swipeback;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SwipeBackFragment extends Fragment {

    private boolean supportVisible;

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dispatchBack(SwipeBackFragment.this)) return;
            FragmentManager fm = getParentFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(!isHidden());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pages of the stack itself take the back key; pager children get it through them.
        if (getParentFragment() == null) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
    }

    /** Called when the page comes into view (resumed, not hidden, its parent in view). */
    public void onSupportVisible() {
    }

    /** Called when the page leaves view. */
    public void onSupportInvisible() {
    }

    /** Returns true when the page consumed the back key; false lets the stack pop. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Shows {@code to} above the current page; back returns here. */
    public void start(SwipeBackFragment to) {
        SwipeBackFragment host = host();
        FragmentManager fm = host.getParentFragmentManager();
        String tag = to.getClass().getName();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != to && f.getId() == containerOf(host) && !f.isHidden()) ft.hide(f);
        }
        ft.add(containerOf(host), to, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Closes the current page and shows {@code to} in its place; a page already in the stack is popped to. */
    public void startWithPop(SwipeBackFragment to) {
        if (to.isAdded()) {
            popTo(to.getClass(), false);
            return;
        }
        SwipeBackFragment host = host();
        FragmentManager fm = host.getParentFragmentManager();
        int n = fm.getBackStackEntryCount();
        if (n > 0 && host.getClass().getName().equals(fm.getBackStackEntryAt(n - 1).getName())) {
            if (fm.isStateSaved()) fm.popBackStack(); else fm.popBackStackImmediate();
            start(to);
        } else {
            // the current page is the root: the new page becomes the root
            fm.beginTransaction().remove(host).add(containerOf(host), to, to.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /** Closes the page on top of the stack. */
    public void pop() {
        FragmentManager fm = host().getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /** Closes the pages above the latest page of class {@code target}, and that page too when {@code includeTarget}. */
    public void popTo(Class<?> target, boolean includeTarget) {
        FragmentManager fm = host().getParentFragmentManager();
        String name = target.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // the target is the root page: close everything above it
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == target && !includeTarget && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        backCallback.setEnabled(!hidden);
        updateVisible();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) updateVisible();
    }

    @SuppressWarnings("deprecation")
    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent == null
                || (parent instanceof SwipeBackFragment ? ((SwipeBackFragment) parent).supportVisible : parent.isVisible());
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible(); else onSupportInvisible();
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SwipeBackFragment) ((SwipeBackFragment) child).updateVisible();
            }
        }
    }

    /** Children in view get the back key first, then the page itself. */
    private static boolean dispatchBack(SwipeBackFragment f) {
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof SwipeBackFragment && ((SwipeBackFragment) child).supportVisible
                    && dispatchBack((SwipeBackFragment) child)) return true;
        }
        return f.onBackPressedSupport();
    }

    /** The page of the stack this fragment belongs to (itself, or the page holding it). */
    private SwipeBackFragment host() {
        SwipeBackFragment f = this;
        while (f.getParentFragment() instanceof SwipeBackFragment) f = (SwipeBackFragment) f.getParentFragment();
        return f;
    }

    private static int containerOf(Fragment f) {
        return f.getId() != 0 ? f.getId() : android.R.id.content;
    }
}
