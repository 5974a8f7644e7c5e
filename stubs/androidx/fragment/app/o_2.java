// Stand-in for androidx.fragment.app.o_2, the obfuscated name of androidx.fragment.app.Fragment in
// the original build. It extends the real Fragment, routes the real lifecycle calls to the short
// names the subclasses override, and offers the short getters they call.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o_2 extends Fragment {

    /** The fragment's arguments (mArguments). */
    public Bundle q;
    /** mCalled: the short lifecycle methods set it instead of calling super. */
    public boolean O;

    // ---- real lifecycle -> short names ----

    @Override
    public void onAttach(Context context) {
        q = getArguments();
        // Here N always runs before O, even when an override of O skips super. In Fragment,
        // onAttach(Activity) runs only from super.onAttach(Context).
        super.onAttach(context);
        O(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        N(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q = getArguments();
        Q(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        M(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        c0();
    }

    @Override
    public void onResume() {
        super.onResume();
        a0();
    }

    @Override
    public void onStop() {
        super.onStop();
        d0();
    }

    @Override
    public void onPause() {
        super.onPause();
        Y();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        U();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        S();
    }

    // ---- short names the subclasses override (defaults do what Fragment's do) ----

    /** onActivityResult */
    public void M(int requestCode, int resultCode, Intent data) {
    }

    /** onAttach(Activity) */
    public void N(Activity activity) {
        O = true;
    }

    /** onAttach(Context) */
    public void O(Context context) {
        O = true;
    }

    /** onCreate */
    public void Q(Bundle savedInstanceState) {
        O = true;
    }

    /** onCreateView */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroy */
    public void S() {
        O = true;
    }

    /** onDestroyView */
    public void U() {
        O = true;
    }

    /** onPause */
    public void Y() {
        O = true;
    }

    /** onResume */
    public void a0() {
        O = true;
    }

    /** onStart */
    public void c0() {
        O = true;
    }

    /** onStop */
    public void d0() {
        O = true;
    }

    // ---- short getters ----

    /** getActivity() */
    public final FragmentActivity l() {
        return getActivity();
    }

    /** getResources() */
    public final Resources C() {
        return getResources();
    }

    /** getString(int) */
    public final String G(int resId) {
        return getString(resId);
    }

    /** setArguments(Bundle) */
    public void q0(Bundle args) {
        setArguments(args);
        q = args;
    }

    /** startActivity(Intent) */
    public void y0(Intent intent) {
        startActivity(intent);
    }
}
