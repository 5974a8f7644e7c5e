/*
 * Provides static byte-count calculators for the varint-based wire format, alongside the abstract
 * write operations that concrete encoders implement. The size methods cover varints, tags,
 * length-prefixed strings and bytes, and embedded messages, so output can be sized before it is
 * written. Message sizes are cached on the message itself, with -1 meaning not yet computed.
 */
package app.alerts;

import java.util.logging.Logger;

import tags.EncoderTag;

public abstract class CodedOutputStream extends MessageLiteBase {
public static final Logger LOGGER;
public static final boolean USE_UNSAFE;

static {
    LOGGER = Logger.getLogger(CodedOutputStream.class.getName());
    // Read once at class initialisation; later changes to UnsafeConfig.available are not seen
    // here.
    USE_UNSAFE = UnsafeConfig.available;
}

public ByteSink output;

public CodedOutputStream() {
    super(2);
}

public CodedOutputStream(final EncoderTag tag) {
    super(2);
}

/**
 * Each varint byte carries 7 bits, so the masks test for set bits above 7, 14, 21 and 28. For
 * example, 300 has bits above 7 but none above 14 and needs 2 bytes, and any negative int has bit
 * 31 set and needs 5.
 */
public static int computeVarint32Size(final int n) {
    if ((n & 0xFFFFFF80) == 0x0) {
        return 1;
    }
    if ((n & 0xFFFFC000) == 0x0) {
        return 2;
    }
    if ((n & 0xFFE00000) == 0x0) {
        return 3;
    }
    if ((n & 0xF0000000) == 0x0) {
        return 4;
    }
    return 5;
}

public static int computeVarint64Size(final long n) {
    if ((0xFFFFFFFFFFFFFF80L & n) == 0x0L) {
        return 1;
    }
    // Negative values have the top bit set and take the full 10 bytes.
    if (n < 0L) {
        return 10;
    }
    int n2 = 2;
    long n3 = n;
    // Values with bits at 35 or above start from 6 bytes and drop 28 bits, and the next tests add
    // 2 and then 1. For 2^35 this gives 6, and for 2^20 it gives 2 + 1 = 3.
    if ((0xFFFFFFF800000000L & n) != 0x0L) {
        n2 = 6;
        n3 = n >>> 28;
    }
    if ((0xFFFFFFFFFFE00000L & n3) != 0x0L) {
        n2 += 2;
        n3 >>>= 14;
    }
    if ((0xFFFFFFFFFFFFC000L & n3) != 0x0L) {
        ++n2;
    }
    return n2;
}

public static int computeBytesSize(final ByteString byteString) {
    final int size = byteString.size();
    return computeVarint32Size(size) + size;
}

@Deprecated
public static int computeMessageSize(final int n, final MessageLite messageLite, final SchemaSizer schemaSizer) {
    final int tagSize = computeVarint32Size(n << 3);
    final int total = tagSize + tagSize;
    final CachedSizeMessage message = (CachedSizeMessage) messageLite;
    // A cached -1 means the size has not been computed yet; the sizer computes it and stores it,
    // so later calls reuse the value.
    int size = message.getCachedSize();
    if (size == -1) {
        size = schemaSizer.getSerializedSize(message);
        message.setCachedSize(size);
    }
    return total + size;
}

public static int computeInt32SizeNoTag(final int n) {
    int computeVarint32Size;
    // Negative int32 values are sign-extended to 64 bits on the wire, hence 10 bytes rather than
    // 5.
    if (n >= 0) {
        computeVarint32Size = computeVarint32Size(n);
    }
    else {
        computeVarint32Size = 10;
    }
    return computeVarint32Size;
}

public static int computeMessageSizeNoTag(final MessageLite messageLite, final SchemaSizer schemaSizer) {
    final CachedSizeMessage message = (CachedSizeMessage) messageLite;
    int size = message.getCachedSize();
    if (size == -1) {
        size = schemaSizer.getSerializedSize(message);
        message.setCachedSize(size);
    }
    // The length prefix is itself a varint, so a 200-byte message costs 2 + 200 bytes.
    return computeVarint32Size(size) + size;
}

public static int computeStringSizeNoTag(final String s) {
    int length;
    try {
        length = Utf8Encoder.encodedLength(s);
    }
    catch (Utf8Exception ex) {
        // If the encoder reports an encoding problem, the length is taken from the UTF-8 bytes
        // that String.getBytes produces.
        length = s.getBytes(ProtoCharsets.UTF_8).length;
    }
    return computeVarint32Size(length) + length;
}

/**
 * The field number is shifted past the 3 wire-type bits; field 16 gives 128, which needs 2 bytes.
 */
public static int computeTagSize(final int n) {
    return computeVarint32Size(n << 3);
}

public abstract void write(final byte value);

public abstract void writeBool(final int fieldNumber, final boolean value);

public abstract void writeBytes(final int fieldNumber, final ByteString value);

public abstract void writeFixed32(final int fieldNumber, final int value);

public abstract void writeFixed32NoTag(final int value);

public abstract void writeFixed64(final int fieldNumber, final long value);

public abstract void writeFixed64NoTag(final long value);

public abstract void writeInt32(final int fieldNumber, final int value);

public abstract void writeInt32NoTag(final int value);

public abstract void writeString(final int fieldNumber, final String value);

public abstract void writeTag(final int fieldNumber, final int wireType);

public abstract void writeUInt32(final int fieldNumber, final int value);

public abstract void writeUInt32NoTag(final int value);

public abstract void writeUInt64(final int fieldNumber, final long value);

public abstract void writeUInt64NoTag(final long value);

}
