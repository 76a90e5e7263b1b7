/*
 * Encodes a lock pattern as a string by turning each cell into the number row*3+column and joining
 * those numbers in order. A null list gives an empty string, as does an empty list. For rows and
 * columns 0 to 2, each cell gives one digit from 0 to 8. For example, cells (0,0),(1,1),(2,2) give
 * "048".
 */
package com.taobao.munion.pattern;

import java.util.List;

/**
 * 将图案的每个格子编码为 行*3+列，并依次拼接成字符串
 */
public final class PatternEncoder {

    public static String encodePattern(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        final byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            final Cell cell = pattern.get(i);
            // Row 1, column 2 gives 5. The cast to byte keeps small values as they are.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        StringBuffer bf = new StringBuffer();
        for (int i = 0; i < res.length; i++) {
            // StringBuffer.append(byte) widens the byte to int and appends its decimal digits, not
            // a character.
            bf.append(res[i]);
        }
        return bf.toString();
    }
}
