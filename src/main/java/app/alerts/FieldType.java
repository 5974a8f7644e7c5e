package app.alerts;

/** A field's wire type with the Java type its values have. */
public enum FieldType {
    /**
     * UINT32 and UINT64 map to signed int and long, so values above the signed range read as
     * negative.
     */
    DOUBLE(JavaType.DOUBLE), FLOAT(JavaType.FLOAT), INT64(JavaType.LONG), UINT64(JavaType.LONG),
    INT32(JavaType.INT), FIXED64(JavaType.LONG), FIXED32(JavaType.INT), BOOL(JavaType.BOOLEAN),
    STRING(JavaType.STRING), GROUP(JavaType.MESSAGE), MESSAGE(JavaType.MESSAGE), BYTES(JavaType.BYTE_STRING),
    UINT32(JavaType.INT), ENUM(JavaType.ENUM), SFIXED32(JavaType.INT), SFIXED64(JavaType.LONG),
    SINT32(JavaType.INT), SINT64(JavaType.LONG);

    /** In this order, as FieldSet.checkFieldValue switches on the ordinal. */
    public enum JavaType { INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE }

    /**
     * Several wire types share one Java type, e.g. INT32, SINT32 and FIXED32 all hold an int.
     */
    public final JavaType javaType;

    FieldType(JavaType javaType) {
        this.javaType = javaType;
    }
}
