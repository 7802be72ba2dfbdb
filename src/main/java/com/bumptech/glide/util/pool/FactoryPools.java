/*
 * Builds object pools that create a new instance whenever the backing pool is empty and run a
 * reset step on each instance as it is returned. acquire and release are wrapped so that objects
 * implementing Poolable have their state verifier marked not recycled on acquire and recycled on
 * release. List pools clear each list on release, while pools built through create(int, Factory)
 * use a reset that does nothing.
 */
package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools
{
  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>()
  {
    public void reset(@NonNull Object object) {}
  };
  
  @NonNull
  private static <T> Resetter<T> noOpResetter()
  {
    // One shared no-op instance serves every type parameter; the unchecked cast is harmless
    // because reset ignores its argument.
    return (Resetter<T>)NO_OP_RESETTER;
  }
  
  @NonNull
  public static <T> Pools.Pool<List<T>> listPool(int size)
  {
    return create(new Pools.SynchronizedPool(size), new Factory<List<T>>()
    {
      @NonNull
      public List<T> create() {
        return new ArrayList<>();
      }
    }, new Resetter<List<T>>()
    {
      public void reset(@NonNull List<T> object) {
        // Clearing on release means an acquired list always starts empty.
        object.clear();
      }
    });
  }
  
  @NonNull
  public static <T> Pools.Pool<List<T>> listPool() {
    // Uses a default capacity of 20 lists.
    return listPool(20);
  }
  
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> create(int size, @NonNull Factory<T> factory)
  {
    // SynchronizedPool lets several threads acquire and release concurrently.
    return create(new Pools.SynchronizedPool(size), factory);
  }
  
  @NonNull
  private static <T extends Poolable> Pools.Pool<T> create(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory)
  {
    return create(pool, factory, noOpResetter());
  }
  
  @NonNull
  private static <T> Pools.Pool<T> create(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter)
  {
    return new FactoryPool<>(pool, factory, resetter);
  }
  
  public static abstract interface Resetter<T>
  {
    public abstract void reset(@NonNull T object);
  }
  
  public static abstract interface Factory<T>
  {
    public abstract T create();
  }
  
  private static final class FactoryPool<T>
          implements Pools.Pool<T>
  {
    private final Factory<T> factory;
    private final Pools.Pool<T> pool;
    private final Resetter<T> resetter;
    
    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter)
    {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }
    
    public T acquire() {
      Object result = this.pool.acquire();
      // A null from the backing pool means it held no free instance, so the factory supplies one;
      // verbose logging records each such creation.
      if (result == null) {
        result = this.factory.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", 
            "Created new " + result.getClass());
        }
      }
      
      if ((result instanceof FactoryPools.Poolable)) {
        ((FactoryPools.Poolable)result).getStateVerifier().setRecycled(false);
      }
      return (T)result;
    }
    
    public boolean release(@NonNull T instance) {
      if ((instance instanceof FactoryPools.Poolable)) {
        ((FactoryPools.Poolable)instance).getStateVerifier().setRecycled(true);
      }
      // Reset runs before the instance is offered back. It still runs when the backing pool is
      // full and release returns false, in which case the instance is simply not kept.
      this.resetter.reset(instance);
      return this.pool.release(instance);
    }
  }
  
  public static abstract interface Poolable
  {
    @NonNull
    public abstract StateVerifier getStateVerifier();
  }
}
