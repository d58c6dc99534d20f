/*
 * H.264 byte-level helpers. findNalPrefixStart locates 00 00 01 start codes, optionally across
 * successive ranges through a caller-owned three-flag array. unescapeNalBytes removes
 * emulation-prevention bytes in place. parseSpsData and parseFrameSize read fields in bitstream
 * order through a NalBitReader. unescapeNalBytes reuses a static position buffer, so it runs under
 * LOCK.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public final class NalUnitUtil {
	
	public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};
	
	/**
	 * Indexed by aspect_ratio_idc in parseSpsData; an index past its end, other than 255, logs a
	 * warning and keeps the ratio at 1.
	 */
	public static final float[] ASPECT_RATIO_TABLE = new float[]{1.0f, 1.0f, 1.0909091f, 0.90909094f, 1.4545455f, 1.2121212f, 2.1818182f, 1.8181819f, 2.909091f, 2.4242425f, 1.6363636f, 1.3636364f, 1.939394f, 1.6161616f, 1.3333334f, 1.5f, 2.0f};
	
	public static final Object LOCK = new Object();
	
	/**
	 * Escape offsets reused across unescapeNalBytes calls; doubled when full, so it only grows,
	 * and touched only while LOCK is held.
	 */
	public static int[] escapePositions = new int[10];
	
	public static final class SpsData {
		public final int profileIdc;
		public final int width;
		public final int height;
		public final float pixelAspectRatio;
		public final boolean separateColourPlane;
		public final boolean frameMbsOnly;

		public final int log2MaxFrameNum;
		public final int picOrderCntType;
		public final int picOrderCntLsbBits;
		public final boolean deltaPicOrderAlwaysZero;

		public SpsData(int profileIdc, int width, int height, float pixelAspectRatio, boolean separateColourPlaneFlag, boolean frameMbsOnlyFlag, int log2MaxFrameNum, int picOrderCntType, int picOrderCntLsbBits, boolean deltaPicOrderAlwaysZeroFlag) {
			this.profileIdc = profileIdc;
			this.width = width;
			this.height = height;
			this.pixelAspectRatio = pixelAspectRatio;
			this.separateColourPlane = separateColourPlaneFlag;
			this.frameMbsOnly = frameMbsOnlyFlag;
			this.log2MaxFrameNum = log2MaxFrameNum;
			this.picOrderCntType = picOrderCntType;
			this.picOrderCntLsbBits = picOrderCntLsbBits;
			this.deltaPicOrderAlwaysZero = deltaPicOrderAlwaysZeroFlag;
		}
	}

	public static final class FrameSize {
		public final int width;
		public final int height;
		public final boolean frameMbsOnly;
		
		public FrameSize(int width, int height, boolean frameMbsOnly) {
			this.width = width;
			this.height = height;
			this.frameMbsOnly = frameMbsOnly;
		}
	}
	
	/**
	 * Drops any pending partial match once a start code is reported, so the next call starts
	 * fresh.
	 */
	public static void resetPrefixState(boolean[] prefixFlags) {
		prefixFlags[0] = false;
		prefixFlags[1] = false;
		prefixFlags[2] = false;
	}
	
	/**
	 * Returns the index of the first byte of a 00 00 01 in [offset, limit), or limit if none; a
	 * code begun in the previous range is reported before offset, e.g. offset - 2. Example:
	 * [5,0,0,1,7] with offset 0 and limit 5 probes index 2 (a zero, no match), then index 3, and
	 * returns 1.
	 */
	public static int findNalPrefixStart(byte[] dataArray, int offset, int limit, boolean[] prefixFlags) {
		int length = limit - offset;
		Assertions.checkArgument(length >= 0);
		// An empty range returns limit and leaves the flags as they are, so a pending match
		// survives.
		if (length == 0) {
			return limit;
		} else {
			if (prefixFlags != null) {
				// Flag 0 means the previous range ended in a full 00 00 01, which the loop never
				// reports because it stops before the last byte.
				if (prefixFlags[0]) {
					resetPrefixState(prefixFlags);
					return offset - 3;
				}
				if (length > 1 && prefixFlags[1] && dataArray[offset] == 1) {
					resetPrefixState(prefixFlags);
					return offset - 2;
				}
				if (length > 2 && prefixFlags[2] && dataArray[offset] == 0 && dataArray[offset + 1] == 1) {
					resetPrefixState(prefixFlags);
					return offset - 1;
				}
			}
			int endIndex = limit - 1;
			// Probes every third byte: any 00 00 01 covers a probe, and a probe other than 0 or 1
			// rules out a code covering it; otherwise the net step is one byte.
			for(int index = offset + 2; index < endIndex; index += 3) {
				if ((dataArray[index] & 254) == 0) {
					if (dataArray[index - 2] == 0 && dataArray[index - 1] == 0 && dataArray[index] == 1) {
						if (prefixFlags != null) {
							resetPrefixState(prefixFlags);
						}
						return index - 2;
					}
					index -= 2;
				}
			}
			// Records how the range ends: flag 0 for 00 00 01, flag 1 for 00 00, flag 2 for a
			// final 00. Short ranges chain the old flags, so a one-byte range [1] after one ending
			// 00 00 sets flag 0.
			if (prefixFlags != null) {
				prefixFlags[0] = length > 2 ?
							(dataArray[limit - 3] == 0 && dataArray[limit - 2] == 0 && dataArray[endIndex] == 1) :
							length == 2 ? (prefixFlags[2] && 
							dataArray[limit - 2] == 0 && 
							dataArray[endIndex] == 1) : prefixFlags[1] && 
							dataArray[endIndex] == 1;
				prefixFlags[1] = length > 1 ? (dataArray[limit - 2] == 0 && dataArray[endIndex] == 0) : (prefixFlags[2] && dataArray[endIndex] == 0);
				prefixFlags[2] = dataArray[endIndex] == 0;
			}
			return limit;
		}
	}
	
	/**
	 * Turns each 00 00 03 in data[0, length) into 00 00 and returns the new length. Example:
	 * [0,0,3,1] records position 0, becomes [0,0,1] and returns 3.
	 */
	public static int unescapeNalBytes(byte[] dataArray, int length) {
		synchronized(LOCK) {
			int positionCount = 0;
			int position = 0;
			
			while (position < length) {
				while (position < length - 2 && (dataArray[position] != 0 || dataArray[position + 1] != 0 || dataArray[position + 2] != 3)) {
					++ position;
				}
				// no escape sequence left before the end of the data
				if (position >= length - 2) {
					position = length;
				}
				if (position < length) {
					if (escapePositions.length <= positionCount) {
						escapePositions = Arrays.copyOf(escapePositions, escapePositions.length * 2);
					}
					escapePositions[positionCount ++] = position;
					position += 3;
				}
			}
			int unrelocatedBytes = length - positionCount;
			int escapedLength = 0;
			int copyStartPosition = 0;
			for(int i = 0; i < positionCount; ++ i) {
				int copyLength = escapePositions[i] - copyStartPosition;
				// Moves the run before this escape down to the write position, writes its two
				// zeros and skips three source bytes.
				System.arraycopy(dataArray, copyStartPosition, dataArray, escapedLength, copyLength);
				escapedLength += copyLength;
				dataArray[escapedLength ++] = 0;
				dataArray[escapedLength ++] = 0;
				copyStartPosition += copyLength + 3;
			}
			// Moves the bytes after the last escape down to close the gap.
			System.arraycopy(dataArray, copyStartPosition, dataArray, escapedLength, unrelocatedBytes - escapedLength);
			return unrelocatedBytes;
		}
	}
	
	/**
	 * Width and height are the two Exp-Golomb values as read, with none of parseSpsData's
	 * macroblock scaling or cropping.
	 */
	public static FrameSize parseFrameSize(byte[] dataArray, int startOffset, int limitOffset) {
		NalBitReader bitArray = new NalBitReader(dataArray, startOffset, limitOffset);

		bitArray.skipBits(8);
		int width = bitArray.readUnsignedExpGolomb();
		int height = bitArray.readUnsignedExpGolomb();
		bitArray.skipBits(1);
		boolean frameMbsOnly = bitArray.readBit();
		return new FrameSize(width, height, frameMbsOnly);
	}
	
	public static SpsData parseSpsData(byte[] data, int arrayOffset, int spsLength) {
		int picOrderCntLsbLength;
		boolean deltaPicOrderAlwaysZeroFlag;
		boolean separateColorPlane;
		NalBitReader bitArray = new NalBitReader(data, arrayOffset, spsLength);
		// Skips the NAL header byte; after profile_idc, the constraint flags and level_idc are
		// skipped as 16 bits.
		bitArray.skipBits(8);
		int profileIdc = bitArray.readBits(8);
		bitArray.skipBits(16);
		int spsId = bitArray.readUnsignedExpGolomb();
		int chromaFormatIdc;
		// Only these profiles carry chroma format, bit depth and scaling fields; others are taken
		// as chroma_format_idc 1 with no separate colour plane.
		if (profileIdc != 100 && profileIdc != 110 && profileIdc != 122 && profileIdc != 244 && profileIdc != 44 && profileIdc != 83 && profileIdc != 86 && profileIdc != 118 && profileIdc != 128 && profileIdc != 138) {
			chromaFormatIdc = 1;
			separateColorPlane = false;
		} else {
			chromaFormatIdc = bitArray.readUnsignedExpGolomb();
			separateColorPlane = chromaFormatIdc == 3 ? bitArray.readBit() : false;
			bitArray.readUnsignedExpGolomb();
			bitArray.readUnsignedExpGolomb();
			bitArray.skipBits(1);
			boolean scalingMatrixPresent = bitArray.readBit();
			if (scalingMatrixPresent) {
				// Eight scaling lists, or twelve for chroma_format_idc 3; the first six hold 16
				// entries, the rest 64.
				int limit = chromaFormatIdc != 3 ? 8 : 12;

				for(int i = 0; i < limit; ++i) {
					boolean scalingListPresent = bitArray.readBit();
					if (scalingListPresent) {
						int sizeOfScalingList = i < 6 ? 16 : 64;
						int nextScale = 8;
						int lastScale = 8;

						for(int j = 0; j < sizeOfScalingList; ++j) {
							// Deltas are read only while nextScale is non-zero. lastScale 8 and
							// delta -8 give (-8 + 8 + 256) % 256 = 0, which ends reads for that
							// list. The values are parsed only to advance the reader.
							if (nextScale != 0) {
								int deltaScale = bitArray.readSignedExpGolomb();
								nextScale = (deltaScale + lastScale + 256) % 256;
							}

							lastScale = nextScale == 0 ? lastScale : nextScale;
						}
					}
				}
			}
		}

		int log2MaxFrameNum = bitArray.readUnsignedExpGolomb() + 4;
		int picOrderCntType = bitArray.readUnsignedExpGolomb();
		if (picOrderCntType == 0) {
			picOrderCntLsbLength = bitArray.readUnsignedExpGolomb() + 4;
			deltaPicOrderAlwaysZeroFlag = false;
		} else if (picOrderCntType == 1) {
			deltaPicOrderAlwaysZeroFlag = bitArray.readBit();
			bitArray.readSignedExpGolomb();
			bitArray.readSignedExpGolomb();
			long numRefFramesInPicOrderCntCycle = bitArray.readUnsignedExpGolomb();

			for(int i = 0; (long)i < numRefFramesInPicOrderCntCycle; ++i) {
				bitArray.readUnsignedExpGolomb();
			}
			picOrderCntLsbLength = 0;
		} else {
			picOrderCntLsbLength = 0;
			deltaPicOrderAlwaysZeroFlag = false;
		}

		bitArray.readUnsignedExpGolomb();
		bitArray.skipBits(1);
		int picWidthInMbs = bitArray.readUnsignedExpGolomb() + 1;
		int picHeightInMapUnits = bitArray.readUnsignedExpGolomb() + 1;
		int frameMbsOnly = bitArray.readBit() ? 1 : 0;
		// Without frame_mbs_only each map unit spans two macroblock rows: 34 units with
		// frameMbsOnly 0 give 68 rows, which is 1088 pixels before cropping.
		int frameHeightInMbs = (2 - frameMbsOnly) * picHeightInMapUnits;
		if (frameMbsOnly == 0) {
			bitArray.skipBits(1);
		}

		bitArray.skipBits(1);
		int frameWidth = picWidthInMbs * 16;
		int frameHeight = frameHeightInMbs * 16;
		boolean frameCroppingFlag = bitArray.readBit();
		if (frameCroppingFlag) {
			int frameCropLeftOffset = bitArray.readUnsignedExpGolomb();
			int frameCropRightOffset = bitArray.readUnsignedExpGolomb();
			int frameCropTopOffset = bitArray.readUnsignedExpGolomb();
			int frameCropBottomOffset = bitArray.readUnsignedExpGolomb();
			int cropUnitX;
			int cropUnitY;
			// Crop offsets count chroma samples: a progressive 4:2:0 frame 1088 high with bottom
			// offset 4 uses cropUnitY 2 and becomes 1080.
			if (chromaFormatIdc == 0) {
				cropUnitX = 1;
				cropUnitY = 2 - frameMbsOnly;
			} else {
				cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
				cropUnitY = chromaFormatIdc == 1 ? 2 : 1;
				cropUnitY *= 2 - frameMbsOnly;
			}

			frameWidth -= (frameCropLeftOffset + frameCropRightOffset) * cropUnitX;
			frameHeight -= (frameCropTopOffset + frameCropBottomOffset) * cropUnitY;
		}

		boolean vuiParametersPresent = bitArray.readBit();
		float pixelWidthHeightRatio = 1.0F;
		if (vuiParametersPresent) {
			boolean aspectRatioInfoPresent = bitArray.readBit();
			if (aspectRatioInfoPresent) {
				int aspectRatioIdc = bitArray.readBits(8);
				int sarWidth;
				int sarHeight;
				// 255 means an explicit 16-bit sample aspect ratio; a zero part keeps the ratio at
				// 1.
				if (aspectRatioIdc == 255) {
					sarWidth = bitArray.readBits(16);
					sarHeight = bitArray.readBits(16);
					if (sarWidth != 0 && sarHeight != 0) {
						pixelWidthHeightRatio = (float)sarWidth / (float)sarHeight;
					}
				} else if (aspectRatioIdc < ASPECT_RATIO_TABLE.length) {
					pixelWidthHeightRatio = ASPECT_RATIO_TABLE[aspectRatioIdc];
				} else {
					Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: " + aspectRatioIdc);
				}
			}
		}

		return new SpsData(profileIdc, frameWidth, frameHeight, pixelWidthHeightRatio, separateColorPlane, frameMbsOnly != 0, log2MaxFrameNum, picOrderCntType, picOrderCntLsbLength, deltaPicOrderAlwaysZeroFlag);
	}
}
