// Stand-in for com.bumptech.glide.load.data.DataFetcher (the app calls it
// com.bumptech.glide.load.data.e_2): opens the data of one model.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface e_2 {
    /** loadData: the opened data (an InputStream or a ParcelFileDescriptor) */
    Object load() throws IOException;

    void cleanup();

    void cancel();

    Class getDataClass();
}
