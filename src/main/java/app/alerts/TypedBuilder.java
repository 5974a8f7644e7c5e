package app.alerts;

public final class TypedBuilder extends AbstractBuilder<PageInfo, TypedBuilder> {
    public TypedBuilder(int i) {
        super(TypedBuilder.<PageInfo>defaultInstanceFor(i));
    }

    // One builder class serves several message types; the variant picks whose default instance backs it.
    @SuppressWarnings("unchecked")
    private static <M> M defaultInstanceFor(int i) {
        if (i != 1) {
            if (i != 2) {
                return (M) PageInfo.getDefaultInstance();
            }
            return (M) RecordMessage.getDefaultInstance();
        }
        return (M) PayloadMessage.getDefaultInstance();
    }
}
