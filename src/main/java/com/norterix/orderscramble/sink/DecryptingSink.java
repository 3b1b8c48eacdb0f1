/*
 * Acts as an okio BufferedSink whose only working method is write(byte[], int, int), which turns
 * the written bytes into text, passes it through AesUtil.decrypt and keeps the result for
 * getContent. Every other write, emit and flush method ignores its input and returns null or 0,
 * and close does nothing, so content changes only through that one overload. Callers read
 * getContent after the write and cannot chain on the returned sink, which is null.
 */
package com.norterix.orderscramble.sink;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import com.yglibary.util.AesUtil;

import okio.ByteString;
import okio.Buffer;
import okio.BufferedSink;
import okio.Source;
import okio.Timeout;

public class DecryptingSink implements BufferedSink {
    /**
     * Empty until the byte-array write runs; package-private, so classes in this package can also
     * read or reset it.
     */
    String content = "";

    public String getContent() {
        return content;
    }

    @Override
    public Buffer buffer() {
        return null;
    }

    @Override
    public BufferedSink write(ByteString byteString) throws IOException {
        return null;
    }

    @Override
    public BufferedSink write(byte[] bytes) throws IOException {
        return null;
    }

    /**
     * offset and byteCount are ignored: new String(source) decodes all of source with the platform
     * default charset, so a 10-byte array written with byteCount 4 still decodes all 10 bytes.
     */
    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        // captures the whole written array and decodes it into content
        // Each call replaces content rather than appending, so only the last array written
        // survives.
        content = AesUtil.decrypt(new String(source));
        return null;
    }

    @Override
    public long writeAll(Source source) throws IOException {
        return 0;
    }

    @Override
    public BufferedSink writeUtf8(String s) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeByte(int i) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeShort(int i) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeInt(int i) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeLong(long v) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeDecimalLong(long v) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException {
        return null;
    }

    /**
     * Data arriving as an okio Buffer is dropped here, and content stays unchanged.
     */
    @Override
    public void write(Buffer source, long byteCount) throws IOException {

    }

    @Override
    public void flush() throws IOException {

    }

    @Override
    public Timeout timeout() {
        return null;
    }

    @Override
    public void close() throws IOException {

    }

    @Override
    public BufferedSink emit() throws IOException {
        return null;
    }

    @Override
    public BufferedSink emitCompleteSegments() throws IOException {
        return null;
    }

    @Override
    public BufferedSink write(Source source, long byteCount) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeString(String string, Charset charset) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeShortLe(int s) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeIntLe(int i) throws IOException {
        return null;
    }

    @Override
    public BufferedSink writeLongLe(long v) throws IOException {
        return null;
    }

    @Override
    public OutputStream outputStream() {
        return null;
    }

    /**
     * Returning 0 reports that no bytes were consumed from the ByteBuffer.
     */
    @Override
    public int write(ByteBuffer source) throws IOException {
        return 0;
    }

    /**
     * Reports open even after close, since close keeps no state.
     */
    @Override
    public boolean isOpen() {
        return true;
    }
}
