package render;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * How a shape's corner is drawn (material's CornerTreatment); also the null check generated code
 * calls on values a platform call returned.
 */
public abstract class Renderer extends CornerTreatment {

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNull(Object value, String expression) {
        // For expression "getContext()" the message reads "getContext() must not be null".
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Redeclared abstract so every subclass has to supply its own corner shape.
     */
    @Override
    public abstract void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius);
}
