/*
 * Checks that getApkHash returns the SHA-256 of the file at the application's sourceDir, as 64 hex
 * digits.
 */
package com.example.unitv.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class NativeSecurityManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void apkHashIsTheSha256OfTheInstalledApkFile() throws Exception {
        byte[] content = new byte[100_000];
        // Fills 100000 bytes from a fixed formula, so the file and its digest are the same on
        // every run.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31 + (i >> 8));
        File apk = tmp.newFile("base.apk");
        Files.write(apk.toPath(), content);
        Application app = RuntimeEnvironment.getApplication();
        // Pointing sourceDir at the temporary file makes it the file whose hash is read.
        app.getApplicationInfo().sourceDir = apk.getPath();

        // BigInteger drops leading zero bytes, so %064x pads the hex back to the full 64 digits of
        // a 32-byte digest.
        String expected = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(content)));
        assertEquals(expected, NativeSecurityManager.getInstance().getApkHash(app));
    }
}
