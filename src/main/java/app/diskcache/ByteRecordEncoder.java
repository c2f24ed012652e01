/*
 * Builds one byte array from a table of record sizes plus a rate, a channel count and a sample
 * total, all inside the constructor. It nests Box objects into a tree, fills their data with fixed
 * bytes and big-endian numbers, and serializes three top-level boxes one after another into
 * encoded. Two length fields are patched afterwards because they depend on serialized sizes. Input
 * is rejected unless sizes has at least two entries and sizes[0] is 2; then no field is set and
 * encoded stays null, as it also does when findChild finds nothing. toString prints encoded byte
 * by byte.
 */
package app.diskcache;

import android.support.v4.media.d_2;
import ui.Box;
import util.nativestrings.NativeStrings;

public final class ByteRecordEncoder {

    /**
     * Copied from rate; written big-endian into the media header, used for the duration, and
     * looked up in the rate table.
     */
    public int sampleRate;
    public int channelCount;
    /**
     * Per-record sizes; entry 0 must be 2 and is counted in maxSize, totalSize and the size table
     * like every other entry.
     */
    public int[] sizes;
    /**
     * Copied from blockSizeSamples and written twice, big-endian, into the decoder config.
     */
    public int totalSamples;
    /**
     * Largest entry of sizes; it sets the minimum for bufferSize.
     */
    public int maxSize;
    /**
     * Sum of all entries, including the leading 2; the final payload length is derived from it.
     */
    public int totalSize;
    /**
     * Output of the constructor; null on rejected input or when the box looked up at the end is
     * missing.
     */
    public byte[] encoded;

    public ByteRecordEncoder(int[] sizes, int rate, int channelCount, int blockSizeSamples) {
        if (sizes.length >= 2 && sizes[0] == 2) {
            sampleRate = rate;
            this.channelCount = channelCount;
            this.sizes = sizes;
            totalSamples = blockSizeSamples;
            maxSize = sizes[0];
            // Example: sizes {2, 10, 7} gives maxSize 10 and totalSize 19.
            int totalSizes = sizes[0];
            for (int i = 1; i < sizes.length; i++) {
                int thisSize = sizes[i];
                if (maxSize < thisSize) {
                    maxSize = thisSize;
                }
                totalSizes += thisSize;
            }
            totalSize = totalSizes;
            // Whole seconds from the current time in milliseconds, plus a fixed constant.
            long now = (System.currentTimeMillis() / 1000L + 2082758400L);
            byte[] time = {};
            // Division by sampleRate comes before the multiplication by 1000, so the result is
            // whole seconds times 1000. Example: 431 entries at 44100 gives 430*1024 = 440320,
            // /44100 = 9, so 9000.
            int durationMs = (sizes.length - 1) * 1024 / sampleRate * 1000;
            // Any remainder adds exactly 1, not the lost fraction: 440320000 % 44100 = 25600, so
            // the example becomes 9001.
            if ((sizes.length - 1) * 1024 * 1000 % sampleRate > 0) {
                durationMs++;
            }
            byte[] scaledDuration = {};
            byte[] durationBytes = {};

            Box leadBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}));
            leadBox.setData(new byte[]{});
            // Root of the tree; its header child is added now and the stream box at the end of the
            // constructor.
            Box rootBox = new Box(NativeStrings.getInstance().decodeString(""));
            Box rootHeaderBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 0);
            // The four time bytes appear twice, followed by fixed bytes and the four
            // durationBytes.
            rootHeaderBox.setData(new byte[]{time[0], time[1], time[2], time[3], time[0], time[1], time[2], time[3], 0, 0, 3, -24, durationBytes[0], durationBytes[1],
                    durationBytes[2], durationBytes[3], 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2});
            rootBox.addChild(rootHeaderBox);

            Box streamBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}));
            Box streamHeaderBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 7);
            streamHeaderBox.setData(new byte[]{time[0], time[1], time[2], time[3], time[0], time[1], time[2], time[3], 0, 0, 0, 1, 0, 0, 0, 0, durationBytes[0],
                    durationBytes[1], durationBytes[2], durationBytes[3], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0});
            streamBox.addChild(streamHeaderBox);

            Box mediaBox = new Box(NativeStrings.getInstance().decodeString(""));
            Box mediaHeaderBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 0);
            // Layout: bytes 0-7 are the time bytes twice, 8-11 sampleRate big-endian, 12-15
            // scaledDuration, 16-19 zero. Example: 44100 is 0x0000AC44, giving 0, 0, 0xAC, 0x44.
            byte[] mediaHeader = new byte[20];
            mediaHeader[0] = time[0];
            mediaHeader[1] = time[1];
            mediaHeader[2] = time[2];
            mediaHeader[3] = time[3];
            mediaHeader[4] = time[0];
            mediaHeader[5] = time[1];
            mediaHeader[6] = time[2];
            mediaHeader[7] = time[3];
            mediaHeader[8] = (byte) (sampleRate >> 24);
            mediaHeader[9] = (byte) (sampleRate >> 16);
            // The low two rate bytes are kept for bytes 24-25 of entryHeader.
            byte sampleRateHi = mediaHeader[10] = (byte) (sampleRate >> 8);
            byte sampleRateLo = mediaHeader[11] = (byte) sampleRate;
            mediaHeader[12] = scaledDuration[0];
            mediaHeader[13] = scaledDuration[1];
            mediaHeader[14] = scaledDuration[2];
            mediaHeader[15] = scaledDuration[3];
            mediaHeader[16] = 0;
            mediaHeader[17] = 0;
            mediaHeader[18] = 0;
            mediaHeader[19] = 0;
            mediaHeaderBox.setData(mediaHeader);
            mediaBox.addChild(mediaHeaderBox);
            Box mediaExtraBox = new Box(NativeStrings.getInstance().decodeString(""), 0);
            mediaExtraBox.setData(new byte[]{});
            mediaBox.addChild(mediaExtraBox);

            Box infoBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            Box infoHeaderBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}), 0);
            infoHeaderBox.setData(new byte[]{0, 0, 0, 0});
            infoBox.addChild(infoHeaderBox);
            Box referenceBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            Box referenceListBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}), 0);
            // referenceData is a four-byte prefix holding 1 big-endian, followed by the serialized
            // box.
            byte[] referenceEntry = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 1).toBytes();
            byte[] referenceData = new byte[referenceEntry.length + 4];
            referenceData[3] = 1;
            System.arraycopy(referenceEntry, 0, referenceData, 4, referenceEntry.length);
            referenceListBox.setData(referenceData);
            referenceBox.addChild(referenceListBox);
            infoBox.addChild(referenceBox);

            Box tableBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}));
            Box descriptionBox = new Box(NativeStrings.getInstance().decodeString(""), 0);
            Box entryBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            // 28 bytes: channelCount as a 16-bit big-endian value at 16-17 and the low 16 bits of
            // sampleRate at 24-25, so rates above 65535 lose their high bits here.
            byte[] entryHeader = {
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x01,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    (byte) (channelCount >> 8), (byte) channelCount, // channel count
                    0x00, 0x10, // bit size
                    0x00, 0x00, 0x00, 0x00,
                    sampleRateHi, sampleRateLo, 0x00, 0x00 // sample rate
            };
            Box configBox = new Box(NativeStrings.getInstance().decodeString(""), 0);
            int[] rateTable = {};
            byte[] descriptorHead = {};
            byte[] configHead = {};
            byte[] specificConfig = {};
            byte[] descriptorTail = {};
            // Starts at 768 and grows in steps of 256 until it is at least twice maxSize. Example:
            // maxSize 500 needs 1000, so it goes 768, then 1024.
            int bufferSize = 768;
            while (bufferSize < maxSize * 2) {
                bufferSize += 256;
            }
            // Byte 1 of configHead gives the length after the first two bytes. Layout: 0-3
            // configHead, 4-6 bufferSize as 24 bits, 7-10 and 11-14 totalSamples twice, 15-18
            // specificConfig, so configLength must be at least 19.
            int configLength = configHead[1] + 2;
            byte[] decoderConfig = new byte[configLength];
            System.arraycopy(configHead, 0, decoderConfig, 0, 4);
            decoderConfig[4] = (byte) ((bufferSize >> 16) & 0xFF);
            decoderConfig[5] = (byte) ((bufferSize >> 8) & 0xFF);
            decoderConfig[6] = (byte) (bufferSize & 0xFF);
            decoderConfig[7] = (byte) ((totalSamples >> 24) & 0xFF);
            decoderConfig[8] = (byte) ((totalSamples >> 16) & 0xFF);
            decoderConfig[9] = (byte) ((totalSamples >> 8) & 0xFF);
            decoderConfig[10] = (byte) (totalSamples & 0xFF);
            decoderConfig[11] = (byte) ((totalSamples >> 24) & 0xFF);
            decoderConfig[12] = (byte) ((totalSamples >> 16) & 0xFF);
            decoderConfig[13] = (byte) ((totalSamples >> 8) & 0xFF);
            decoderConfig[14] = (byte) (totalSamples & 0xFF);
            int rateIndex;
            // Linear search over the first 13 rate entries; it leaves 13 when nothing matches.
            for (rateIndex = 0; rateIndex < 13 && rateTable[rateIndex] != sampleRate; rateIndex++) {}
            // rates missing from the table fall back to index 4
            if (rateIndex == 13) {
                rateIndex = 4;
            }
            // The top three bits of rateIndex go into the low bits of byte 2; its low bit becomes
            // the top bit of byte 3, and channelCount's low four bits fill bits 3-6. Example:
            // index 4, two channels gives byte 2 |= 2 and byte 3 |= 0x10.
            specificConfig[2] |= (byte) (rateIndex >> 1 & 7);
            specificConfig[3] = (byte) ((byte) ((rateIndex & 1) << 7 | (channelCount & 0xf) << 3) | specificConfig[3]);
            System.arraycopy(specificConfig, 0, decoderConfig, 15, 4);
            // Five head bytes, then decoderConfig, then three tail bytes, so descriptorHead[1] + 2
            // must equal configLength + 8.
            byte[] descriptor = new byte[descriptorHead[1] + 2];
            System.arraycopy(descriptorHead, 0, descriptor, 0, 5);
            System.arraycopy(decoderConfig, 0, descriptor, 5, configLength);
            System.arraycopy(descriptorTail, 0, descriptor, configLength + 5, 3);
            configBox.setData(descriptor);
            byte[] configBytes = configBox.toBytes();
            // The entry data is the 28-byte header followed by the serialized config box.
            byte[] entryData = new byte[configBytes.length + 28];
            System.arraycopy(entryHeader, 0, entryData, 0, 28);
            System.arraycopy(configBytes, 0, entryData, 28, configBytes.length);
            entryBox.setData(entryData);
            byte[] entryBytes = entryBox.toBytes();
            // Same pattern as the reference list: a four-byte count of 1, then the serialized
            // entry.
            byte[] descriptionData = new byte[entryBytes.length + 4];
            descriptionData[3] = 1;
            System.arraycopy(entryBytes, 0, descriptionData, 4, entryBytes.length);
            descriptionBox.setData(descriptionData);
            tableBox.addChild(descriptionBox);

            Box sampleCountBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 0);
            int sampleCount = sizes.length - 1;
            sampleCountBox.setData(new byte[]{});
            tableBox.addChild(sampleCountBox);
            Box entryCountBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}), 0);
            int entryCount = sizes.length;
            entryCountBox.setData(new byte[]{});
            tableBox.addChild(entryCountBox);
            Box sizeTableBox = new Box(NativeStrings.getInstance().decodeBytes(new byte[]{}), 0);
            // Four zero bytes, the entry count big-endian, then each size as four big-endian
            // bytes. Example: {2, 10, 7} gives 20 bytes with count 3.
            byte[] sizeTable = new byte[8 + 4 * sizes.length];
            sizeTable[0] = 0x00;
            sizeTable[1] = 0x00;
            sizeTable[2] = 0x00;
            sizeTable[3] = 0x00;
            sizeTable[4] = (byte) ((sizes.length >> 24) & 0xFF);
            sizeTable[5] = (byte) ((sizes.length >> 16) & 0xFF);
            sizeTable[6] = (byte) ((sizes.length >> 8) & 0xFF);
            sizeTable[7] = (byte) (sizes.length & 0xFF);
            int offset = 8;
            for (int entry : sizes) {
                sizeTable[offset++] = (byte) ((entry >> 24) & 0xFF);
                sizeTable[offset++] = (byte) ((entry >> 16) & 0xFF);
                sizeTable[offset++] = (byte) ((entry >> 8) & 0xFF);
                sizeTable[offset++] = (byte) (entry & 0xFF);
            }
            sizeTableBox.setData(sizeTable);
            tableBox.addChild(sizeTableBox);
            Box offsetTableBox = new Box(NativeStrings.getInstance().decodeString(""), 0);
            // One four-byte value of 1 followed by four zero bytes.
            offsetTableBox.setData(new byte[]{0, 0, 0, 1, 0, 0, 0, 0});
            tableBox.addChild(offsetTableBox);
            infoBox.addChild(tableBox);
            mediaBox.addChild(infoBox);
            streamBox.addChild(mediaBox);
            rootBox.addChild(streamBox);

            // Serialized last, so its header ends up in the final eight bytes of the output.
            Box payloadBox = new Box(NativeStrings.getInstance().decodeInts(new int[]{}));
            Box offsetBox = rootBox.findChild(NativeStrings.getInstance().decodeInts(new int[]{}));
            // Every other field is already set at this point; only encoded is left null.
            if (offsetBox == null) {
                encoded = null;
                return;
            }

            // point the offset table at the payload that follows all boxes
            byte[] offsetData = offsetBox.data;
            // Sum of the three top-level box sizes. It is both the output length and the value
            // written into the found box's last four bytes before the loop below serializes the
            // tree.
            int lengthDiff = leadBox.size + rootBox.size + payloadBox.size;
            int i = offsetData.length - 4;
            offsetData[i++] = (byte) ((lengthDiff >> 24) & 0xFF);
            offsetData[i++] = (byte) ((lengthDiff >> 16) & 0xFF);
            offsetData[i++] = (byte) ((lengthDiff >> 8) & 0xFF);
            offsetData[i] = (byte) (lengthDiff & 0xFF);
            byte[] newL = new byte[lengthDiff];
            int offs = 0;
            // Concatenates in a fixed order; if toBytes returns more bytes than the sizes summed
            // above, arraycopy throws.
            for (Box insert : new Box[]{leadBox, rootBox, payloadBox}) {
                byte[] newBox = insert.toBytes();
                int lengthOfNewBox = newBox.length;
                System.arraycopy(newBox, 0, newL, offs, lengthOfNewBox);
                offs += lengthOfNewBox;
            }
            // the last box header gets the payload length
            int dataSize = totalSize + 8;
            // offs equals the output length after the loop, so going back 8 lands at the start of
            // the payload box's trailing header. Example: totalSize 19 writes 27 there.
            offs -= 8;
            newL[offs++] = (byte) ((dataSize >> 24) & 0xFF);
            newL[offs++] = (byte) ((dataSize >> 16) & 0xFF);
            newL[offs++] = (byte) ((dataSize >> 8) & 0xFF);
            newL[offs] = (byte) (dataSize & 0xFF);
            encoded = newL;
        }
    }


    @Override
    public String toString() {
        // Starting text, returned unchanged when encoded is null.
        String s = NativeStrings.getInstance().decodeString("");
        if (encoded == null) {
            return s;
        }
        int pos = 0;
        for (byte b : encoded) {
            // A newline goes before every 32nd byte and a space before every other 4th byte.
            // Example: position 4 gets a space, position 32 only a newline.
            boolean isNewLine = pos > 0 && pos % 32 == 0;
            if (!isNewLine && pos > 0 && pos % 4 == 0) {
                s += ' ';
            }
            if (isNewLine) {
                s += '\n';
            }
            s = d_2.m(s)
                    .append(String.format(NativeStrings.getInstance().decodeInts(new int[]{}), b))
                    .toString();
            pos++;
        }
        return s;
    }
}
