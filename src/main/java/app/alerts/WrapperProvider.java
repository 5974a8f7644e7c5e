/*
 * Shared singleton whose get returns, typed as Object, the value of a SupplierUtils-wrapped
 * ProviderWrapper around a WrapperImpl.
 */
package app.alerts;

import common.SupplierUtils;

public final class WrapperProvider implements ValueSupplier {
  public static final WrapperProvider INSTANCE = new WrapperProvider();
  public final ValueSupplier<Wrapper> supplier =
      SupplierUtils.wrap(new ProviderWrapper<>(new WrapperImpl()));

  @Override
  public final Object get() {
    return supplier.get();
  }
}
