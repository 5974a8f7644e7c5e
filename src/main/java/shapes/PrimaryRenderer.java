package shapes;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

import render.Renderer;

/** A rounded corner (hands on to material's RoundedCornerTreatment). */
public class PrimaryRenderer extends Renderer {
    /**
     * Every call hands on to this one treatment, so corners here look exactly like material's
     * rounded ones.
     */
    private final RoundedCornerTreatment rounded = new RoundedCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        rounded.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
