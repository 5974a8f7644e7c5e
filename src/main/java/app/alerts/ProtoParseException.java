/*
 * Defines the IOException used for malformed encoded messages, with static factories that each
 * build a new exception carrying a fixed message. The factories return rather than throw, so a
 * caller writes throw ProtoParseException.truncatedInput().
 */
package app.alerts;

import java.io.IOException;

public class ProtoParseException extends IOException {

    public static final int VERSION = 0;

    public ProtoParseException(final String s) {
        super(s);
    }

    public static ProtoParseException invalidUtf8() {
        return new ProtoParseException("Protocol message had invalid UTF-8.");
    }

    /**
     * For a length prefix that decodes to a value below zero.
     */
    public static ProtoParseException negativeEmbeddedSize() {
        return new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static ProtoParseException parseFailed() {
        return new ProtoParseException("Failed to parse the message.");
    }

    public static ProtoParseException truncatedInput() {
        return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
