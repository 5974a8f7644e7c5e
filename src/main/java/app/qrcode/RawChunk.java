package app.qrcode;

/**
 * Holder of an int kind and a byte array, both fixed at construction.
 */
public final class RawChunk {
  public final int kind;
  public final byte[] bytes;

  public RawChunk(int kind, byte[] bytes) {
    this.kind = kind;
    this.bytes = bytes;
  }
}
