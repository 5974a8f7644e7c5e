/*
 * Adds a primitive to an unboxed Double and returns it boxed; a null first argument throws
 * NullPointerException.
 */
package app.alerts;

public final class AddressEntryScreen {

  public static Double add(Double paramDouble, double paramDouble2) {
    return paramDouble + paramDouble2;
  }
}
