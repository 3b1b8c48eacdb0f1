package com.norterix.orderscramble;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part: Fresco keeps fetched and encoded pictures in native memory through
 * NativeMemoryChunk's native methods, and Robolectric loads no native library for them. Here the
 * memory is Java arrays at made-up addresses; a pointer is an address plus an offset, as in C.
 */
@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {
    /**
     * Keyed by start address, so floorEntry finds the block that a pointer falls in.
     */
    private static final TreeMap<Long, byte[]> BLOCKS = new TreeMap<>();
    private static long next = 0x1000;

    /**
     * Every method locks the class because the map and the counter are shared by all callers.
     */
    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        // A gap of 0x1000 follows each block, so a small overrun fails instead of writing into the
        // next block. For example, size 100 at 0x1000 puts the next block at 0x2064.
        next += size + 0x1000;
        BLOCKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        // Freed addresses are never handed out again, because next only grows.
        BLOCKS.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long from, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(from);
        // The offset into the block; arraycopy throws if the range runs past the block's end.
        System.arraycopy(block.getValue(), (int) (from - block.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long to, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(to);
        System.arraycopy(array, offset, block.getValue(), (int) (to - block.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> source = BLOCKS.floorEntry(from);
        int start = (int) (from - source.getKey());
        // The bytes are copied out first, so overlapping source and target ranges still copy
        // correctly.
        byte[] bytes = Arrays.copyOfRange(source.getValue(), start, start + count);
        nativeCopyFromByteArray(to, bytes, 0, count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long from) {
        Map.Entry<Long, byte[]> block = BLOCKS.floorEntry(from);
        return block.getValue()[(int) (from - block.getKey())];
    }
}
