package com.nornelia.wytgold.gx.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices and fees are rounded on their decimal value, half up, not on the binary double. */
public class PreciseComputeTest {

    @Test
    public void roundsTheDecimalValueHalfUp() {
        assertEquals(2.68, PreciseCompute.round(2.675, 2), 0); // 2.675 is 2.67499… as a double
        assertEquals(3, PreciseCompute.roundInt(2.5));
        assertEquals(0.2, PreciseCompute.sub(0.3, 0.1), 0); // 0.3 - 0.1 is 0.19999… as doubles
        assertEquals(12.3, PreciseCompute.div(123456, 10000, 1), 0);
        assertEquals(0.3333333333, PreciseCompute.div(1, 3), 0);
    }
}
