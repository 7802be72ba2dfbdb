/*
 * Wraps another InputStream so that read and skip failures are recorded instead of thrown. A
 * caller obtains a wrapper from a shared pool and reads from it as from any stream. Afterwards it
 * checks getException, then calls release to return the wrapper to the pool. Pool access is
 * guarded by synchronizing on the pool, and each wrapper's fields are cleared on release and
 * replaced on obtain.
 */
package com.bumptech.glide.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class ExceptionCatchingInputStream extends InputStream
{
  /**
   * Shared by all threads; every access below locks on this queue.
   */
  private static final Queue<ExceptionCatchingInputStream> POOL = Util.createQueue(0);
  private InputStream inputStream;
  private IOException exception;
  
  ExceptionCatchingInputStream()
  {
  }
  
  void setInputStream(@NonNull InputStream inputStream) { this.inputStream = inputStream; }
  
  public int available() throws IOException
  {
    return this.inputStream.available();
  }
  
  public void close() throws IOException
  {
    this.inputStream.close();
  }
  
  @Nullable
  public IOException getException() { return this.exception; }
  
  public void release()
  {
    // Both fields are cleared before pooling, so a reused wrapper never reports an earlier
    // stream's exception. After release this instance must not be read from, because the wrapped
    // stream is null.
    this.exception = null;
    this.inputStream = null;
    synchronized (POOL)
    {
      POOL.offer(this);
    }
  }
  
  public void mark(int readLimit)
  {
    this.inputStream.mark(readLimit);
  }
  
  public boolean markSupported()
  {
    return this.inputStream.markSupported();
  }
  
  public int read(byte[] buffer)
  {
    try
    {
      return this.inputStream.read(buffer);
    } catch (IOException e) {
      // The IOException is kept rather than propagated, and -1 reports end of stream, so a caller
      // that stops at -1 must consult getException to tell a failure from a real end.
      this.exception = e;
    }
    return -1;
  }
  
  public synchronized void reset()
          throws IOException
  {
    this.inputStream.reset();
  }
  
  public long skip(long byteCount)
  {
    try
    {
      return this.inputStream.skip(byteCount);
    } catch (IOException e) {
      // A failed skip reports zero bytes skipped.
      this.exception = e;
    }
    return 0L;
  }
  
  public int read(byte[] buffer, int byteOffset, int byteCount)
  {
    try
    {
      return this.inputStream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.exception = e;
    }
    return -1;
  }
  
  public int read()
  {
    try
    {
      return this.inputStream.read();
    } catch (IOException e) {
      this.exception = e;
    }
    return -1;
  }
  
  @NonNull
  public static ExceptionCatchingInputStream obtain(@NonNull InputStream other)
  {
    ExceptionCatchingInputStream result;
    synchronized (POOL)
    {
      result = POOL.poll();
    }
    
    // An empty pool makes poll return null, so a fresh wrapper is built.
    if (result == null) {
      result = new ExceptionCatchingInputStream();
    }
    result.setInputStream(other);
    return result;
  }
}
