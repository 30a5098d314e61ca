// Stand-in for Gson's UnsafeAllocator holder; hands on to com.google.gson.internal.UnsafeAllocator
package reflect;

import com.google.gson.internal.UnsafeAllocator;

public final class UnsafeAllocation {
    public static final UnsafeAllocator allocator = UnsafeAllocator.INSTANCE;
}
