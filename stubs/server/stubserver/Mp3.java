/* Part of the stand-in server: the playing time of an uploaded MP3, from its frame headers. */
package stubserver;

final class Mp3 {

    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES_V1 = {44100, 48000, 32000};

    /** Whole seconds, rounded; 0 for data with no MPEG layer III frame. */
    static long seconds(byte[] data) {
        double total = 0;
        int i = 0;
        while (i + 4 <= data.length) {
            int b1 = data[i + 1] & 0xFF;
            int b2 = data[i + 2] & 0xFF;
            if ((data[i] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || (b1 & 0x06) != 0x02) {
                i++;
                continue;
            }
            int version = (b1 >> 3) & 0x03; // 3 = MPEG1, 2 = MPEG2, 0 = MPEG2.5
            int bitrateIndex = b2 >> 4;
            int rateIndex = (b2 >> 2) & 0x03;
            if (version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                i++;
                continue;
            }
            int rate = RATES_V1[rateIndex] / (version == 3 ? 1 : version == 2 ? 2 : 4);
            int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
            int samples = version == 3 ? 1152 : 576;
            int padding = (b2 >> 1) & 0x01;
            int length = samples / 8 * bitrate / rate + padding;
            total += samples / (double) rate;
            i += Math.max(length, 4);
        }
        return Math.round(total);
    }
}
