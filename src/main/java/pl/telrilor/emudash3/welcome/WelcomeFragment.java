/*
 * Fragment for the welcome screen. It inflates its layout without attaching it to the container.
 * On every resume it records WELCOME as the current fragment in the state held by MainActivity.
 * The Companion singleton offers newInstance, which takes no arguments.
 */
package pl.telrilor.emudash3.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.base.BaseFragment;
import pl.telrilor.emudash3.main.MainActivity;

public final class WelcomeFragment extends BaseFragment {

    public static final Companion companion = new Companion();

    public static final class Companion {

        private Companion(){}

        public final WelcomeFragment newInstance() {

            return new WelcomeFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view when the inflater is null.
        return inflater != null?inflater.inflate(R.layout.fragment_welcome, container, false):null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so the state is set again after the user comes back from another
        // screen.
        MainActivity.state.setCurrentFragment(MainActivityFragments.WELCOME);
    }
}
