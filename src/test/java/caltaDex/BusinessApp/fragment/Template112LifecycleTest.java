package caltaDex.BusinessApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fragment built on the o_2 stand-in (Fragment) runs its own onCreate (Q) and onCreateView. */
@RunWith(RobolectricTestRunner.class)
// A plain Application: only the stand-ins and the tested classes are needed here.
@Config(application = android.app.Application.class)
public class Template112LifecycleTest {

    @Test
    public void fragmentColoursItsViewFromSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Written before the fragment is added, because onCreateView reads bgColor.
        host.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).edit()
                .putString("bgColor", "#FF0000").commit();

        Template112 fragment = new Template112();
        Bundle args = new Bundle();
        args.putString("param1", "one");
        // Set before the transaction, since the check on q below depends on it.
        fragment.q0(args);
        // commitNow runs the fragment's creation at once, into the host's content view.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Q (onCreate) saw the arguments through the short field q.
        assertEquals("one", fragment.q.getString("param1"));
        // onCreateView coloured the top of its own (not yet attached) view tree.
        View root = fragment.getView();
        // Color.parseColor("#FF0000") is 0xFFFF0000. The background must be a ColorDrawable or the
        // cast throws.
        assertEquals(Color.parseColor("#FF0000"), ((ColorDrawable) root.getBackground()).getColor());
    }
}
