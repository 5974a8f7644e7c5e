package app.alerts;

/** Builds a StringPairMessage. */
public final class StringPairBuilderLite extends AbstractBuilder<StringPairMessage, StringPairBuilderLite> {
    /**
     * The int is ignored; every builder starts from the default instance.
     */
    public StringPairBuilderLite(int unused) {
        super(StringPairMessage.getDefaultInstance());
    }
}
