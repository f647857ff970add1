package com.brivimex.atelier.data.api.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DownloadProgressResponseBodyTest {

    @Test
    public void reportsBytesReadUntilDone() throws Exception {
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        List<long[]> updates = new ArrayList<>();
        List<Boolean> dones = new ArrayList<>();
        ResponseBody body = new DownloadProgressResponseBody(
                "atr.apk",
                ResponseBody.create(MediaType.parse("application/octet-stream"), apk),
                (downloadIdentifier, bytesRead, contentLength, done) -> {
                    assertEquals("atr.apk", downloadIdentifier);
                    updates.add(new long[]{bytesRead, contentLength});
                    dones.add(done);
                });

        assertArrayEquals(apk, body.source().readByteArray());

        assertTrue(updates.size() > 1);
        long[] last = updates.get(updates.size() - 1);
        assertEquals(20000L, last[0]);
        assertEquals(20000L, last[1]);
        assertTrue(dones.get(dones.size() - 1));
        assertFalse(dones.get(0));
        assertEquals(100, new ProgressEvent("atr.apk", last[1], last[0]).getProgress());
        // The counts only grow.
        for (int i = 1; i < updates.size(); i++) {
            assertTrue(updates.get(i)[0] >= updates.get(i - 1)[0]);
        }
    }
}
