/*
 * Builds a rounded background from two color strings as two equal rounded layers offset
 * diagonally. Colors are parsed inside the shader factories, so an invalid or null color string
 * fails when the drawable is first sized, not when it is built.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Creates two-layer rounded color backgrounds.
 */
public class GradientBackgroundFactory {

    /**
     * Builds a LayerDrawable composed of two rounded rect shapes:
     * the first is filled with {@code endColor} (falling back
     * to #E2E2E2 when empty), the second with {@code startColor} (same fallback).
     */
    public LayerDrawable createGradientBackground(final String startColor,
                                                  final String endColor,
                                                  float cornerRadius) {
        // Eight values give an x and a y radius for each of the four corners, so every corner gets
        // the same rounding.
        final float[] radii = new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        };
        // Both drawables share this shape; null inset and inner radii make it a filled rectangle
        // rather than a ring.
        RoundRectShape shape = new RoundRectShape(radii, null, null);

        final ShapeDrawable toColor = new ShapeDrawable(shape);
        final ShapeDrawable fromColor = new ShapeDrawable(shape);

        toColor.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                int toColorInt;
                if (!endColor.equalsIgnoreCase("")) {
                    toColorInt = Color.parseColor(endColor);
                } else {
                    toColorInt = Color.parseColor("#E2E2E2");
                }
                // Both stops hold the same color, so this zero-length gradient paints one solid
                // color at any size.
                return new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f,
                        new int[]{toColorInt, toColorInt},
                        new float[]{0.0f, 0.0f}, Shader.TileMode.REPEAT);
            }
        });

        fromColor.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                int fromColorInt;
                if (!startColor.equalsIgnoreCase("")) {
                    fromColorInt = Color.parseColor(startColor);
                } else {
                    fromColorInt = Color.parseColor("#E2E2E2");
                }
                return new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f,
                        new int[]{fromColorInt, fromColorInt},
                        new float[]{0.0f, 0.0f}, Shader.TileMode.REPEAT);
            }
        });

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{toColor, fromColor});
        // Layer 1 is drawn over layer 0. Insets are left, top, right, bottom in pixels, so on a
        // 100x40 view layer 1 spans x 5-100 and y 0-35, and layer 0 shows only as 5 px strips at
        // the left and bottom.
        layerDrawable.setLayerInset(0, 0, 5, 5, 0);
        layerDrawable.setLayerInset(1, 5, 0, 0, 5);
        return layerDrawable;
    }
}
