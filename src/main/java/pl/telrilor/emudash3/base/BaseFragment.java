/*
 * Base for fragments that talk to their host as a MainController: onAttach keeps the context only
 * if it implements that interface and onDetach clears it, so getMainListener returns null when
 * detached or when the host is not one.
 */
package pl.telrilor.emudash3.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import pl.telrilor.emudash3.main.MainController;

public abstract class BaseFragment extends Fragment {

    private MainController mainListener;

    protected final MainController getMainListener() {
        return mainListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainController) {
            mainListener = (MainController) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainListener = null;
    }
}
