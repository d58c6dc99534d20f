/*
 * Parses an HEVC decoder configuration record into codec-specific data: one buffer with every NAL
 * unit from the record's arrays, each preceded by the NAL start code, plus the size of the NAL
 * unit length field. parse passes over the arrays twice, first to total the output size and then
 * to copy the bytes, and rewinds to the first array between the passes.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.Collections;
import java.util.List;

public final class HevcConfig
{
    public final List<byte[]> nalUnits;
    public final int nalUnitLengthSize;

    public HevcConfig(List<byte[]> nalUnits, int nalUnitLengthSize)
    {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
    }

    public static HevcConfig parse(ParsableByteArray data) throws ParserException
    {
        try
        {
            // The first 21 bytes are skipped unread; the low two bits of the next byte give the
            // length size minus one.
            data.skipBytes(21);
            int lengthSizeMinusOne = data.readUnsignedByte() & 3;
            int numberOfArrays = data.readUnsignedByte();
            int csdLength = 0;
            // Saved so that the copying pass can reread the arrays after the sizing pass has moved
            // past them.
            int csdStartPosition = data.getPosition();
            for (int i = 0; i < numberOfArrays; ++i)
            {
                // One byte before each array's unit count is skipped unread in both passes.
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; ++j)
                {
                    int nalUnitLength = data.readUnsignedShort();
                    // Each unit needs its length plus 4 bytes for the start code, so units of 20
                    // and 8 bytes need 36 bytes.
                    csdLength += 4 + nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            data.setPosition(csdStartPosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; ++i)
            {
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; ++j)
                {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition,
                            NalUnitUtil.NAL_START_CODE.length);
                    bufferPosition += NalUnitUtil.NAL_START_CODE.length;
                    // The bytes are copied straight from the backing array at the current position
                    // and then skipped, because the copy does not move the reader.
                    System.arraycopy(data.getData(), data.getPosition(), buffer, bufferPosition, nalUnitLength);
                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // With no units the list is null rather than empty; the length size ends up between 1
            // and 4.
            return new HevcConfig(csdLength == 0 ? null : Collections.singletonList(buffer),
                    lengthSizeMinusOne + 1);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Reading past the end of a truncated record raises ArrayIndexOutOfBoundsException,
            // which is rethrown as ParserException.
            throw new ParserException("Error parsing HEVC config", e);
        }
    }
}
