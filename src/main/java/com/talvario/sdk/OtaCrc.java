package com.talvario.sdk;

/**
 * CRC-32 with polynomial 0x04C11DB7, kept as two 16-bit halves.
 */
class OtaCrc {

    /**
     * The register starts at 0xFFFFFFFF, split into halves. reset restores this value.
     */
    private long crcLow = 0xFFFF;
    private long crcHigh = 0xFFFF;
    private boolean finalized = false;

    /**
     * Appends byte array to the buffer that the CRC is calculated from.
     *
     * @param data byte array of data to calculate the CRC of
     * @return True if success, false if CRC was already finalized (after a call to getChecksum method)
     */
    public boolean update(byte[] data) {
        // n must not exceed d.length, or the loop throws.
        return update(data, data.length);
    }

    /**
     * Append the given N-byte array to the data to be CRCed.
     *
     * @param d byte array containing data to be CRCed
     * @param n length of d array to compute CRC of
     * @return True if success, false if CRC was already finalized (after a call to getChecksum method)
     */
    public boolean update(byte[] d, int n) {
        // After getChecksum, updates are refused until reset.
        if (finalized) {
            CLog.e("OTAFUCRC", "Can't update CRC after pulling the result - it has been finalized.");
            return false;
        }

        long val; // assume bytes (0-255)

        for (int i = 0; i < n; i++) {
            // Input bytes are reflected here and the result is reflected in finalizeCrc. Together
            // these match java.util.zip.CRC32 output.
            val = reverseBits8(d[i]);

            // xor with the top 16 bits
            crcLow ^= (val << 24) & 0xFFFF;
            crcHigh ^= (val << 24) >>> 16 & 0xFFFF;

            int requiredShifts = 8;
            // the required shifts
            while (requiredShifts > 0) {
                // check the 31st bit
                long high = crcHigh >>> 15 & 0x1;
                if (high == 1) {
                    // shift and test for overflow
                    // then xor with the poly
                    crcLow <<= 1;
                    // Bit 15 of the low half carries into bit 0 of the high half.
                    crcHigh = crcHigh << 1 | crcLow >>> 16 & 0x1;
                    crcLow = crcLow  & 0xFFFF;
                    crcHigh = crcHigh & 0xFFFF;
                    // The polynomial 0x04C11DB7 is split as 0x04C1 high and 0x1DB7 low.
                    crcLow ^= 0x1DB7;
                    crcHigh ^= 0x4C1;
                }
                else {
                    // shift and test for overflow
                    crcLow <<= 1;
                    crcHigh = crcHigh << 1 | crcLow >>> 16 & 0x1;
                    crcLow = crcLow  & 0xFFFF;
                    crcHigh = crcHigh & 0xFFFF;
                }
                requiredShifts--;
            }
        }
        CLog.d("OTAFUCRC", "CRC so far: " + Long.toHexString(crcHigh << 16 | crcLow));
        return true;
    }

    /**
     * Finalizes the CRC calculation: reflects the result and applies the final XOR.
     */
    private void finalizeCrc() {
        long something = crcHigh << 16 | crcLow;
        something = reverseBits32(something);
        crcLow = something & 0xFFFF;
        crcHigh = (something >>> 16) & 0xFFFF;
        crcLow ^= 0xFFFF;
        crcHigh ^= 0xFFFF;
        finalized = true;
        CLog.d("OTAFUCRC", "CRC finished: " + Long.toHexString(crcHigh << 16 | crcLow));
    }

    /**
     * Returns the finalized CRC, finalizing it first if needed.
     *
     * @return The CRC as four bytes, least significant byte first
     */
    public byte[] getChecksum() {
        // Finalizing happens once, so repeated calls return the same bytes.
        if (!finalized) finalizeCrc();
        byte[] crcArr = new byte[4];
        CLog.d("OTAFUCRC", "CRC finished: " + Long.toHexString(crcLow | crcHigh << 16));
        // 0xCBF43926 is returned as 26 39 F4 CB.
        crcArr[0] = (byte) (crcLow & 0xFF);
        crcArr[1] = (byte) (crcLow >>> 8);
        crcArr[2] = (byte) (crcHigh & 0xFF);
        crcArr[3] = (byte) (crcHigh >>> 8);
        return crcArr;
    }

    /**
     * Resets the CRC to the initial seed / Initial value.
     */
    public void reset() {
        crcLow = 0xFFFF;
        crcHigh = 0xFFFF;
        finalized = false;
    }

    private long reverseBits8(byte in) {
        long out = 0;
        long inLong = (long) in;
        // Masking removes sign extension, so (byte) 0x80 becomes 0x80 and reverses to 0x01.
        inLong = inLong & 0xff;
        for (int i = 0; i < 8; i++) {
            if ((inLong & 1) > 0) {
                out = out | (((long) 1) << (7 - i));
            }
            inLong = inLong >>> 1;
        }
        return out;
    }

    private long reverseBits32(long in) {
        long out = 0;
        for (int i = 0; i < 32; i++) {
            if ((in & 1) > 0) {
                out = out | (((long) 1) << (31 - i));
            }
            in = in >>> 1;
        }
        return out;
    }
}
