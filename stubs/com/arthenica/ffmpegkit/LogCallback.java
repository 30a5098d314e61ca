// Stand-in for com.arthenica.ffmpegkit.LogCallback: receives every log line of every session.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void c(w4.e_2 log);
}
