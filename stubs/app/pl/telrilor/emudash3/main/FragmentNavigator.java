/*
 * Keeps one fragment in the container, each shown under a tag from a running counter that also
 * names its back-stack entry; show without history first pops every entry. goBack takes the entry
 * below the top, saves that fragment's state, pops both and shows the same instance again with
 * that state. After release every call does nothing, and while state is saved nothing is popped.
 */
package pl.telrilor.emudash3.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for the fragment navigator library, which is not served here. It shows one screen at a
 * time in the container and keeps the screens below it on the FragmentManager's own back stack,
 * as Android's back does.
 */
public class FragmentNavigator {
    private final int containerId;
    private FragmentManager fragmentManager;
    private int screens;

    public FragmentNavigator(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the fragment. With addToBackStack, back returns to the screen shown before it;
     * without, the history is cleared and it becomes the new root screen.
     */
    public void show(Fragment fragment, boolean addToBackStack) {
        if (fragmentManager == null) {
            return;
        }
        if (!addToBackStack) {
            clearHistory();
        }
        // The back stack entry is named by the tag of the screen it shows. Entries may be reordered,
        // so dropping a screen and showing the next in its place doesn't rebuild the one below.
        String tag = String.valueOf(++screens);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.setReorderingAllowed(true).addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Drops the current screen, so the next one shown takes its place over the history below.
     */
    public void dropCurrent() {
        if (canGoBack()) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Clears the history, before a new root screen is shown.
     */
    public void clearHistory() {
        if (canGoBack()) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Goes back one screen, which comes back as it was left. A screen that was itself put on the
     * back stack leaves it with the one above and is shown again from the state it was left in (its
     * views, such as a pager's page, and its fields, as the same instance), so that the screens
     * inside it are built again from the current settings. Returns true when there was none to go
     * back to.
     */
    public boolean goBack() {
        if (fragmentManager != null) {
            fragmentManager.executePendingTransactions();
        }
        if (!canGoBack()) {
            return true;
        }
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 1) {
            fragmentManager.popBackStack();
            return false;
        }
        FragmentManager.BackStackEntry below = fragmentManager.getBackStackEntryAt(count - 2);
        Fragment screen = fragmentManager.findFragmentByTag(below.getName());
        Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(screen);
        fragmentManager.popBackStackImmediate(below.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        screen.setInitialSavedState(state);
        show(screen, true);
        fragmentManager.executePendingTransactions();
        return false;
    }

    /**
     * Lets go of the FragmentManager when the activity is destroyed.
     */
    public void release() {
        fragmentManager = null;
    }

    private boolean canGoBack() {
        return fragmentManager != null && !fragmentManager.isStateSaved()
                && fragmentManager.getBackStackEntryCount() > 0;
    }
}
