package com.google.zxing.h.c;

/**
 * Mask penalty scoring and mask tests. Every scorer reads c() as [row][column], with a() rows and
 * b() columns.
 */
final class d {

    /**
     * <p>Apply mask penalty rule 1 and return the penalty: runs of five or more cells of the same
     * color, counted in horizontal rows and vertical columns.</p>
     */
    static int a(b_2 matrix) {
        // Rows and columns are scored on their own, so a cell can add penalty both ways.
        return a(matrix, true) + a(matrix, false);
    }

    /**
     * <p>Apply mask penalty rule 2 and return the penalty. Find repetitive blocks of 2x2 modules and give penalty to
     * them. This is actually equivalent to counting the number of 2x2 blocks whose LSB (least-significant bit) values
     * are all identical.
     */
    static int b(b_2 matrix) {

        byte[][] arrayMatrix = matrix.c();
        int width = matrix.b();
        int height = matrix.a();

        int penaltyFound = 0;
        // Both loops stop one short so the [yy + 1][xx + 1] neighbour stays in range. Overlapping
        // blocks each count: a 3x3 block of one value holds four 2x2 blocks, scoring 12.
        for (int yy = 0; yy < height - 1; yy++) {
            for (int xx = 0; xx < width - 1; xx++) {

                int value = arrayMatrix[yy][xx];
                if ((value == arrayMatrix[yy][xx + 1]) &&
                        (value == arrayMatrix[yy + 1][xx]) &&
                        (value == arrayMatrix[yy + 1][xx + 1])) {
                    penaltyFound++;
                }
            }
        }

        return 3 * penaltyFound;
    }

    /**
     * <p>Apply mask penalty rule 3 and return the penalty. Find consecutive runs of 1:1:3:1:1:4
     * starting with black, or 4:1:1:3:1:1 starting with white, and give penalty to them.  If we
     * find patterns like 000010111010000, we give penalty once.</p>
     */
    static int c(b_2 matrix) {

        byte[][] grid = matrix.c();
        int width = matrix.b();
        int height = matrix.a();
        int penaltyFound = 0;

        // Each hit adds 40. A pattern can match both across and down from the same cell.
        for (int yyy = 0; yyy < height; yyy++) {
            for (int xxx = 0; xxx < width; xxx++) {

                byte[] iG = grid[yyy];
                // Matches 1011101 with four clear cells on either side. Cells past the edge count
                // as clear, so a pattern at a border can still score.
                if ((xxx + 6 < width) &&
                        (iG[xxx] == 1) &&
                        (iG[xxx + 1] == 0) &&
                        (iG[xxx + 2] == 1) &&
                        (iG[xxx + 3] == 1) &&
                        (iG[xxx + 4] == 1) &&
                        (iG[xxx + 5] == 0) &&
                        (iG[xxx + 6] == 1) &&
                        (a(iG, xxx - 4, xxx) || a(iG, xxx + 7, xxx + 11))
                        ) {
                    penaltyFound++;
                }

                if ((yyy + 6 < height) &&
                        (grid[yyy][xxx] == 1) &&
                        (grid[yyy + 1][xxx] == 0) &&
                        (grid[yyy + 2][xxx] == 1) &&
                        (grid[yyy + 3][xxx] == 1) &&
                        (grid[yyy + 4][xxx] == 1) &&
                        (grid[yyy + 5][xxx] == 0) &&
                        (grid[yyy + 6][xxx] == 1) &&
                        (a(grid, xxx, yyy - 4, yyy) || a(grid, xxx, yyy + 7, yyy + 11))
                        ) {
                    penaltyFound++;
                }
            }
        }

        return 40 * penaltyFound;
    }

    /**
     * True when no cell in [indexFrom, indexTo) holds 1. The end is exclusive and out-of-range
     * indices are skipped, so the range may run past either end.
     */
    private static boolean a(byte[] input, int indexFrom, int indexTo) {

        boolean foundClear = true;

        for (int ii = indexFrom; ii < indexTo; ii++) {
            if ((ii >= 0) && (ii < input.length) && (input[ii] == 1)) {
                foundClear = false;
                break;
            }
        }

        return foundClear;
    }

    /**
     * Column form of the check above. Rows outside the grid count as clear.
     */
    private static boolean a(byte[][] grid, int columnNumber, int indexFrom, int indexTo) {

        boolean foundClear = true;

        for (int jj = indexFrom; jj < indexTo; jj++) {
            if ((jj >= 0) && (jj < grid.length) && (grid[jj][columnNumber] == 1)) {
                foundClear = false;
                break;
            }
        }

        return foundClear;
    }


    /**
     * <p>Apply mask penalty rule 4 and return the penalty. Calculate the ratio of dark cells and give penalty if the
     * ratio is far from 50%. It gives 10 penalty for 5% distance, 20 penalty for 10% distance, etc. This is
     * equivalent to: 10 * floor(abs(darkRatio - 0.5) * 20).</p>
     */
    static int d(b_2 matrix) {

        byte[][] bytes = matrix.c();
        int darkCount = 0;
        int width = matrix.b();
        int height = matrix.a();

        for (int yyyy = 0; yyyy < height; yyyy++) {
            byte[] iXX = bytes[yyyy];
            for (int xxxx = 0; xxxx < width; xxxx++) {
                if (iXX[xxxx] == 1) {
                    darkCount++;
                }
            }
        }

        // Must be nonzero, or the division below throws ArithmeticException. Integer division
        // floors the result. Example: 60 dark of 100 cells gives |120 - 100| = 20, then 20 * 10 /
        // 100 = 2, so 20 penalty.
        int numTotalCells = matrix.a() * matrix.b();

        int absPercentDiff = Math.abs(darkCount * 2 - numTotalCells);
        return 10 * (absPercentDiff * 10 / (numTotalCells));
    }

    /**
     * @param maskPattern 0..7
     * @param xPos        x
     * @param yPos        y
     * @return true if the cell at the given position should be masked
     */
    static boolean a(int maskPattern, int xPos, int yPos) {

        int intermediate;

        // A cell is masked only when the case's value is 0. Any pattern outside 0..7 throws.
        switch (maskPattern) {

            case 0:
                intermediate = (yPos + xPos) & 0x01;
                break;

            case 1:
                intermediate = yPos & 0x01;
                break;

            case 2:
                intermediate = xPos % 3;
                break;

            case 3:
                intermediate = (yPos + xPos) % 3;
                break;

            case 4:
                intermediate = ((yPos / 2) + (xPos / 3)) & 0x01;
                break;

            // The sum is 0 only when the product is divisible by both 3 and 2. Example: x 2, y 3
            // gives 6, so the cell is masked.
            case 5:
                int temp = yPos * xPos;
                intermediate = (temp % 3) + (temp & 0x01);
                break;

            case 6:
                temp = yPos * xPos;
                intermediate = (((temp % 3) + (temp & 0x01)) & 0x01);
                break;

            case 7:
                temp = yPos * xPos;
                intermediate = ((((yPos + xPos) & 0x01) + ((temp % 3)))) & 0x01;
                break;

            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return intermediate == 0;
    }

    /*
     * return the penalty for runs of 5 or more cells of the same color in a line,
     * in horizontal rows or vertical columns
     */
    private static int a(b_2 matrix, boolean isHorizontal) {

        int numRuns = isHorizontal ? matrix.a() : matrix.b();
        int runLength = isHorizontal ? matrix.b() : matrix.a();
        byte[][] matrixArray = matrix.c();

        int count = 0;

        for (int j = 0; j < numRuns; j++) {

            int run_length = 0;
            // With run_length at 0, nothing is counted before the first run starts.
            byte prev_bit = -1;

            for (int k = 0; k < runLength; k++) {

                byte val = isHorizontal ? matrixArray[j][k] : matrixArray[k][j];

                if (val == prev_bit) {

                    run_length++;

                } else {
                    // A run scores only when it ends. Five cells give 3 and each extra cell adds
                    // 1, so 7 cells give 5.
                    if (run_length >= 5) {
                        count += 3 + (run_length - 5);
                    }

                    run_length = 1;
                    prev_bit = val;
                }
            }

            // Counts the run still open at the end of the line.
            if (run_length >= 5) {

                count += 3 + (run_length - 5);
            }
        }

        return count;
    }
}
