/*
 * Turns progress points into line segments drawn on a Canvas. onProgress appends x,y pairs to a
 * fixed float buffer, every four floats make one segment, and the buffer is drawn when it is full
 * and on onStop. Without a shared Paint, colors must be set, since that path reads it without a
 * null check.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineBatcher implements ProgressCallback {

    /**
     * The length must be even, or the second write of a pair overruns the buffer. With a length of
     * 6, each full flush draws one line and drops the last pair.
     */
    public final float[] points;

    public int pointCount;

    public PaintFactory paintFactory;
    public Canvas canvas;
    public LineColors colors;

    public LineBatcher(int pointBufferSize) {
        points = new float[pointBufferSize];
    }

    @Override
    public void onStart() {
        pointCount = 0;
    }

    @Override
    public void onProgress(long x, long y) {
        points[pointCount++] = x;
        points[pointCount++] = y;

        if (pointCount >= points.length) {
            drawBufferedLines();
        }
    }

    @Override
    public void onStop() {
        drawBufferedLines();
    }

    public final void clearColorIndex() {
        if (colors != null) {
            colors.index = 0;
        }
    }

    public final void drawBufferedLines() {
        if (pointCount > 0) {
            // Trailing floats that do not make a full segment are ignored. With pointCount 2, no
            // line is drawn and only the color index is cleared.
            final int lineCount = pointCount / 4;
            if (lineCount == 0) {
                clearColorIndex();
            } else {
                final float[] lines = points;
                Paint cachedPaint = paintFactory.getSharedPaint();

                if (cachedPaint != null) {
                    //One shared Paint: drop zero-length lines and draw the rest in one call
                    int writePointer = 0;
                    // Segments of nonzero length are moved in place toward the front. For segments
                    // A, zero, B, segment B moves to floats 4-7 and writePointer ends at 8, the
                    // float count that drawLines expects.
                    for (int readPointer = 0; readPointer < lineCount * 4; readPointer += 4) {
                        final float x0 = lines[readPointer];
                        final float y0 = lines[readPointer + 1];
                        final float x1 = lines[readPointer + 2];
                        final float y1 = lines[readPointer + 3];
                        if (x0 != x1 || y0 != y1) {
                            if (readPointer != writePointer) {
                                System.arraycopy(lines, readPointer, lines, writePointer, 4);
                            }
                            writePointer += 4;
                        }
                    }

                    if (writePointer > 0) {
                        canvas.drawLines(lines, 0, writePointer, cachedPaint);
                    }

                    clearColorIndex();
                } else {
                    //No shared Paint: get a Paint for each line from its color
                    for (int pointer = 0; pointer < lineCount * 4; pointer += 4) {
                        final float x0 = lines[pointer];
                        final float y0 = lines[pointer + 1];
                        final float x1 = lines[pointer + 2];
                        final float y1 = lines[pointer + 3];

                        if (x0 != x1 || y0 != y1) {
                            // pointer / 2 is the index of the segment's start point, so the
                            // segment at floats 8-11 takes colors.values[4].
                            int color = colors.values[pointer / 2];
                            Paint paint = paintFactory.getPaint(color, x0, y0, x1, y1);
                            canvas.drawLine(x0, y0, x1, y1, paint);
                        }
                    }

                    clearColorIndex();
                }
            }
        }

        // The count is reset even when nothing was drawn, so leftover floats never carry into the
        // next batch.
        pointCount = 0;
    }
}
