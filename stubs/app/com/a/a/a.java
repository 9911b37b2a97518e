package com.a.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the fragment navigator library, which is not served here. It shows fragments in one
 * container and keeps the history on the FragmentManager's back stack.
 */
public class a {
    private final int containerId;
    private FragmentManager fragmentManager;

    public a(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the fragment in the container; with addToBackStack, back returns to the screen shown
     * before it.
     */
    public void a(Fragment fragment, boolean addToBackStack) {
        if (fragmentManager == null) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears the history before a new root screen.
     */
    public void a() {
        if (fragmentManager != null) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void b() {
        a();
    }

    /**
     * Goes back one screen. Returns true when there was none to go back to.
     */
    public boolean c() {
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() == 0) {
            return true;
        }
        fragmentManager.popBackStack();
        return false;
    }

    public void d() {
        fragmentManager = null;
    }
}
