// Adapter for AndroidX's Fragment under its shrunk name n_2: the lifecycle calls go to F
// (onCreateView), R (onViewCreated) and H (onDestroy), and the shrunk accessors hand on to the
// real ones.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {

    /** mCalled: set by H() overrides, which do not call super */
    public boolean M;

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void R(View view) {
    }

    public void H() {
        M = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        R(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H();
    }

    /** getActivity() */
    public final q_2 q() {
        return (q_2) getActivity();
    }

    /** getContext() */
    public final Context s() {
        return getContext();
    }

    /** getResources() */
    public final Resources w() {
        return getResources();
    }

    /** getString(resId) */
    public final String z(int resId) {
        return getString(resId);
    }

    /** startActivity(intent) */
    public final void e0(Intent intent) {
        startActivity(intent);
    }

    /** getChildFragmentManager() */
    public final FragmentManager r() {
        return getChildFragmentManager();
    }
}
