package grid;

/** A width x height grid of byte cells, indexed cells[row][column]. */
public class ByteGrid {
    public final int width;
    public final int height;
    public final Object cells;

    public ByteGrid(int width, int height) {
        this.width = width;
        this.height = height;
        // Row-major: height rows of width bytes, every cell starting at 0.
        this.cells = new byte[height][width];
    }
}
