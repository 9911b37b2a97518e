package com.a.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayDeque;

/**
 * Stand-in for the fragment navigator library, which is not served here. It shows one screen at a
 * time in the container and keeps a history of the screens below it. Going back shows a new
 * instance of the previous screen, with its arguments, so it shows the state as it is now.
 */
public class a {
    private final int containerId;
    private FragmentManager fragmentManager;
    private final ArrayDeque<Fragment> history = new ArrayDeque<>();
    private Fragment root;
    private Fragment current;

    public a(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the fragment. With addToBackStack, back returns to the screen shown before it;
     * without, it becomes the root screen.
     */
    public void a(Fragment fragment, boolean addToBackStack) {
        if (fragmentManager == null) {
            return;
        }
        if (addToBackStack) {
            if (current != null) {
                history.push(current);
            }
        } else {
            history.clear();
            root = fragment;
        }
        show(fragment);
    }

    /**
     * Clears the history back to the root screen, before a new screen is shown over it.
     */
    public void a() {
        history.clear();
        current = root;
    }

    public void b() {
        a();
    }

    /**
     * Goes back one screen. Returns true when there was none to go back to.
     */
    public boolean c() {
        if (fragmentManager == null || history.isEmpty()) {
            return true;
        }
        Fragment previous = history.pop();
        Fragment again;
        try {
            again = previous.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        again.setArguments(previous.getArguments());
        if (previous == root) {
            root = again;
        }
        show(again);
        return false;
    }

    public void d() {
        fragmentManager = null;
        history.clear();
    }

    private void show(Fragment fragment) {
        current = fragment;
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
