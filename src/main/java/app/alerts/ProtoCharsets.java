package app.alerts;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets messages use. */
public final class ProtoCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /**
     * Constants from StandardCharsets, so no lookup by name can fail.
     */
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;

    private ProtoCharsets() {
    }
}
