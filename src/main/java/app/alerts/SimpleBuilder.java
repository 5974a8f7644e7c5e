/*
 * Builder for ReceiverFlags messages, seeded with that type's default instance.
 */
package app.alerts;

import common.SupplierUtil;

public final class SimpleBuilder extends AbstractBuilder<ReceiverFlags, SimpleBuilder> {
    public SimpleBuilder(SupplierUtil marker) {
        super(ReceiverFlags.getDefaultInstance());
    }
}
