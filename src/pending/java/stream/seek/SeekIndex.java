/*
 * Builds a seeker over a byte range whose SyncPageFinder locates positions by scanning for a
 * two-byte marker equal to syncByte that m_2.a accepts. The constructor hands the superclass a z_2
 * wrapper around the header object, the finder, b() and j from that object, the start and end
 * positions, an estimated byte count, and max(6, c). The finder finds the sync sample at the
 * current position, skips ahead, finds another, and compares both against the target.
 */
package stream.seek;

import app.dispatch.z_2;

import i5.a_2;
import i5.m_2;
import i5.p_2;

import java.io.IOException;
import java.util.Objects;

import t6.y_2;

public final class SeekIndex extends a_2 {
    public SeekIndex(p_2 vorbisHeaders, int syncByte, long startPosition, long endPosition) {
        super(new z_2(Objects.requireNonNull(vorbisHeaders), 3), new SyncPageFinder(vorbisHeaders, syncByte), vorbisHeaders.b(), vorbisHeaders.j, startPosition, endPosition, approxBytesPerFrame(vorbisHeaders), Math.max(6, vorbisHeaders.c));
    }

    /**
     * When d is positive, the estimate is the midpoint of c and d plus 1: c 100 and d 300 give
     * 201. Otherwise a is used, falling back to 4096 unless a equals b and is positive, multiplied
     * by g and h, divided by 8, plus 64: a and b 4096, g 2 and h 16 give 16448. The long casts
     * keep the products from overflowing int.
     */
    private static long approxBytesPerFrame(p_2 vorbisHeaders) {
        int minFrameSize = vorbisHeaders.c;
        int maxFrameSize = vorbisHeaders.d;
        if (maxFrameSize > 0) {
            return ((long) maxFrameSize + minFrameSize) / 2 + 1;
        }
        int maxBlockSize = vorbisHeaders.b;
        int blockSize = vorbisHeaders.a;
        if (blockSize != maxBlockSize || blockSize <= 0) {
            blockSize = 4096;
        }
        return ((long) blockSize * vorbisHeaders.g * vorbisHeaders.h) / 8 + 64;
    }

    public static final class SyncPageFinder implements f_2 {
        public final p_2 source;
        public final int syncByte;
        public final m_2.a_2 probeResult;

        public SyncPageFinder(p_2 vorbisHeaders, int syncByte) {
            this.source = vorbisHeaders;
            this.syncByte = syncByte;
            this.probeResult = new m_2.a_2();
        }

        @Override
        public e_2 a(i5.e_2 input, long targetSample) throws IOException {
            // Skipping max(6, c) bytes between the two probes brackets the target. With
            // sampleBefore 1000 and sampleAfter 5096, a target of 3000 returns e_2.a at
            // peekBefore, a target of 6000 returns -2 with the later sample and peekAfter, and a
            // target of 500 returns -1 with the starting position.
            long inputPosition = input.d;
            long sampleBefore = this.findSyncPosition(input);
            long peekBefore = input.h();
            input.m(Math.max(6, this.source.c), false);
            long sampleAfter = this.findSyncPosition(input);
            long peekAfter = input.h();
            if (sampleBefore <= targetSample && sampleAfter > targetSample) {
                return e_2.a(peekBefore);
            }
            if (sampleAfter <= targetSample) {
                return new e_2(-2, sampleAfter, peekAfter);
            }
            return new e_2(-1, sampleBefore, inputPosition);
        }

        @Override // i5.a_2.f_2
        public void b() {
        }

        // Peeks forward to the next valid frame header and returns its sample number,
        // or the total sample count when the end of the input is reached.
        public long findSyncPosition(i5.e_2 input) throws IOException {
            // The scan stops 6 bytes short of c, and the tail is handled after the loop.
            while (input.h() < input.c - 6L) {
                long framePosition = input.h();
                byte[] header = new byte[2];
                input.d(header, 0, 2, false);
                // Big-endian: bytes 0xFF and 0xF8 give 0xFFF8, which is then compared with
                // syncByte.
                int marker = (header[0] & 0xff) << 8 | header[1] & 0xff;
                boolean found;
                if (marker == this.syncByte) {
                    y_2 scratch = new y_2(16);
                    System.arraycopy(header, 0, scratch.a, 0, 2);
                    byte[] data = scratch.a;
                    int totalRead = 0;
                    // Fills the rest of the 16-byte scratch. Because o may return fewer bytes than
                    // asked, this loops until 14 bytes are read or o returns -1.
                    while (totalRead < 14) {
                        int read = input.o(data, 2 + totalRead, 14 - totalRead);
                        if (read == -1) {
                            break;
                        }
                        totalRead += read;
                    }
                    scratch.A(totalRead);
                    // Resets f and peeks framePosition minus d bytes before validating, in both
                    // branches, so the single-byte step below moves past this candidate.
                    input.f = 0;
                    input.m((int) (framePosition - input.d), false);
                    found = m_2.a(scratch, this.source, this.syncByte, this.probeResult);
                } else {
                    input.f = 0;
                    input.m((int) (framePosition - input.d), false);
                    found = false;
                }
                if (found) {
                    break;
                }
                input.m(1, false);
            }
            // Near the end of the range, the remaining c minus h bytes are peeked and j is
            // returned instead of a probed sample, so a target beyond the last frame is compared
            // against j.
            if (input.h() >= input.c - 6L) {
                input.m((int) (input.c - input.h()), false);
                return this.source.j;
            }
            return this.probeResult.a;
        }
    }
}
