// Stand-in for the transport runtime's Clock (the app calls it app.clock.ClockSource).
package app.clock;

public interface ClockSource {
    long getTime();
}
