/*
 * Builds an audio fingerprint: processSamples turns 16 kHz 16-bit samples into spectral peaks
 * grouped by frequency band, and buildSignature packs those peaks with a header and CRC into a
 * binary blob that getSignatureString Base64-encodes. The untyped fields hold analysis state whose
 * meaning depends on the constructor mode, and peaks accumulate in the ProgressStats kept in
 * state. processSamples must run before buildSignature, and both need a mode-2 instance. The other
 * modes only wrap a MediaCodec.CryptoInfo for a media input buffer.
 */
package app.signature;

import android.media.MediaCodec;
import android.util.Base64;

import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.qr0;

import app.encoding.WindowTable;

import fft.RealFft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.CRC32;

import platform.Platform;

import util.nativestrings.NativeStrings;

import signature.EntryMerger;
import signature.FrequencyBand;
import signature.SignatureEntry;

import stats.ProgressStats;

import util.IndexedFunction;

import app.work.MultiTypeWrapper;

/**
 * Either holds crypto info for a media buffer, or builds a binary signature from
 * 16 kHz PCM audio in 128-sample blocks with a 2048-point FFT.
 */
public final class SignatureBuilder {
	/**
	 * In mode 2, historyPos, ringPos and spectraPos are ring indexes masked to 256 or 2048
	 * entries, and frameCount counts the 128-sample blocks analysed so far.
	 */
	public int historyPos;
	public int frameCount;
	public int ringPos;
	public int spectraPos;
	public Object sampleRing;
	public Object windowBuf;
	public Object spectra;
	public Object filter;
	/**
	 * In mode 2, state is the ProgressStats that collects rate, count and peaks, and cryptoInfo is
	 * the history of spread-maximum spectra; in the other modes they hold the CryptoInfo and its
	 * wrapper, or null below API level 24.
	 */
	public final Object state;
	public final Object cryptoInfo;

    // Mode 2 sets up signature analysis; every other mode only holds a CryptoInfo.
    public SignatureBuilder(int mode) {
        if (mode == 2) {
            this.sampleRing = new short[2048];
            this.ringPos = 0;
            this.windowBuf = new float[2048];
            this.spectra = new float[256][1025];
            this.spectraPos = 0;

            this.filter = new RealFft();

            this.cryptoInfo = new float[256][1025];
            this.historyPos = 0;
            this.frameCount = 0;

            this.state = new ProgressStats(6);
        } else if (mode == 1) {
            MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
            this.cryptoInfo = info;
            this.state = qk0.a >= 24 ? new qr0(info) : null;
        } else {
            MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
            this.cryptoInfo = info;
            this.state = Platform.sdkInt >= 24 ? new MultiTypeWrapper(info, 0) : null;
        }
    }

    // --- Binary signature serialization ---

    public final byte[] buildSignature() throws Exception {
        ByteBuffer buf = ByteBuffer.allocate(100000);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The header is 14 little-endian ints (56 bytes); the zeros at offsets 4, 8 and 52 are
        // placeholders, filled with the CRC and sizes at the end.
        buf.putInt(-889313920);
        buf.putInt(0);
		buf.putInt(0);
        buf.putInt(-1810785280);
        buf.putInt(0);
		buf.putInt(0);
        buf.putInt(0);
        ProgressStats st = (ProgressStats) this.state;
        int sampleRateCode = switch (st.sampleRate) {
            case 8000  -> 1;
            case 11025 -> 2;
            case 16000 -> 3;
            case 32000 -> 4;
            case 44100 -> 5;
            case 48000 -> 6;
            default -> throw new Exception(NativeStrings.getInstance().decodeBytes(new byte[]{57, 101, 47, 22, 40, 11, 6, 33, 3, 27, 23, 6, 3, 51, 35, 2, 2, 94, 111, 5, 121, 27}));
        };

        // The rate code goes in the top 5 bits: 16000 gives 3 << 27 = 402653184.
        buf.putInt(sampleRateCode << 27);
        buf.putInt(0);
		buf.putInt(0);

        // The sample count is extended by 0.24 s of audio: at 16000 Hz that is 3840 samples, so
        // 160000 samples are written as 163840.
        int tailSamples = (int) ((st.sampleRate * 0.24));
		int duration = st.sampleCount + tailSamples;
        buf.putInt(duration);

        buf.putInt(8126464);
        buf.putInt(1073741824);
        buf.putInt(0);

        // Bands are sorted by key and collected into a LinkedHashMap so that they are written in
        // that order.
        LinkedHashMap<FrequencyBand, List<SignatureEntry>> sorted = (LinkedHashMap)
                ((HashMap<FrequencyBand, List<SignatureEntry>>) st.peaks)
                        .entrySet()
                        .stream()
                        .sorted(Map.Entry.comparingByKey())
                        .collect(Collectors.toMap(
                                new IndexedFunction(3),
                                new IndexedFunction(4),
                                new EntryMerger(),
                                LinkedHashMap::new
                        ));

        for (Map.Entry<FrequencyBand, List<SignatureEntry>> entry : sorted.entrySet()) {
            ByteBuffer buffer = ByteBuffer.allocate(15000);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int previousOffset = 0;
            for (SignatureEntry signatureEntry : entry.getValue()) {
                // A gap of 255 frames or more does not fit the one-byte delta, and 0xFF marks an
                // absolute offset instead: offsets 10 then 300 are written as delta 10, then 0xFF,
                // int 300 and delta 0.
                if (signatureEntry.offset - previousOffset >= 255) {
                    buffer.put((byte) -1);
                    buffer.putInt(signatureEntry.offset);
                    previousOffset = signatureEntry.offset;
                }
                buffer.put((byte) (signatureEntry.offset - previousOffset));
                // Each entry takes 5 bytes: the delta, then magnitude and frequency, both
                // truncated to 16 bits.
                buffer.putShort((short) signatureEntry.magnitude);
                buffer.putShort((short) signatureEntry.frequency);
                previousOffset = signatureEntry.offset;
            }
			int position = buffer.position();
            byte[] bytes = new byte[position];
            System.arraycopy(buffer.array(), 0, bytes, 0, position);
            // Each band block is a tag derived from the band's ordinal, its byte length, the
            // bytes, then zero padding to a 4-byte boundary: 13 bytes get 3 padding bytes, 12 get
            // none.
            buf.putInt(0x60030040 + entry.getKey().ordinal());
            buf.putInt(bytes.length);
            buf.put(bytes, 0, bytes.length);
            int padding = (4 - bytes.length % 4) % 4;
            for (int i = 0; i < padding; i++) {
                buf.put((byte) 0);
            }
        }

        int size = buf.position();
        int frameSize = size - 48;
        // The size after the first 48 bytes goes in both size slots before the CRC is taken over
        // everything from offset 8, so the CRC covers those sizes; taking it earlier would leave
        // it stale.
        buf.putInt(8, frameSize);
        buf.putInt(52, frameSize);
        CRC32 crc = new CRC32();
        crc.update(buf.array(), 8, size - 8);
        buf.putInt(4, (int) crc.getValue());
        buf.position(0);

        byte[] result = new byte[size];
        System.arraycopy(buf.array(), 0, result, 0, size);
        return result;
    }

    /**
     * Returns a fixed prefix plus the signature in Base64 with flag 2 (NO_WRAP, no line breaks);
     * any exception, such as a sample rate with no code, returns a fixed fallback string instead.
     */
    public final String getSignatureString() {
        try {
            return NativeStrings.getInstance().decodeString("NzkwOTU3MzM3LDE5NjM1OTU1NTMsODU5NzIwNzYyLDE1MTIyNzAwODQsMTQ1MjMwNyw1NDM4ODk5ODMsNjA0OTYzODcyLDk1NzY5OTk0OCw0MjM3NzY2MjUsMTU4MjY5NDUxMCwxNDY3ODMxMTI1LDEwMDkzMjc2NDMsOTI4NjQ2MTkz") + Base64.encodeToString(buildSignature(), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return NativeStrings.getInstance().decodeInts(new int[]{590167083, 443029042, 539296322});
        }
    }

	/**
	 * The rate, count and peak map are reset on each call, but the ring buffers and frameCount
	 * carry over, so a second call continues the same analysis and its offsets keep counting from
	 * the first call.
	 */
	public final void processSamples(short[] samples) {
        ProgressStats st = (ProgressStats) state;
		st.sampleRate = 16000;
		st.sampleCount = samples.length;
		st.peaks = new HashMap<>();

		int offset = 0;
		// Only full 128-sample blocks are analysed: a trailing partial block runs past the array
		// end and is caught and skipped, so 1000 samples give 7 blocks and drop the last 104.
		while (offset < samples.length) {
			short[] block = new short[128];
			int j = 0;
			int status = 0;
			try {
				while (j < 128) {
					block[j] = samples[offset + j];
					j++;
				}
			} catch (Exception e) {
				status = -1;
			}
			offset += 128;

			if (status == -1) continue;

			System.arraycopy(block, 0, (short[]) sampleRing, ringPos, 128);
			// After the write, ringPos points at the oldest sample, so the window loop below reads
			// the last 2048 samples from oldest to newest; & 0x7ff wraps modulo 2048.
			ringPos = (ringPos + 128) & 0x7ff;

			for (int pos = 0; pos <= 2047; pos++) {
				float sample = ((short[])sampleRing)[(ringPos + pos) & 0x7ff];
				float weighted = (float) (sample * WindowTable.windowCoefficients[pos]);
				((float[])windowBuf)[pos] = weighted;
			}

			float sample1 = ((float[])windowBuf)[0];
			float sample2 = ((float[])windowBuf)[1];
			((RealFft) filter).forward((float[])windowBuf, 0);

			// The in-place FFT output is read as packed halves: index 0 holds the DC term and
			// index 1 the Nyquist term, both real, and every other bin k has its real and
			// imaginary parts at 2k and 2k+1. Power is divided by 131072 and floored at 1e-10 so
			// the logs below stay finite.
			float[] magnitudes = ((float[][])spectra)[spectraPos];
			for (int bin = 0; bin < 1025; bin++) {
				if (bin == 0) {
					double mag = Math.pow(((float[])windowBuf)[bin * 2], 2.0);
					double mag2 = Math.pow(0.0, 2.0);
					magnitudes[bin] = (float) Math.max((mag + mag2) / 131072.0, 1.0E-10);
				} else if (bin == 1024) {
					double mag = Math.pow(((float[])windowBuf)[1], 2.0);
					double mag2 = Math.pow(0.0, 2.0);
					magnitudes[bin] = (float) Math.max((mag + mag2) / 131072.0, 1.0E-10);
				} else {
					double mag = Math.pow(((float[])windowBuf)[bin * 2], 2.0);
					double mag2 = Math.pow(((float[])windowBuf)[bin * 2 + 1], 2.0);
					magnitudes[bin] = (float) Math.max((mag + mag2) / 131072.0, 1.0E-10);
				}
			}
			// spectraPos now points one past the frame just written, which is why the latest
			// spectrum is read at spectraPos - 1.
			spectraPos = (spectraPos + 1) & 0xff;

			float[] prevSpectrum = ((float[][])spectra)[(spectraPos - 1) & 0xff];
			float[] history = ((float[][])cryptoInfo)[historyPos];
			System.arraycopy(prevSpectrum, 0, history, 0, prevSpectrum.length);

			// Spreads in frequency: each bin becomes the maximum of itself and the next two bins;
			// going upward works because k+1 and k+2 are still unmodified when bin k is updated.
			for (int k = 0; k <= 1022; k++) {
				history[k] = Math.max(history[k], Math.max(history[k + 1], history[k + 2]));
			}

			// Spreads in time: the row is also max-merged into the rows 1, 3 and 6 frames back, so
			// each of those rows comes to cover later frames as well.
			for (int k = 0; k <= 1024; k++) {
				int[] offsets = {1, 3, 6};
				for (int off : offsets) {
					int idx = (historyPos - off) & 0xff;
					float[] spec = ((float[][])cryptoInfo)[idx];
					spec[k] = Math.max(spec[k], history[k]);
				}
			}

			historyPos = (historyPos + 1) & 0xff;
			frameCount++;

			// Peaks are judged 46 frames late so that enough later frames have been spread into
			// the history; t is the frame index of the spectrum being checked.
			if (frameCount >= 46) {
				float[] spectrum = ((float[][])spectra)[(spectraPos - 46) & 0xff];
				int t = frameCount - 46;
				int historyIdx = (historyPos - 49) & 0xff;
				float[] maxHistory = ((float[][])cryptoInfo)[historyIdx];

				// 10..1014 keeps bin-10 and bin+8 inside 0..1024.
				for (int bin = 10; bin <= 1014; bin++) {
					// The floor 0.015625 is 1/64; a peak must also reach the spread maximum stored
					// at bin - 1, which covers bins bin-1 to bin+1.
					if (spectrum[bin] < 0.015625F) continue;
					if (spectrum[bin] < maxHistory[bin - 1]) continue;

					int[] surroundOffsets = {-10, -7, -4, -3, 1, 2, 5, 8};
					double maxNearby = 0.0;
					for (int off : surroundOffsets) {
						maxNearby = Math.max(maxNearby, maxHistory[bin + off]);
					}

					if (spectrum[bin] <= maxNearby) continue;

					// Also compare against the same bin in surrounding frames.
					int[] historyOffsets = {-53, -45, 165, 172, 179, 186, 193, 200, 214, 221, 228, 235, 242, 249};
					// Offsets wrap modulo 256, so 165 is 91 rows back and 249 is 7 rows back;
					// reading bin - 1 again picks up each row's spread maximum around this bin.
					for (int off : historyOffsets) {
						int idx = (historyPos + off) & 0xff;
						maxNearby = Math.max(maxNearby, ((float[][])cryptoInfo)[idx][bin - 1]);
					}

					if (spectrum[bin] <= maxNearby) continue;

					// Parabolic interpolation over the log magnitudes of bins bin-1, bin and bin+1
					// gives the frequency in 1/64-bin units. Equal neighbours give exactly bin*64.
					double logVal0 = Math.log(spectrum[bin]);
					// The stored magnitude is ln(max(x, 1/64)) * 1477.3 + 6144, which is about 0
					// at the 1/64 floor because ln(1/64) is about -4.159.
					double logVal1 = Math.log(Math.max(spectrum[bin], 0.015625)) * 1477.3 + 6144.0;
					double logVal2 = Math.log(spectrum[bin - 1]);
					double logVal3 = Math.log(Math.max(spectrum[bin - 1], 0.015625)) * 1477.3 + 6144.0;
					double logVal4 = Math.log(spectrum[bin + 1]);
					double logVal5 = Math.log(Math.max(spectrum[bin + 1], 0.015625)) * 1477.3 + 6144.0;
					int logVal6 = (int) (bin * 64 + (logVal5 - logVal3) * 32.0 / (logVal1 * 2.0 - logVal3 - logVal5));

					// 0.1220703125 is 16000 / 2048 / 64, the width in Hz of a 1/64 bin: bin 100
					// with equal neighbours gives 6400, or 781.25 Hz, which falls in the 520-1450
					// band.
					double freq = logVal6 * 0.1220703125;
					FrequencyBand band = null;

					if (freq >= 250.0 && freq <= 519.0) band = FrequencyBand._250_520;
					else if (freq >= 520.0 && freq <= 1449.0) band = FrequencyBand._520_1450;
					else if (freq >= 1450.0 && freq <= 3499.0) band = FrequencyBand._1450_3500;
					else if (freq >= 3500.0 && freq <= 5500.0) band = FrequencyBand._3500_5500;

					// Peaks outside 250-5500 Hz get no band and are dropped; the rest are appended
					// in frame order, which the delta encoding in buildSignature relies on.
					if (band != null) {
						HashMap<FrequencyBand, List<SignatureEntry>> peaks = (HashMap<FrequencyBand, List<SignatureEntry>>) st.peaks;
						if (!peaks.containsKey(band)) {
							peaks.put(band, new ArrayList<>());
						}
						SignatureEntry sigEntry = new SignatureEntry();
						sigEntry.offset = t;
						sigEntry.magnitude = (int) logVal1;
						sigEntry.frequency = logVal6;
						sigEntry.sampleRate = 16000;
						peaks.get(band).add(sigEntry);
					}
				}
			}
		}
	}
}
