/*
 * Describes a fixed table of 30 symbol versions, each with total and data heights and widths and
 * an error-correction layout. EcBlocks pairs one error-correction codeword count per block with
 * one or two BlockSpec groups. Each group gives a block count and the data codewords per block.
 * The VersionInfo constructor walks those groups once to derive totalCodewords, so every table
 * entry carries its full codeword count from class initialisation on.
 */
package app.qrcode;

public final class VersionInfo {

  /**
   * One group of blocks that all have the same number of data codewords.
   */
  public static final class BlockSpec {

    /**
     * Number of blocks in this group, e.g. 8 for version 23.
     */
    public final int blockCount;
    public final int dataCodewords;

    public BlockSpec(int blockCount, int dataCodewords) {
      this.blockCount = blockCount;
      this.dataCodewords = dataCodewords;
    }
  }

  public static final class EcBlocks {

    /**
     * Shared by every block in every group, and added to each block's data count when totals are
     * computed.
     */
    public final int ecCodewordsPerBlock;
    public final BlockSpec[] blocks;

    public EcBlocks(int ecCodewordsPerBlock, BlockSpec blockSpec) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      blocks = new BlockSpec[] { blockSpec };
    }

    /**
     * Two groups of differently sized blocks; in VERSION_TABLE only version 24 uses this form.
     */
    public EcBlocks(int ecCodewordsPerBlock, BlockSpec blockSpec1, BlockSpec blockSpec2) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      blocks = new BlockSpec[] { blockSpec1, blockSpec2 };
    }
  }

  // Version number (1 to 30)
  public final int version;

  public final int totalHeight;
  public final int totalWidth;
  public final int dataHeight;
  public final int dataWidth;
  public final EcBlocks ecBlocks;
  /**
   * Derived in the constructor from ecBlocks rather than passed in.
   */
  public final int totalCodewords;

  public VersionInfo(int version,
              int totalHeight,
              int totalWidth,
              int dataHeight,
              int dataWidth,
              EcBlocks ecBlocks) {
    this.version = version;
    this.totalHeight = totalHeight;
    this.totalWidth = totalWidth;
    this.dataHeight = dataHeight;
    this.dataWidth = dataWidth;
    this.ecBlocks = ecBlocks;

    // Data plus error correction codewords over all blocks
    int total = 0;
    int ecCodewords = ecBlocks.ecCodewordsPerBlock;
    BlockSpec[] ecbArray = ecBlocks.blocks;
    for (BlockSpec ecBlock : ecbArray) {
      // Each group adds blockCount × (dataCodewords + EC per block). Version 1 gives 1 × (3 + 5) =
      // 8; version 24 gives 8 × (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178.
      total += ecBlock.blockCount * (ecBlock.dataCodewords + ecCodewords);
    }
    totalCodewords = total;
  }

  @Override
  public String toString() {
    // Prints only the version number, e.g. "24".
    return String.valueOf(version);
  }

  /**
   * Ordered by version, so VERSION_TABLE[v - 1] holds version v for v from 1 to 30. Entries 1 to
   * 24 are square and 25 to 30 rectangular; e.g. version 25 is 8 high and 18 wide.
   */
  public static final VersionInfo[] VERSION_TABLE = new VersionInfo[] {
          new VersionInfo(1, 10, 10, 8, 8,
                  new EcBlocks(5, new BlockSpec(1, 3))),
          new VersionInfo(2, 12, 12, 10, 10,
                  new EcBlocks(7, new BlockSpec(1, 5))),
          new VersionInfo(3, 14, 14, 12, 12,
                  new EcBlocks(10, new BlockSpec(1, 8))),
          new VersionInfo(4, 16, 16, 14, 14,
                  new EcBlocks(12, new BlockSpec(1, 12))),
          new VersionInfo(5, 18, 18, 16, 16,
                  new EcBlocks(14, new BlockSpec(1, 18))),
          new VersionInfo(6, 20, 20, 18, 18,
                  new EcBlocks(18, new BlockSpec(1, 22))),
          new VersionInfo(7, 22, 22, 20, 20,
                  new EcBlocks(20, new BlockSpec(1, 30))),
          new VersionInfo(8, 24, 24, 22, 22,
                  new EcBlocks(24, new BlockSpec(1, 36))),
          new VersionInfo(9, 26, 26, 24, 24,
                  new EcBlocks(28, new BlockSpec(1, 44))),
          new VersionInfo(10, 32, 32, 14, 14,
                  new EcBlocks(36, new BlockSpec(1, 62))),
          new VersionInfo(11, 36, 36, 16, 16,
                  new EcBlocks(42, new BlockSpec(1, 86))),
          new VersionInfo(12, 40, 40, 18, 18,
                  new EcBlocks(48, new BlockSpec(1, 114))),
          new VersionInfo(13, 44, 44, 20, 20,
                  new EcBlocks(56, new BlockSpec(1, 144))),
          new VersionInfo(14, 48, 48, 22, 22,
                  new EcBlocks(68, new BlockSpec(1, 174))),
          new VersionInfo(15, 52, 52, 24, 24,
                  new EcBlocks(42, new BlockSpec(2, 102))),
          new VersionInfo(16, 64, 64, 14, 14,
                  new EcBlocks(56, new BlockSpec(2, 140))),
          new VersionInfo(17, 72, 72, 16, 16,
                  new EcBlocks(36, new BlockSpec(4, 92))),
          new VersionInfo(18, 80, 80, 18, 18,
                  new EcBlocks(48, new BlockSpec(4, 114))),
          new VersionInfo(19, 88, 88, 20, 20,
                  new EcBlocks(56, new BlockSpec(4, 144))),
          new VersionInfo(20, 96, 96, 22, 22,
                  new EcBlocks(68, new BlockSpec(4, 174))),
          new VersionInfo(21, 104, 104, 24, 24,
                  new EcBlocks(56, new BlockSpec(6, 136))),
          new VersionInfo(22, 120, 120, 18, 18,
                  new EcBlocks(68, new BlockSpec(6, 175))),
          new VersionInfo(23, 132, 132, 20, 20,
                  new EcBlocks(62, new BlockSpec(8, 163))),
          new VersionInfo(24, 144, 144, 22, 22,
                  new EcBlocks(62, new BlockSpec(8, 156),
                          new BlockSpec(2, 155))),
          new VersionInfo(25, 8, 18, 6, 16,
                  new EcBlocks(7, new BlockSpec(1, 5))),
          new VersionInfo(26, 8, 32, 6, 14,
                  new EcBlocks(11, new BlockSpec(1, 10))),
          new VersionInfo(27, 12, 26, 10, 24,
                  new EcBlocks(14, new BlockSpec(1, 16))),
          new VersionInfo(28, 12, 36, 10, 16,
                  new EcBlocks(18, new BlockSpec(1, 22))),
          new VersionInfo(29, 16, 36, 14, 16,
                  new EcBlocks(24, new BlockSpec(1, 32))),
          new VersionInfo(30, 16, 48, 14, 22,
                  new EcBlocks(28, new BlockSpec(1, 49)))
  };
}
