/*
 * Extends the parent detection result, which keeps the bits and points, with the compact flag,
 * layer count and data block count.
 */
package app.decoder;

import r4.l0_2;

import r9.p_2;

public final class AztecDetectionResult extends l0_2 {

    public final boolean compact;


    public final int layers;

    public final int dataBlocks;


    public AztecDetectionResult(v9.b_2 bits, p_2[] points, boolean compact, int layers, int dataBlocks) {
        super(bits, points);
        this.compact = compact;
        this.layers = layers;
        this.dataBlocks = dataBlocks;
    }
}
