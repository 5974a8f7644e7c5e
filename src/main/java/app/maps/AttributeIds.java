/*
 * Holds one fixed public table of integer attribute identifiers in a static array; this file only
 * declares it.
 */
package app.maps;

public final class AttributeIds {

    public static final int[] attributeIds = {2130968629, 2130968651, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968720, 2130969140, 2130969141, 2130969142, 2130969143, 2130969238, 2130969241, 2130969242,
            2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969646,
            2130969676};
}
