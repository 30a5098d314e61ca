/*
 * Holds the state of one scrub gesture on the player. stopAt is called for each new position.
 * After a reset, its first call marks the tracker stopped and runs onStartCallback, then records
 * the position as lastStopPosition and passes it to the player; later calls only update
 * positionMs. resume returns early while isStopped is set. Otherwise it sends the latest position
 * to the player itself when no onStopCallback is set, then runs that callback if present. The
 * touch listener resets these fields before each gesture.
 */
package app.convert;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.Callable;

import r1.n1_2;

public final class PlaybackStateTracker
{
    public final ExoPlayer player;
    public boolean isReady;
    public long positionMs;
    public long lastStopPosition;
    public boolean pendingFlag;
    public boolean hasStarted;
    public boolean isStopped;
    public long bufferedMs;
    public Callable onStartCallback;
    public Callable onStopCallback;

    public PlaybackStateTracker(r1.g0_2 player)
    {
        this.player = player;
    }

    public final void stopAt(long millis)
    {
        if (!isStopped)
        {
            isStopped = true;
            Callable cb = onStartCallback;
            if (cb != null)
            {
                // A failing callback is printed and swallowed so the player calls below still run.
                try
                {
                    cb.call();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // bufferedMs is set from the controller's last position on touch down, so this extra
            // player call happens only when that exceeds 20000.
            if (bufferedMs > 20000L)
            {
                n1_2 pp = n1_2.d;
                r1.g0_2 g0v = (r1.g0_2) player;
                g0v.Z(pp);
            }
            ((r1.g0_2) player).X(false);
        }

        positionMs = millis;
        // Only the first position after a reset is sent to the player here; later moves just
        // record positionMs.
        if (!hasStarted)
        {
            hasStarted = true;
            lastStopPosition = millis;
            ExoPlayer p = player;
            ((k1.h_2) p).n(5, millis);
        }
    }

    public final void resume()
    {
        if (isStopped)
        {
            return;
        }

        isReady = false;
        n1_2 rp = n1_2.c;
        r1.g0_2 g0v = (r1.g0_2) player;
        g0v.Z(rp);

        // With no stop callback, the tracker passes positionMs to the player directly and records
        // it as lastStopPosition; with one, only that callback runs below.
        if (onStopCallback == null)
        {
            lastStopPosition = positionMs;
            ExoPlayer p = player;
            ((k1.h_2) p).n(5, positionMs);
            ((r1.g0_2) p).X(true);
        }

        Callable cb = onStopCallback;
        if (cb != null)
        {
            try
            {
                cb.call();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
