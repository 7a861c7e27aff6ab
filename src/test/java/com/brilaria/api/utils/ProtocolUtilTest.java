package com.brilaria.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The serial number every request carries: base 36, upper case, padded or cut to the width. */
public class ProtocolUtilTest {

    @Test
    public void serialNumberIsTheNextCounterValueInBase36PaddedToWidth() {
        ProtocolUtil.sSerialNo = 1294L;
        assertEquals("000000ZZ", ProtocolUtil.getSerialNo(8));
        assertEquals("00000100", ProtocolUtil.getSerialNo(8));
    }

    @Test
    public void serialNumberLongerThanWidthKeepsItsLeadingDigits() {
        ProtocolUtil.sSerialNo = 36L * 36 * 36 - 1; // next value is "1000" in base 36
        assertEquals("10", ProtocolUtil.getSerialNo(2));
        assertNotEquals(ProtocolUtil.getSerialNo(8), ProtocolUtil.getSerialNo(8));
    }
}
