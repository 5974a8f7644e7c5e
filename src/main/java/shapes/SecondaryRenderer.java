package shapes;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.ShapePath;

import render.Renderer;

/** A cut (bevelled) corner (hands on to material's CutCornerTreatment). */
public class SecondaryRenderer extends Renderer {
    /**
     * Every call hands on to this one treatment, so corners here look exactly like material's cut
     * ones.
     */
    private final CutCornerTreatment cut = new CutCornerTreatment();

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        cut.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
