package com.norterix.orderscramble.sink;

import java.io.IOException;

import okio.ByteString;
import okio.c;
import okio.d;
import okio.q;
import okio.r;

/**
 * Like DecryptingSink, only the array-slice write is captured; the remaining sink methods do
 * nothing and return null or 0.
 */
public class StringSink implements d {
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
    public d a(byte[] bytes, int offset, int byteCount) throws IOException {
        // captures the whole written array as text
        content = new String(bytes);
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
    public d a(long l) throws IOException {
        return null;
    }

    @Override
    public d b(long l) throws IOException {
        return null;
    }

    @Override
    public d c(long l) throws IOException {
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
