package app.alerts;

/** Builds an ItemBatch. */
public final class ItemBatchBuilder extends AbstractBuilder<ItemBatch, ItemBatchBuilder> {
    /**
     * The argument is ignored; every builder starts from ItemBatch's default instance.
     */
    public ItemBatchBuilder(Object unused) {
        super(ItemBatch.getDefaultInstance());
    }
}
