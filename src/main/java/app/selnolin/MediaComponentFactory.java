/*
 * Bundles several unrelated providers: a bit reader over a stream of little-endian 32-bit words,
 * an ad request builder, metadata decoder selection by MIME type, a raw audio decoder lookup, and
 * WebView provider methods that always throw. The bit-reading helpers share one BitReader's state.
 * readBytes refills a 4096-byte buffer and repacks it into 1024 ints, and fillBitWindow moves the
 * next int into a 64-bit window. readBits consumes from the window, while alignToByte and
 * checkTailBytes validate padding and the stream end. bitCount counts bits already consumed from
 * the window, and bytePos indexes ints, not bytes.
 */
package app.selnolin;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.ads.internal.client.zzl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import adrequest.AdModuleRegistry;
import adrequest.AdRequestConfig;
import adrequest.AdSettings;
import adutil.AdStackInspector;
import app.download3.BitReader;
import app.media3.ScanException;
import app.media3.CodeMapper;
import app.settings.BufferPool;
import base.WebViewFactoryProvider;
import components.ComponentProvider;
import emsg.EmsgDecoder;
import icy.IcyDecoder;
import id3.Id3Decoder;
import mediacodec.AudioDecoderInfo;
import mediacodec.DecoderFactory;
import mediacodec.DecoderUtil;
import metadata.DecoderProvider;
import metadata.MetadataDecoder;
import providers.Provider;
import scte35.Scte35Decoder;
import util.nativestrings.NativeStrings;

public final class MediaComponentFactory implements WebViewFactoryProvider, DecoderFactory, DecoderProvider, ComponentProvider, Provider {
    public static final MediaComponentFactory DEFAULT_FACTORY;
    public static final String[] EMPTY_STRINGS;
    public static final MediaComponentFactory INSTANCE = new MediaComponentFactory();
    public static final MediaComponentFactory SECONDARY_FACTORY;
    public static MediaComponentFactory sharedInstance;
    public static final MediaComponentFactory TERTIARY_FACTORY;

    static {
        String[] strArr = new String[0];
        EMPTY_STRINGS = strArr;
        DEFAULT_FACTORY = new MediaComponentFactory();
        SECONDARY_FACTORY = new MediaComponentFactory();
        TERTIARY_FACTORY = new MediaComponentFactory();
    }

    /**
     * Runs only after end of stream. It computes how many input bytes have been consumed and
     * throws if that passes tailBytes; when the second argument is non-zero it also demands that
     * every byte was consumed.
     */
    public static void checkTailBytes(BitReader bitReader, int i6) {
        if (bitReader.endOfStream == 0) {
            return;
        }
        // bytePos*4 bytes were loaded, the last 8 of them still sit in the window, and consumed
        // window bits round up to bytes: bytePos 3 and bitCount 20 give 12 - 8 + 3 = 7.
        int i7 = (bitReader.bytePos << 2) + ((bitReader.bitCount + 7) >> 3) - 8;
        int i8 = bitReader.tailBytes;
        if (i7 > i8) {
            throw new ScanException(BufferPool.messagePrefix + NativeStrings.getInstance()
                    .decode("NDIxNTk5MjYwLDE4NjI5Mjc0MDksMTA1OTI3NTU2MSwxNTEyMjczNDc3LDE1MzExNDM3NDgsMjA1NTAzMjkzNCw5MjM1MzMzNTksNjM3NjA0MTM3"));
        }
        if (i6 != 0 && i7 != i8) {
            throw new ScanException(BufferPool.messagePrefix + NativeStrings.getInstance()
                    .decode("NTA2MDcyMDc1LDcwNTY0MzA0Nyw1ODk2Mjg5OTEsMzM4MDQzMTM5LDIxODQ2MDk1MSw1ODkzODc4NzYsMTg3OTA2OTU1OSwyMTAxODkzMjI0LDExMDczMDAxMzMsMzA3NDUyNDc2LDE4Njc3OTk4OA=="));
        }
    }

    // Shifts the next 32-bit word into the upper half of the bit window once the lower half is used up.
    public static void fillBitWindow(BitReader bitReader) {
        int i6 = bitReader.bitCount;
        // With bitCount 35 the low, used-up half is dropped, the window's old high half becomes
        // its low half, and bitCount drops to 3.
        if (i6 >= 32) {
            int[] iArr = bitReader.intBuffer;
            int i7 = bitReader.bytePos;
            bitReader.bytePos = i7 + 1;
            bitReader.bitBuffer = (((long) iArr[i7]) << 32) | (bitReader.bitBuffer >>> 32);
            bitReader.bitCount = i6 - 32;
        }
    }

    /**
     * Created on first call and reused afterwards; it is a separate object from INSTANCE and the
     * three preset factories.
     */
    public static MediaComponentFactory getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MediaComponentFactory();
        }
        return sharedInstance;
    }

    /**
     * Before end of stream the whole 1024-int buffer counts; after it, only ints covering
     * tailBytes rounded up, so tailBytes 10 gives 3 ints minus bytePos. The result can be negative
     * once reading has run past the data.
     */
    public static int availableInts(BitReader bitReader) {
        return (bitReader.endOfStream != 0 ? (bitReader.tailBytes + 3) >> 2 : 1024) - bitReader.bytePos;
    }

    public static void alignToByte(BitReader bitReader) {
        // Bits left to the next byte boundary: bitCount 13 gives 51 & 7 = 3, so three bits are
        // read and bitCount lands on 16.
        int i6 = (64 - bitReader.bitCount) & 7;
        if (i6 != 0) {
            // Padding bits before the boundary must be zero, otherwise the stream is rejected.
            if (readBits(bitReader, i6) != 0) {
                StringBuilder sb = new StringBuilder().append(BufferPool.messagePrefix);
                String s = android.support.v4.media.d_2.l(NativeStrings.getInstance(), new int[]{773259797, 1061696007, 341119314, 555620404, 1431836449, 1092564243, 1057501491, 637950079, 203888438, 791086088}, sb);
                throw new ScanException(s);
            }
        }
    }

    /**
     * Bits are taken from the low end upward, starting at bitCount. For a low byte of 10110110,
     * bitCount 2 and n 3, the result is 101 = 5 and bitCount becomes 5. Meaningful for n up to 31
     * while bitCount + n stays within 64.
     */
    public static int readBits(BitReader bitReader, int i6) {
        long j6 = bitReader.bitBuffer;
        int i7 = bitReader.bitCount;
        bitReader.bitCount = i7 + i6;
        return ((int) (j6 >>> i7)) & ((1 << i6) - 1);
    }

    // Moves the unread bytes to the front of the buffer and refills the rest from the input stream.
    public static void readBytes(BitReader bitReader) {
        int i6 = bitReader.bytePos;
        // Nothing is done while at least 9 unread ints remain.
        if (i6 <= 1015) {
            return;
        }
        // Once the input is exhausted, nothing is refilled; running more than two ints past the
        // available data is reported as an error.
        if (bitReader.endOfStream != 0) {
            if ((availableInts(bitReader) < -2 ? 1 : 0) != 0) {
                StringBuilder sb = new StringBuilder().append(BufferPool.messagePrefix);
                throw new ScanException(CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[]{32, 94, 73, 90, 11, 53, 47, 77, 38, 15, 6, 64, 69, 8, 4, 37, 127, 122, 55, 20, 118, 15, 66, 74, 0, 48, 33, 71, 117, 41, 5, 45, 5, 125, 18, 71, 29, 17, 99, 94, 46, 75, 117, 78, 1, 72}, sb));
            }
            return;
        }
        // Byte offset of the first unread int; its bytes and everything after are moved to the
        // front before refilling.
        int i7 = i6 << 2;
        byte[] bArr = bitReader.byteBuffer;
        int i8 = 4096 - i7;
        BufferPool.getInstance().getClass();
        System.arraycopy(bArr, i7, bArr, 0, i8);
        bitReader.bytePos = 0;
        while (true) {
            if (i8 >= 4096) {
                break;
            }
            BufferPool bufferPool = BufferPool.getInstance();
            InputStream inputStream = bitReader.input;
            byte[] bArr2 = bitReader.byteBuffer;
            bufferPool.getClass();
            int readBytes = BufferPool.readBytes(inputStream, bArr2, i8, 4096 - i8);
            // On end of input, tailBytes records the real byte count and 3 is added so the repack
            // below rounds a partial last word up. For example, 16 kept bytes plus 10 read give
            // tailBytes 26 and 7 ints, the last holding 2 real bytes.
            if (readBytes <= 0) {
                bitReader.endOfStream = 1;
                bitReader.tailBytes = i8;
                i8 += 3;
                break;
            }
            i8 += readBytes;
        }
        byte[] bArr3 = bitReader.byteBuffer;
        int i9 = i8 >> 2;
        int[] iArr = bitReader.intBuffer;
        // Byte 0 of each group of four becomes the lowest byte of the int, so the words are
        // little-endian.
        for (int i10 = 0; i10 < i9; i10++) {
            int i11 = i10 * 4;
            iArr[i10] = (bArr3[i11] & 255) | ((bArr3[i11 + 1] & 255) << 8) | ((bArr3[i11 + 2] & 255) << 16) | ((bArr3[i11 + 3] & 255) << 24);
        }
    }

    /**
     * Assembles the request parcel from the per-request config and the shared request
     * configuration. The test-device flag is true when this device's ad identifier is forced in
     * the request or listed in requestConfiguration.d. The caller class is the frame just above a
     * loadAd call on one of the listed ad classes, and it is kept only if it lies outside the
     * app's own package prefix.
     */
    public static zzl buildAdRequestParcel(Context context, AdRequestConfig other) {
        List list;
        boolean host;
        AdRequestConfig adRequestConfig = other;
        adRequestConfig.getClass();
        Set set = adRequestConfig.testDeviceIds;
        // An empty id set is passed on as null rather than an empty list.
        if (set.isEmpty()) {
            list = null;
        } else {
            list = Collections.unmodifiableList(new ArrayList(set));
        }
        com.google.android.gms.ads.o_2 requestConfiguration = (com.google.android.gms.ads.o_2) AdSettings.getInstance().requestConfiguration;
        AdStackInspector currentAdapter = AdModuleRegistry.instance.stackInspector;
        String adIdentifier = AdStackInspector.getAdIdentifier(context);
        if (!adRequestConfig.forcedTestDevices.contains(adIdentifier)) {
            requestConfiguration.getClass();
            host = new ArrayList(requestConfiguration.d).contains(adIdentifier);
        } else {
            host = true;
        }
        String Area = AdMobAdapter.class.getName();
        Bundle bundle = adRequestConfig.extras.getBundle(Area);
        Context applicationContext = context.getApplicationContext();
        String callerClass;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            // Finds the class that called loadAd on one of the SDK's ad classes.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int i1 = 0;
            while (true) {
                int i2 = i1 + 1;
                // The scan stops one frame early because a match needs the following frame to name
                // the caller.
                if (i2 >= stackTrace.length) {
                    callerClass = null;
                    break;
                }
                StackTraceElement element = stackTrace[i1];
                String className = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (AdStackInspector.AD_VIEW_CLASS.equalsIgnoreCase(className)
                        || AdStackInspector.AD_LOADER_CLASS.equalsIgnoreCase(className) || AdStackInspector.AD_MANAGER_VIEW_CLASS.equalsIgnoreCase(className)
                        || AdStackInspector.INTERSTITIAL_CLASS.equalsIgnoreCase(className) || AdStackInspector.REWARDED_CLASS.equalsIgnoreCase(className)
                        || AdStackInspector.APP_OPEN_CLASS.equalsIgnoreCase(className))) {
                    callerClass = stackTrace[i2].getClassName();
                    break;
                }
                i1 = i2;
            }
            if (packageName != null) {
                // Keeps at most the first three parts of the package name.
                StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    for (int i3 = 2; i3 > 0 && tokenizer.hasMoreElements(); i3--) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                    }
                    packageName = builder.toString();
                }
                // With package com.example.app.debug the prefix is com.example.app, so a caller in
                // com.example.app.ui is dropped while one in org.other.Lib is kept.
                if (callerClass == null || callerClass.contains(packageName)) {
                    callerClass = null;
                }
            } else {
                callerClass = null;
            }
        } else {
            callerClass = null;
        }
        boolean cancelled = adRequestConfig.designedForFamilies;
        com.google.android.gms.ads.o_2 requestConfiguration2 = (com.google.android.gms.ads.o_2) AdSettings.getInstance().requestConfiguration;
        int childTag = requestConfiguration2.a;
        // The request value and requestConfiguration.a are merged by taking the larger one.
        int maxVersion = Math.max(adRequestConfig.minVersion, childTag);
        String[] arr = new String[2];
        arr[0] = null;
        String blacklist = requestConfiguration2.c;
        arr[1] = blacklist == null ? "" : blacklist;
        List asList = Arrays.asList(arr);
        String max = (String) Collections.max(asList, new androidx.coordinatorlayout.widget.i_2(4));
        ArrayList editor = new ArrayList(adRequestConfig.categoryExclusions);
        return new zzl(8, -1L, bundle, -1, list, host, maxVersion, false, null, null, null, null, adRequestConfig.extras, adRequestConfig.contentUrl, Collections.unmodifiableList(new ArrayList(adRequestConfig.keywords)), null, callerClass, cancelled, null, requestConfiguration2.b, max, editor, adRequestConfig.requestAgent, null, requestConfiguration2.e.a, adRequestConfig.appInfo);
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webResult) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Exactly the four MIME types accepted by isMetadataFormat are supported; a null or any other
     * type throws IllegalArgumentException, so callers can check with isMetadataFormat first.
     */
    public final MetadataDecoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EmsgDecoder();
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-icy":
                    return new IcyDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(android.support.v4.media.d_2.z("Attempted to create decoder for unsupported MIME type: ", str));
    }

    /**
     * Takes the first decoder info listed for audio/raw and returns a new info carrying only its
     * name with fixed flags; null when none is listed.
     */
    public final AudioDecoderInfo findRawAudioDecoderInfo() {
        List list = DecoderUtil.getDecoderInfos("audio/raw", false, false);
        AudioDecoderInfo codecInfo = list.isEmpty() ? null : (AudioDecoderInfo) list.get(0);
        if (codecInfo == null) {
            return null;
        }
        return new AudioDecoderInfo(codecInfo.name, null, null, null, true, false, false);
    }

    @Override
    public final String[] getEmptyStringArray() {
        return EMPTY_STRINGS;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    public final boolean isMetadataFormat(Format format) {
        String str = format.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str);
    }
}
