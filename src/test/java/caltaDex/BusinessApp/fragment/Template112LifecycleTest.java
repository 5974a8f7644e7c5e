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

/** A Fragment runs its own onCreate and onCreateView. */
@RunWith(RobolectricTestRunner.class)
// A plain Application: only the stand-ins and the tested classes are needed here.
@Config(application = android.app.Application.class)
public class Template112LifecycleTest {

    @Test
    public void fragmentColoursItsViewFromSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).edit()
                .putString("bgColor", "#FF0000").commit();

        Template112 fragment = new Template112();
        Bundle args = new Bundle();
        args.putString("param1", "one");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment keeps the arguments it was given.
        assertEquals("one", fragment.getArguments().getString("param1"));
        // onCreateView coloured the top of its own (not yet attached) view tree.
        View root = fragment.getView();
        assertEquals(Color.parseColor("#FF0000"), ((ColorDrawable) root.getBackground()).getColor());
    }
}
