/*
 * Builds Measurement values through chained setters that return the builder. Each setter first
 * copies the message while needsCopy is set, clears that flag, then delegates to the matching
 * static setter on Measurement.
 */
package app.alerts;

import common.SupplierUtils;

public final class ProfileBuilder extends AbstractBuilder<Measurement, ProfileBuilder> {
  public ProfileBuilder() {
    super(Measurement.getDefaultInstance());
  }

  /**
   * After the first setter clears the flag, later setters keep writing the same copied message.
   */
  public final ProfileBuilder setName(String param1String) {
    if (needsCopy) {
      copyMessage();
      needsCopy = false;
    }
    Measurement.setName(message, param1String);
    return this;
  }

  public final ProfileBuilder setTimestamp(long param1Long) {
    if (needsCopy) {
      copyMessage();
      needsCopy = false;
    }
    Measurement.setTimestamp(message, param1Long);
    return this;
  }

  public final ProfileBuilder setUnit(String param1String) {
    if (needsCopy) {
      copyMessage();
      needsCopy = false;
    }
    Measurement.setUnit(message, param1String);
    return this;
  }

  public final ProfileBuilder setValue(double param1Double) {
    if (needsCopy) {
      copyMessage();
      needsCopy = false;
    }
    Measurement.setValue(message, param1Double);
    return this;
  }

  /**
   * Reached from Measurement.dispatchMethod through new ProfileBuilder(null), and starts from the
   * default instance like the no-argument constructor.
   */
  public ProfileBuilder(SupplierUtils param1SupplierUtils) {
    super(Measurement.getDefaultInstance());
  }
}
