/*
 * Shared singleton whose get returns, typed as Object, the value of a SupplierUtils-wrapped
 * ProviderWrapper around a FlagSourceImpl.
 */
package app.alerts;

import common.SupplierUtils;

public final class FlagSourceProvider implements ValueSupplier {
  public static final FlagSourceProvider INSTANCE = new FlagSourceProvider();
  public final ValueSupplier<FlagSource> source =
      SupplierUtils.wrap(new ProviderWrapper<>(new FlagSourceImpl()));

  @Override
  public final Object get() {
    return source.get();
  }
}
