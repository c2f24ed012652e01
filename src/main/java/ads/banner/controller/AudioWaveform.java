/*
 * Decodes the first track of an audio file or content uri into an in-memory 16-bit PCM buffer with
 * MediaExtractor and MediaCodec, then reduces it to two cached amplitude arrays sized from the
 * display, one per orientation. load or loadFromUri must run first; both end in decodeTrack, which
 * fills pcmBuffer, samples, sampleCount, both waveform arrays and their scales, and sets loaded.
 * getWaveform then resamples the cached array for the current orientation into a pixel window,
 * while writeWavSegment, saveAacSegment and encodeAac turn pixel or second offsets into byte
 * offsets of pcmBuffer and write a WAV or AAC file. Progress goes to progressListener as a
 * fraction: 0 to 0.5 while decoding, 0.5 to 0.75 for the first waveform, 0.75 to 1 for the second.
 */
package ads.banner.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.List;

import util.nativestrings.NativeStrings;

import app.trimmer.screen.detail.DetailActivity;

import app.appsetid.MultiHandler;

import codec.aac.AacHeaderEncoder;

import wav.WavHeaderEncoder;

public class AudioWaveform {
    /**
     * Set by load or loadFromUri and read by decodeTrack, getWaveform and getOrientationScale for
     * orientation and display metrics, so it must be set before any of those run.
     */
    public Context context;
    /** Handler for reporting progress. */
    public MultiHandler progressListener = null;

    /** <code>File</code> object of the loaded audio file. */
    public File sourceFile = null;

    /**
     * Becomes true only at the very end of decodeTrack and is forced false when decoding is
     * interrupted; loadFromUri swallows its errors, so callers can check this flag instead.
     */
    public boolean loaded = false;

    /**
     * When true, decodeTrack takes channel count and sample rate from the native method's output
     * if the track format lacks them; when false a missing key throws.
     */
    public boolean allowFallback = false;

    /**
     * Cached waveform entries per output pixel: decodeTrack and the whole-array path of
     * getWaveform set it to 10, and the windowed paths set it to the window length divided by
     * totalPixels.
     */
    public float stepScale;

    /** Buffer containing the PCM data of the sound of the loaded audio file. */
    public ByteBuffer pcmBuffer;

    /** 16-bit sample view of the PCM data of the loaded audio file. */
    public ShortBuffer samples;

    /** Sample rate in Hz. */
    public int sampleRate;

    /** Number of channels (1 = mono, 2 = stereo). */
    public int channelCount;

    /** Number of samples. */
    public int sampleCount;

    /** Bitrate in kbps. */
    public int bitRate;

    /** File size in bytes. */
    public int fileSize;

    /**
     * Set when a requested waveform range reaches outside the cached waveform data.
     */
    public boolean hasPadding = false;

    /**
     * One entry per block of landscapeScale frames, sized to ten times the display's long side
     * regardless of the orientation at load time.
     */
    public int[] landscapeWaveform;

    /**
     * One entry per block of portraitScale frames, sized to ten times the display's short side
     * regardless of the orientation at load time.
     */
    public int[] portraitWaveform;

    /**
     * Frames per portraitWaveform entry, equal to sampleCount / portraitWaveform.length; it stays
     * 0 when there are fewer frames than entries.
     */
    public int portraitScale;

    public int landscapeScale;

    /** The file name of the loaded file. */
    public String fileName;

    /**
     * Swaps the two 2-byte halves of every 4-byte group, which exchanges the channels of 16-bit stereo frames.
     * Arrays whose length is not a multiple of 4 are left unchanged.
     * 
     * @param byteArray - The byte array of PCM data to swap.
     */
    public static void swapByteOrder(byte[] byteArray) {
        byte[] first2Bytes = new byte[2];
        byte[] last2Bytes = new byte[2];
        // For bytes a b c d the loop leaves c d a b; a 6-byte array fails the length check and is
        // returned untouched.
        if (byteArray.length % 4 != 0) {
            return;
        }
        else {
            for (int i = 0; i < byteArray.length; i += 4) {
                first2Bytes[0] = byteArray[i];
                first2Bytes[1] = byteArray[i + 1];
                last2Bytes[0] = byteArray[i + 2];
                last2Bytes[1] = byteArray[i + 3];
                byteArray[i] = last2Bytes[0];
                byteArray[i + 1] = last2Bytes[1];
                byteArray[i + 2] = first2Bytes[0];
                byteArray[i + 3] = first2Bytes[1];
            }
        }
    }

    /** Loads and decodes the audio file at the given path. */
    public final void load(DetailActivity context, String path, MultiHandler progressListener, boolean allowFallback)
            throws Exception {
        // Stored before anything else because decodeTrack reads orientation and display metrics
        // through it.
        this.context = context;

        this.allowFallback = allowFallback;

        sourceFile = new File(path);
        if (!sourceFile.exists()) {
            throw new FileNotFoundException(path);
        }

        String fileName = sourceFile.getName().toLowerCase();
        String[] str = fileName.split(NativeStrings.getInstance().decodeString(new byte[]{}));
        int i = str.length;
        List<String> fileFormats = Arrays.asList(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(new int[]{})),
                NativeStrings.getInstance().decodeString(new int[]{}),
                NativeStrings.getInstance().decodeString(new int[]{}),
                NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(new int[]{})),
                NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(new int[]{})),
                NativeStrings.getInstance().decodeString(new int[]{}),
                NativeStrings.getInstance().decodeString(new byte[]{}),
                NativeStrings.getInstance().decodeString(new byte[]{}));
        if (!fileFormats.contains(str[str.length - 1])) {
        }

        this.progressListener = progressListener;

        MediaExtractor mex = new MediaExtractor();

        // fileName becomes the last piece of the path after splitting with the decoded separator.
        String[] PathArr = sourceFile.getPath().split(NativeStrings.getInstance().decodeString(new byte[]{}));
        this.fileName = PathArr[PathArr.length - 1];
        // Narrowed to int; decodeTrack uses it for the decode progress fraction and the bitrate
        // estimate.
        fileSize = (int) sourceFile.length();
        mex.setDataSource(sourceFile.getPath());

        // Only track 0 is read and decoded; its format supplies MIME type, duration and, if
        // present, channel count and sample rate.
        MediaFormat mf = mex.getTrackFormat(0);

        decodeTrack(mex, mf);
    }

    public final void decodeTrack(MediaExtractor mex, MediaFormat mf) throws Exception {
        String fileLocPath;
        int[] attriArr = null;
        try {
            // If the format has no channel count, the fallback path parses the native method's
            // output instead.
            channelCount = mf.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        }
        catch (Exception e1) {
            if (!allowFallback) {
                throw new Exception();
            }
            else {
                // The native bytes are turned into text with a decoded charset name and split;
                // piece 0 is taken as channel count and piece 1 as sample rate. A missing piece, a
                // non-number or a value of -1 all end in a plain Exception.
                fileLocPath = new String(i75d8c134e630360fb3138e81c6dd72bb(sourceFile.getPath()),
                        NativeStrings.getInstance().decodeString(new byte[]{}));
                String[] tempArr = fileLocPath.split(NativeStrings.getInstance().decodeString(new byte[]{}));
                try {
                    attriArr = new int[] { -1, -1 };
                    attriArr[0] = Integer.parseInt(tempArr[0]);
                    attriArr[1] = Integer.parseInt(tempArr[1]);

                    if (attriArr[0] == -1 || attriArr[1] == -1) {
                        throw new Exception();
                    }
                    else {
                        channelCount = attriArr[0];
                        sampleRate = attriArr[1];
                    }
                }
                catch (Exception e) {
                    throw new Exception();
                }
            }

        }
        try {
            // When the channel count came from the fallback, attriArr is non-null, so a missing
            // sample rate is not an error and the parsed rate is kept.
            sampleRate = mf.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        catch (Exception e) {
            // Channel count was in the format but sample rate was not, so only piece 1 of the
            // native output is parsed, with the same -1 and parse checks.
            if (attriArr == null && allowFallback == true) {
                fileLocPath = new String(i75d8c134e630360fb3138e81c6dd72bb(sourceFile.getPath()),
                        NativeStrings.getInstance().decodeString(new byte[]{}));
                String[] tempArr = fileLocPath.split(NativeStrings.getInstance().decodeString(new byte[]{}));
                try {
                    int parsedRate = Integer.parseInt(tempArr[1]);
                    if (parsedRate == -1) {
                        throw new Exception();
                    }
                    sampleRate = parsedRate;
                }
                catch (Exception e2) {
                    throw new Exception();
                }
            }
            else if (attriArr == null) {
                throw new Exception();
            }
        }
        // Duration in microseconds becomes a frame count, rounded: 3,000,000 us at 44100 Hz gives
        // 132300 frames. The decode loop also stops once this many frames are in pcmBuffer.
        int expectedFrames = (int) (((float) mf.getLong(MediaFormat.KEY_DURATION) / 1000000.f) * sampleRate + 0.5f);

        // Decoder chosen by the track's MIME type and configured without a surface, so output
        // arrives as raw PCM bytes in output buffers.
        MediaCodec mc = MediaCodec.createDecoderByType(mf.getString(MediaFormat.KEY_MIME));
        mc.configure(mf, null, null, 0);
        mc.start();

        // selectTrack must precede readSampleData, which otherwise has no track to read from.
        mex.selectTrack(0);
        int decodedPcmBytesCount = 0;
        boolean inputEOS = false;
        MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();

        try {
            // Starts at 1 MiB and grows inside the loop; on OutOfMemoryError one retry follows a
            // System.gc call.
            pcmBuffer = ByteBuffer.allocate(1 << 20);
        }
        catch (OutOfMemoryError e) {
            System.gc();
            pcmBuffer = ByteBuffer.allocate(1 << 20);
        }
        System.currentTimeMillis();
        byte[] chunk = null;
        int chunkSize = 0;
        // Input and output are polled with a zero timeout, so one pass may feed input, drain
        // output, both or neither.
        while (true) {
            // On interrupt the extractor and codec are released, the PCM data dropped and loaded
            // cleared; the return inside finally also swallows any error from releasing.
            if (Thread.currentThread().isInterrupted()) {
                try {
                    mex.release();
                    mc.stop();
                    mc.release();
                    pcmBuffer = null;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    loaded = false;
                    return;
                }
            }

            int inBufferIndex = mc.dequeueInputBuffer(0);
            if (!inputEOS && inBufferIndex >= 0) {
                ByteBuffer inBuffer = mc.getInputBuffer(inBufferIndex);
                int sampleSize = mex.readSampleData(inBuffer, 0);
                // A negative size means the extractor has no more samples, so an empty buffer
                // flagged end of stream is queued once and inputEOS stops further reads.
                if (sampleSize < 0) {
                    mc.queueInputBuffer(inBufferIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEOS = true;
                }
                else {
                    long presentationTimeUs = mex.getSampleTime();
                    mc.queueInputBuffer(inBufferIndex, 0, sampleSize, presentationTimeUs, 0);
                    mex.advance();
                    // Counts compressed input bytes, not PCM; halving their share of fileSize
                    // makes progress reach about 0.5 once the whole file is fed, e.g. 2 MB of a 4
                    // MB file reports 0.25.
                    decodedPcmBytesCount += sampleSize;
                    //publish progress
                    if (progressListener != null) {
                        progressListener.reportProgress((float) decodedPcmBytesCount * 0.5 / fileSize);
                    }
                }
            }
            int outBufferIndex = mc.dequeueOutputBuffer(bi, 0);
            if (outBufferIndex >= 0 && bi.size > 0) {
                ByteBuffer outBuffer;
                // The copy array is reused and reallocated only when a larger output buffer
                // arrives.
                if (chunkSize < bi.size) {
                    chunkSize = bi.size;
                    chunk = new byte[chunkSize];
                }

                outBuffer = mc.getOutputBuffer(outBufferIndex);

                outBuffer.get(chunk, 0, bi.size);
                if (pcmBuffer.remaining() < bi.size) {
                    int position = pcmBuffer.position();
                    // Estimated new size: with fileSize 4,000,000, 1,000,000 bytes fed and
                    // position 1,048,000, (4 + 1,048,000) * 1.2 is about 1,257,604, leaving far
                    // less than bi.size plus 5 MiB, so the next check raises it.
                    int tmpSize = (int) (((double) fileSize / (double) decodedPcmBytesCount + position) * 1.2);
                    //If the estimated amount of pcm is less than the space remaining, we need to increase more than the remaining space + some pcm amount. In this case is increase the buffer to the size of the pcm buffer + the remaining space + 5Mb.
                    if (tmpSize - position < bi.size + (5 << 20)) {
                        tmpSize = position + bi.size + (5 << 20);
                    }
                    ByteBuffer newPcmBuffer = null;
                    int repeat = 10;
                    // Up to ten allocation attempts; if all fail, decoding stops and the frames
                    // already in pcmBuffer are kept as the result.
                    while (repeat > 0) {
                        try {
                            newPcmBuffer = ByteBuffer.allocate(tmpSize);
                            break;
                        }
                        catch (OutOfMemoryError e) {
                        }
                        repeat--;
                    }

                    if (repeat == 0) {
                        break;
                    }
                    // rewind moves position to 0 without touching the limit, which stays at
                    // capacity, so put copies the whole old buffer and position is then restored
                    // to the write point.
                    pcmBuffer.rewind();
                    if (newPcmBuffer != null) {
                        newPcmBuffer.put(pcmBuffer);
                        pcmBuffer = newPcmBuffer;
                        pcmBuffer.position(position);
                    }
                }

                pcmBuffer.put(chunk, 0, bi.size);
                // Released only after its bytes are copied, so the decoder can refill that buffer.
                mc.releaseOutputBuffer(outBufferIndex, false);
            }
            // Stops on the end-of-stream flag or once expectedFrames frames are stored; bi keeps
            // its last values when no output buffer was dequeued.
            if ((bi.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            else if (pcmBuffer.position() / (2 * channelCount) >= expectedFrames) {
                break;
            }
        }
        // Counted in frames: bytes / (2 * channelCount), so 1,764,000 stereo bytes give 441,000
        // frames.
        sampleCount = (pcmBuffer.position() / (2 * channelCount));

        pcmBuffer.rewind();
        // Byte order is set before asShortBuffer, which takes the order in effect at that moment,
        // so samples reads little-endian 16-bit values; its limit is the full capacity, and the
        // loops below bound reads by sampleCount.
        pcmBuffer.order(ByteOrder.LITTLE_ENDIAN);
        samples = pcmBuffer.asShortBuffer();

        // fileSize in bits divided by duration (sampleCount / sampleRate) in kbps: 441,000 frames
        // at 44100 Hz is 10 s, and 1,600,000 bytes gives 1280. With zero frames the float result
        // is infinite and the int cast gives Integer.MAX_VALUE.
        bitRate = (int) (((float) sampleRate) / sampleCount * (float) (fileSize * 8) / 1000);

        mex.release();
        mc.stop();
        mc.release();

        int orientation = context.getResources().getConfiguration().orientation;
        int height = 0;
        int width = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the display height is the short side, so this first pass always sizes
            // portraitWaveform from the short side; in an undefined orientation both stay 0 and
            // the array is empty.
            width = context.getResources().getDisplayMetrics().heightPixels;
            height = width * 10;
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = width * 10;
        }
        int[] coloumWidth = new int[height];
        int tmpValue = 0;
        int value = 0;
        int zoomFactor = 0;
        // Each entry is the square root of the peak channel-averaged absolute sample over
        // sampleCount / height frames: a peak of 10000 stores 100. With fewer frames than entries
        // the inner loop never runs, tmpValue stays -1, sqrt gives NaN and the int cast stores 0.
        for (int i = 0; i < height; i++) {
            tmpValue = -1;
            for (int j = 0; j < sampleCount / height; j++) {
                value = 0;
                for (int k = 0; k < channelCount; k++) {
                    if (samples.remaining() > 0) {
                        // The short is widened to int before abs, so -32768 yields 32768 rather
                        // than staying negative.
                        value += Math.abs(samples.get());
                    }
                }
                value /= channelCount;
                if (tmpValue < value) {
                    tmpValue = value;
                }
                zoomFactor = j + 1;
            }
            int sqrt;
            sqrt = (int) Math.sqrt(tmpValue);
            coloumWidth[i] = sqrt;
            // Progress is reported every 100 entries, mapping this pass onto 0.5 to 0.75.
            if (i % 100 == 0) {
                if (progressListener != null) {
                    progressListener.reportProgress((float) i / height * 0.25 + 0.5);
                }
            }
        }
        // zoomFactor ends as the last j + 1, which is sampleCount / height, or 0 when the inner
        // loop never ran.
        portraitScale = zoomFactor;
        stepScale = 10.0f;
        // Frames beyond height * (sampleCount / height) were never read; rewinding lets the second
        // pass start again at frame 0.
        samples.rewind();
        portraitWaveform = coloumWidth;

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This second pass always uses the long side, so landscapeWaveform holds ten times the
            // long side in entries; an undefined orientation leaves it empty.
            height = context.getResources().getDisplayMetrics().widthPixels;
            width = height * 10;
        }
        else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = context.getResources().getDisplayMetrics().heightPixels;
            width = height * 10;
        }
        else {
            width = 0;
        }
        int sqrt;
        int[] rowHeight = new int[width];
        tmpValue = 0;
        value = 0;
        zoomFactor = 0;
        for (int i = 0; i < width; i++) {
            tmpValue = -1;
            for (int j = 0; j < sampleCount / width; j++) {
                value = 0;
                for (int k = 0; k < channelCount; k++) {
                    if (samples.remaining() > 0) {
                        value += Math.abs(samples.get());
                    }
                }
                value /= channelCount;
                if (tmpValue < value) {
                    tmpValue = value;
                }
                zoomFactor = j + 1;
            }
            // Same peak-then-sqrt rule as the first pass, with progress mapped onto 0.75 to 1.
            sqrt = (int) Math.sqrt(tmpValue);
            rowHeight[i] = sqrt;
            if (i % 100 == 0) {
                if (progressListener != null) {
                    progressListener.reportProgress((float) i / width * 0.25 + 0.75);
                }
            }
        }
        landscapeScale = zoomFactor;

        stepScale = 10.0f;
        samples.rewind();
        landscapeWaveform = rowHeight;

        loaded = true;
    }

    /**
     * Utility method to write a single pcm segment to a wav file.
     * 
     * @param file - the output file to which the audio data is to be written.
     * @param startPixelOffset - the start of the segment, in blocks of getZoomFactor() samples.
     * @param numSegmentSamples - the length of the segment, in blocks of getZoomFactor() samples.
     * @throws IOException
     */
    public final void writeWavSegment(File file, int startPixelOffset, int numSegmentSamples) throws IOException {

        // Pixel offsets become seconds and then bytes: with getZoomFactor 400 at 44100 Hz stereo,
        // offset 100 is 40000 frames, about 0.907 s, so startOffset is 160000 bytes. numSamples is
        // a frame count, subject to float rounding.
        float startAsWavFraction = startPixelOffset * (float) getZoomFactor() / sampleRate;

        final int startOffset = 2 * channelCount * (int) (startAsWavFraction * sampleRate);
        float endAsWavFraction = (startPixelOffset + numSegmentSamples) * (float) getZoomFactor() / sampleRate;
        final int numSamples = (int) ((endAsWavFraction - startAsWavFraction) * (sampleRate));

        FileOutputStream outputStream;
        outputStream = new FileOutputStream(file);
        // Write the WAV header
        final WavHeaderEncoder p = new WavHeaderEncoder(sampleRate, channelCount, numSamples);
        outputStream.write((byte[]) p.header);

        // Copies 1024 frames per write; the header comes first and declares numSamples frames.
        int chunkSize = 2 * 1024 * channelCount;
        byte[] chunk = new byte[chunkSize];
        pcmBuffer.position(startOffset);

        //copying the segment
        int numBytes = numSamples * channelCount * 2;
        while (numBytes >= chunkSize) {
            // remaining() is measured against the limit, which stays at the buffer's capacity;
            // past it the tail of the chunk is zeroed first and then the remaining bytes are read
            // into its start.
            if (pcmBuffer.remaining() < chunkSize) {
                int count = pcmBuffer.remaining();
                for (int i = count; i < chunkSize; i++) {
                    chunk[i] = 0;
                }
                pcmBuffer.get(chunk, 0, pcmBuffer.remaining());
            }
            else {
                pcmBuffer.get(chunk);
            }
            numBytes -= chunkSize;
            outputStream.write(chunk);
        }
        // The last partial chunk uses the same zero-fill rule and writes exactly numBytes bytes.
        if (numBytes > 0) {

            if (pcmBuffer.remaining() < numBytes) {
                int count = pcmBuffer.remaining();
                for (int i = count; i < numBytes; i++) {
                    chunk[i] = 0;
                }
                pcmBuffer.get(chunk, 0, pcmBuffer.remaining());
            }
            else {
                pcmBuffer.get(chunk, 0, numBytes);
            }
            outputStream.write(chunk, 0, numBytes);
        }
        outputStream.close();
    }

    /**
     * Attempts to compress the pcm data to aac and to save it to a file.
     * 
     * @param file - The output file to write to..
     * @param startPixelOffset - The x pixel coordinates of the render where the segment is required to start.
     * @param numSegmentSamples - The length of the segment in pixels of the render.
     * @throws IOException
     */
    public final void saveAacSegment(File file, int startPixelOffset, int numSegmentSamples) throws IOException {
        // Pixel offsets become seconds via getZoomFactor; encodeAac receives the stream and closes
        // it once encoding ends.
        float startAsFraction = (float) startPixelOffset * getZoomFactor() / sampleRate;
        float endAsFraction = (float) (startPixelOffset + numSegmentSamples) * getZoomFactor() / sampleRate;
        encodeAac(new FileOutputStream(file), startAsFraction, endAsFraction);
    }

    /**
     * Utility method that compress a selected segment of the pcm into aac.
     * 
     * @param out is the output stream of the file.
     * @param startTime is the start of the segment in seconds.
     * @param endTime is the end of the segment in seconds.
     * @throws IOException
     */
    public final void encodeAac(OutputStream out, float startTime, float endTime) throws IOException {
        // Seconds become a byte offset and a frame count: 2 s at 44100 Hz stereo starts at 352800
        // bytes.
        int startOffset = 2 * channelCount * (int) (sampleRate * startTime);
        int numSamples = (int) (sampleRate * (endTime - startTime));

        // Mono is encoded as two channels, so the bitrate is 64 kbps per encoded channel: 128000
        // for mono or stereo.
        final int Channel_Count = channelCount == 1 ? 2 : channelCount;

        final String mime = NativeStrings.getInstance().decodeString("");
        final int bitrate = 64 * 1000 * Channel_Count;

        MediaCodec mediaCodec = MediaCodec.createEncoderByType(mime);

        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, sampleRate, Channel_Count);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        mediaCodec.start();
        // Initial output size is duration times bytes per second plus 10%: 10 s at 128000 bps
        // gives 176000 bytes; it grows further below if needed.
        int approxsize = (int) ((endTime - startTime) * (bitrate / 8) * 1.1);
        ByteBuffer encoded_frames_buffer = ByteBuffer.allocate(approxsize);

        boolean outputEOS = false;

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // Each input buffer carries 1024 frames of two-byte samples, 4096 bytes for two encoded
        // channels.
        int inputBufferCapacity = 1024;
        int inputBites = 2 * (Channel_Count * inputBufferCapacity);
        byte[] chunk = new byte[inputBites];

        pcmBuffer.position(startOffset);
        // 2048 extra frames, two more input buffers, are fed past the segment end before end of
        // stream is queued.
        numSamples += 2048;
        // One slot per encoded frame size: 443048 frames give 432 + 1, plus one for the remainder
        // of 680, so 434 slots.
        int encodedByteOffsetSize = numSamples / inputBufferCapacity + 1;
        if (numSamples % inputBufferCapacity != 0) {
            encodedByteOffsetSize++;
        }
        int[] encodedFrameOffsets = new int[encodedByteOffsetSize];
        byte[] encodedChunk = null;
        int encodedFramePosition = 0;
        int frameIndex = 0;
        int chunkSize = 0;
        int byteOffset;
        while (true) {
            /**
             *  READING FROM THE PCM BUFFER
             */
            int inputBufferIndex = mediaCodec.dequeueInputBuffer(100);
            if (!outputEOS && inputBufferIndex >= 0) {
                int l = chunk.length;
                // End of stream is queued once the frame budget reaches zero or below; outputEOS
                // then stops further input.
                if (numSamples <= 0) {
                    outputEOS = true;
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                else {
                    int remainingCapacity = mediaCodec.getInputBuffer(inputBufferIndex).remaining();

                    //Making sure the space left in the buffer is larger than the number of bytes to submit.
                    if (l > remainingCapacity) {
                        continue;
                    }
                    // Bytes taken from pcmBuffer: half of the chunk for mono, 2048 bytes, since
                    // duplication doubles them; the full chunk otherwise.
                    byteOffset = channelCount == 1 ? l / 2 : l;

                    // Take the input pointer and copy until full, or until the input runs out.
                    if (pcmBuffer.remaining() < byteOffset) {
                        for (int i = pcmBuffer.remaining(); i < byteOffset; i++) {
                            chunk[i] = 0;
                        }
                        pcmBuffer.get(chunk, 0, pcmBuffer.remaining());
                    }
                    else {
                        pcmBuffer.get(chunk, 0, byteOffset);
                    }

                    // Duplicate each mono sample into both channels.
                    if (channelCount == 1) {
                        // Walks backward so each source sample is read before being overwritten:
                        // with 2048 bytes, i = 2047 moves bytes 2046..2047 into both channels at
                        // 4092..4095, and i = 1 writes sample 0 into bytes 0..3.
                        for (int i = byteOffset - 1; i >= 1; i = i - 2) {
                            chunk[2 * i + 1] = chunk[i];
                            chunk[2 * i] = chunk[i - 1];
                            chunk[2 * i - 1] = chunk[2 * i + 1];
                            chunk[2 * i - 2] = chunk[2 * i];
                        }
                    }

                    // The budget drops by a full 1024 frames per queued buffer, whether or not
                    // pcmBuffer had that many left.
                    numSamples -= inputBufferCapacity;

                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                    inputBuffer.put(chunk);

                    // Timestamp in microseconds from the buffer index: buffer 10 at 44100 Hz is 10
                    // * 1024 * 1e6 / 44100, about 232199.
                    long presentationTime = (long) (frameIndex++ * inputBufferCapacity * 1e6 / sampleRate);
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, l, presentationTime, 0);
                }
            }
            /**
             *  COMPRESSION
             */
            int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 100);
            if (outputBufferIndex >= 0) {
                // Only buffers with data and a non-negative timestamp are kept; each size is
                // recorded for the header while slots last, and later frames are still written.
                if (bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= 0) {
                    ByteBuffer outputBuffer;
                    if (encodedFramePosition < encodedByteOffsetSize) {
                        encodedFrameOffsets[encodedFramePosition++] = bufferInfo.size;
                    }

                    if (chunkSize < bufferInfo.size) {
                        chunkSize = bufferInfo.size;
                        encodedChunk = new byte[chunkSize];
                    }
                    outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                    outputBuffer.get(encodedChunk, 0, bufferInfo.size);
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);

                    // Grow the buffer when the encoded frame does not fit.
                    if (encoded_frames_buffer.remaining() < bufferInfo.size) {
                        // Grows to the larger of 1.2 times the current size and the exact need: at
                        // 176000 bytes with 175900 used and a 400-byte frame, 211200 is chosen.
                        approxsize = Math.max((int) (approxsize * 1.2), encoded_frames_buffer.position() + bufferInfo.size);
                        ByteBuffer newbuf = ByteBuffer.allocate(approxsize);
                        int position = encoded_frames_buffer.position();
                        encoded_frames_buffer.rewind();
                        newbuf.put(encoded_frames_buffer);
                        newbuf.position(position);
                        encoded_frames_buffer = newbuf;
                    }
                    encoded_frames_buffer.put(encodedChunk, 0, bufferInfo.size);
                }
            }
            // bufferInfo keeps its last values when no buffer was dequeued, so the flag check also
            // runs on idle passes.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                //Creating the aac byte stream.
                int encodedFramesSize = encoded_frames_buffer.position();
                encoded_frames_buffer.rewind();
                mediaCodec.stop();
                mediaCodec.release();

                try {
                    chunk = new byte[1024 * 4];

                    // The header is built from the recorded frame sizes, sample rate, channel
                    // count and bitrate and written before the encoded frames, which follow in
                    // 4096-byte pieces plus a final remainder.
                    AacHeaderEncoder ap = new AacHeaderEncoder(encodedFrameOffsets, sampleRate, Channel_Count, bitrate);
                    out.write(ap.encoded);

                    while (encodedFramesSize - encoded_frames_buffer.position() > chunk.length) {
                        encoded_frames_buffer.get(chunk);
                        out.write(chunk);
                    }
                    chunk = new byte[encodedFramesSize - encoded_frames_buffer.position()];
                    encoded_frames_buffer.get(chunk);
                    out.write(chunk);
                }
                catch (IOException e) {
                }
                finally {
                    // The stream is closed whether or not writing failed, and write errors are
                    // swallowed, so callers see no IOException from this stage.
                    try {
                        out.close();
                    }
                    catch (Exception err) {
                    }
                }

                break;
            }
        }
    }

    /** Loads and decodes the audio referenced by the given uri. */
    public final void loadFromUri(DetailActivity context, Uri uri, MultiHandler progressListener,
            boolean allowFallback) {
        // Same setup as load but from a content uri; sourceFile and fileName are not set here.
        this.context = context;
        this.allowFallback = allowFallback;
        this.progressListener = progressListener;
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri,
                    NativeStrings.getInstance().decodeString(""));
            // Stat size drives the decode progress fraction and the bitrate estimate in
            // decodeTrack.
            fileSize = (int) pfd.getStatSize();
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(pfd.getFileDescriptor());
            MediaFormat mf = extractor.getTrackFormat(0);
            decodeTrack(extractor, mf);
        }
        catch (Exception e) {
            // Any failure, including from decodeTrack, is only printed, so callers must check
            // loaded.
            e.printStackTrace();
        }
    }

    /**
     * Maps the pixel window from startPixels to endPixels of a view totalPixels wide onto cached
     * entries and returns exactly totalPixels values, with unfilled slots left 0.
     */
    public final int[] getWaveform(int startPixels, int endPixels, int totalPixels) {
        int[] waveForm = null;
        int[] cachedWave = null;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cachedWave = landscapeWaveform;
        }
        else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cachedWave = portraitWaveform;
        }

        // Window bounds in cached entries: 10800 entries, 1080 pixels and a window of 0 to 540
        // give 0 to 5400.
        int Horstart = (cachedWave.length * startPixels / totalPixels);
        int HorEnd = (cachedWave.length * endPixels / totalPixels);
        waveForm = new int[totalPixels];
        int counter = 0;

        // A nonzero bound uses the window; with both at 0 the whole array is shown from its start.
        if (Horstart > 0 || HorEnd > 0) {
            int start = Horstart;
            int end = HorEnd;
            //NEED PADDING IF Range of pixels to be drawn (Horstart to EndStart) is larger than num of pixels of screen
            if (end - start >= totalPixels) {
                // Downsampling: a 5400-entry window over 1080 pixels gives stride 5, and each
                // pixel is the mean of five consecutive entries.
                stepScale = (float) (end - start) / totalPixels;
                int stride = (end - start) / totalPixels;
                if ((end - start) % totalPixels == 0) {
                    for (int i = start; i < end; i += stride) {
                        // find the mean between all the points to average the density.
                        int mean = 0;
                        for (int j = 0; j < stride; j++) {
                            // Entries outside the array add nothing but still count in the
                            // divisor, and hasPadding records that the window went past the data.
                            if (i + j >= 0 && i + j < cachedWave.length) {
                                mean = mean + cachedWave[i + j];
                            }
                            else {
                                if (!hasPadding) {
                                    hasPadding = true;
                                }
                            }
                        }

                        waveForm[counter] = mean / stride;
                        counter++;
                        if (counter >= totalPixels) {
                            break;
                        }
                    }
                }
                else {

                    // find the mean between all the points to average the density.
                    int step = Math.round((float) (end - start) / ((end - start) % totalPixels));
                    for (int i = start; i < end; i += stride) {
                        int correction = 0;
                        int mean = 0;
                        for (int j = 0; j <= stride; j++) {
                            if ((i + j) % step == 0) {
                                correction++;
                            }
                            int index = i + j + correction;
                            if (index < cachedWave.length) {
                                mean = mean + cachedWave[index];
                            }
                        }
                        // if we get to the skip point we increase i by the same correction
                        // for that missed values.
                        if (correction > 0) {
                            i++;
                        }
                        waveForm[counter] = mean / stride;
                        counter++;
                        if (counter >= totalPixels) {
                            break;
                        }
                    }
                }
            }

            if (end - start < totalPixels) {
                // Upsampling: stride is 0 here, and skip spaces out repeated values; 540 entries
                // over 1080 pixels give skip 2, so each entry is written twice.
                int stride = (end - start) / totalPixels;
                int skip = 0;
                stepScale = (float) (end - start) / totalPixels;

                if ((end - start) % totalPixels != 0) {
                    skip = totalPixels / (totalPixels - (end - start));
                }

                for (int i = start; i < end; i++) {
                    // repeat every skip-th value to stretch the range over all pixels.
                    if (skip != 0 && counter % skip == 0) {
                        waveForm[counter] = (cachedWave[i]);
                        counter++;
                        if (counter >= totalPixels) {
                            break;
                        }
                    }
                    waveForm[counter] = (cachedWave[i]);
                    counter++;
                    if (counter >= totalPixels) {
                        break;
                    }
                }
            }
        }
        else {
            try {
                // Groups of ten entries per pixel, matching getZoomFactor's factor of 10 and
                // stepScale 10.
                int stride = 10;
                for (int i = 0; i < cachedWave.length; i = i + stride) {
                    int mean = 0;
                    for (int j = 0; j < stride; j++) {
                        mean += cachedWave[i + j];
                    }
                    waveForm[counter] = mean / stride;
                    counter++;
                    if (counter >= totalPixels) {
                        break;
                    }
                }
                stepScale = 10;
            }
            catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                int stride;
                // After an out-of-range read the array is averaged again with a wider stride:
                // 10800 entries over 1000 pixels give stride 11, which also becomes stepScale.
                if (cachedWave.length > totalPixels) {
                    stride = (cachedWave.length / totalPixels) + 1;
                }
                else {
                    stride = 1;
                }
                if (Horstart > 0 || HorEnd > 0) {

                }
                else {
                    for (int i = 0; i < cachedWave.length; i = i + stride) {
                        int mean = 0;
                        for (int j = 0; j < stride; j++) {
                            mean += cachedWave[i + j];
                        }
                        waveForm[counter] = mean / stride;
                        counter++;
                        if (counter >= totalPixels) {
                            break;
                        }
                    }
                    stepScale = stride;
                }
            }
        }
        return waveForm;
    }

    /**
     * Frames per cached entry for the current orientation, or 0 when the orientation is neither
     * landscape nor portrait.
     */
    public final int getOrientationScale() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return landscapeScale;
        }
        else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return portraitScale;
        }
        return 0;
    }

    public final int getZoomFactor() {
        // Frames per pixel when getWaveform shows the whole array in groups of ten: portraitScale
        // 40 gives 400, which the segment writers use to turn pixels into time.
        return getOrientationScale() * 10;
    }

    /**
     * Used only in decodeTrack's fallback; its bytes are decoded to text whose first two split
     * pieces are parsed as channel count and sample rate.
     */
    public native byte[] i75d8c134e630360fb3138e81c6dd72bb(String pathName);

}
