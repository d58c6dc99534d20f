/*
 * Reads a byte range of a local file. open seeks to the DataSpec position and fixes how many bytes
 * may be read, read hands out at most that many and counts them down, and close releases the file.
 * The listener is told when a transfer starts, after each positive read and when it ends, and
 * IOExceptions reach callers wrapped as FileDataSourceException. open must come before read,
 * because read uses the file that open sets.
 */
package unnamed;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link DataSource3} for reading from a local file.
 */
public final class FileDataSource implements DataSource3 {

  /**
   * Thrown when IOException is encountered when reading from a local file.
   */
  public static class FileDataSourceException extends IOException {

    public FileDataSourceException(IOException cause) {
      super(cause);
    }

  }

  public final TransferListener<? super FileDataSource> listener;

  /**
   * These fields are set by open and reset by close; opened records that onTransferStart was sent,
   * so onTransferEnd is sent at most once per open.
   */
  public RandomAccessFile file;
  public Uri uri;
  public long bytesRemaining;
  public boolean opened;

  /**
   * Instantiates a new file data source.
   * <p>
   * @param listener An optional listener.
   */
  public FileDataSource(TransferListener<? super FileDataSource> listener) {
    this.listener = listener;
  }

  @Override
  public long open(DataSpec dataSpec) throws FileDataSourceException {
    try {
      uri = dataSpec.uri;
      file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
      file.seek(dataSpec.position);
      // A length of -1 means read to the end of the file: position 100 in a 1000-byte file leaves
      // 900 bytes. A position past the end gives a negative count, which is reported as
      // EOFException.
      bytesRemaining = dataSpec.length == -1L ? file.length() - dataSpec.position
          : dataSpec.length;
      if (bytesRemaining < 0) {
        throw new EOFException();
      }
    } catch (IOException e) {
      throw new FileDataSourceException(e);
    }
    // opened is set and the start event sent only after setup succeeds, so a failed open sends no
    // start event.
    opened = true;
    if (listener != null) {
      listener.onTransferStart(this, dataSpec);
    }
    return bytesRemaining;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws FileDataSourceException {
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new FileDataSourceException(e);
    } finally {
      // The finally block clears the file and ends the transfer even when closing throws, so close
      // also works after a failed open or a second time.
      file = null;
      if (opened) {
        opened = false;
        if (listener != null) {
          listener.onTransferEnd(this);
        }
      }
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    } else {
      int bytesRead;
      try {
        // The request is capped at bytesRemaining; the smaller value fits in an int because
        // readLength is an int.
        bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
      } catch (IOException e) {
        throw new FileDataSourceException(e);
      }
      // When RandomAccessFile returns -1 at its end, that value is returned without changing the
      // count or calling the listener.
      if (bytesRead > 0) {
        bytesRemaining -= bytesRead;
        if (listener != null) {
          listener.onBytesTransferred(this, bytesRead);
        }
      }
      return bytesRead;
    }
  }

}
