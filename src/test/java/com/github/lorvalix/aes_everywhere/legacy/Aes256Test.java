/*
 * Checks the Aes256 round trip and its refusals. A ciphertext is Base64 whose decoded bytes start
 * with "Salted__". Two encryptions of the same text must differ, and decrypting with the same
 * passphrase must restore the text. A wrong passphrase either throws or yields different text, and
 * data without the salted header must throw.
 */
package com.github.lorvalix.aes_everywhere.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Base64;

import org.junit.Test;

public class Aes256Test {
    @Test
    public void decryptsWhatItEncryptedAndRefusesAWrongKey() throws Exception {
        String cipher = Aes256.encrypt("wifi=AA:BB&lan=CC:DD", "pass phrase");
        assertTrue(new String(Base64.getDecoder().decode(cipher), "ISO-8859-1").startsWith("Salted__"));
        // Encrypting the same text with the same passphrase twice must give different output, so
        // the output is not fixed by its inputs alone.
        assertNotEquals(cipher, Aes256.encrypt("wifi=AA:BB&lan=CC:DD", "pass phrase"));
        assertEquals("wifi=AA:BB&lan=CC:DD", Aes256.decrypt(cipher, "pass phrase"));
        try {
            assertNotEquals("wifi=AA:BB&lan=CC:DD", Aes256.decrypt(cipher, "other phrase"));
        } catch (Exception expected) {
            // a wrong key fails on the padding check, or gives other bytes
        }
        try {
            // The input decodes to text without the "Salted__" header, so decrypt must throw; fail
            // is reached only if it returns.
            Aes256.decrypt(Base64.getEncoder().encodeToString("not salted text".getBytes()), "pass phrase");
            fail("unsalted data must be refused");
        } catch (Exception expected) {
        }
    }
}
