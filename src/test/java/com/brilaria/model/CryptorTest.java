package com.brilaria.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptorTest {

    @Test
    public void md5IsLowerCaseHexOfTheDigest() {
        // "123456" has the byte 0x0a: the leading zero digit must stay
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Cryptor.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Cryptor.md5(""));
    }
}
