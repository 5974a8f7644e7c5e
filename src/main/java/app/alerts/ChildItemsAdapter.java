package app.alerts;

/** Builds a PageInfo. */
public final class ChildItemsAdapter extends AbstractBuilder<PageInfo, ChildItemsAdapter> {
    /**
     * The argument is ignored; every builder starts from PageInfo's default instance.
     */
    public ChildItemsAdapter(int unused) {
        super(PageInfo.getDefaultInstance());
    }
}
