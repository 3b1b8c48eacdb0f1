package com.norterix.orderscramble.sink;

import java.io.IOException;

import com.yglibary.util.AesUtil;

import okio.ByteString;
import okio.c;
import okio.d;
import okio.q;
import okio.r;

/**
 * Only the array-slice write captures anything; every other write and emit call is ignored and
 * returns null, so chained writes on this sink will not work.
 */
public class DecryptingSink implements d {
    String content = "";

    public String getContent() {
        return content;
    }

    @Override
    public c b() {
        return null;
    }

    @Override
    public d a(ByteString byteString) throws IOException {
        return null;
    }

    @Override
    public d a(byte[] bytes) throws IOException {
        return null;
    }

    @Override
    public d a(byte[] source, int offset, int byteCount) throws IOException {
        // captures the whole written array and decodes it into content
        String str = new String(source);
        // Each call replaces content rather than appending, so only the last array written
        // survives.
        content = AesUtil.decrypt(str);
        return null;
    }

    @Override
    public long a(q source) throws IOException {
        return 0;
    }

    @Override
    public d a(String s) throws IOException {
        return null;
    }

    @Override
    public d a(int i) throws IOException {
        return null;
    }

    @Override
    public d b(int i) throws IOException {
        return null;
    }

    @Override
    public d c(int i) throws IOException {
        return null;
    }

    @Override
    public d a(long v) throws IOException {
        return null;
    }

    @Override
    public d b(long v) throws IOException {
        return null;
    }

    @Override
    public d c(long v) throws IOException {
        return null;
    }

    @Override
    public void write(c source, long byteCount) throws IOException {

    }

    @Override
    public void flush() throws IOException {

    }

    @Override
    public r timeout() {
        return null;
    }

    @Override
    public void close() throws IOException {

    }

    @Override
    public d c() throws IOException {
        return null;
    }

    @Override
    public d d() throws IOException {
        return null;
    }
}
