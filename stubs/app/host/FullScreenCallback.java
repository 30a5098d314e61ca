// Stand-in for the library listener type TypedDelegate.fail casts to (an AlertController callback)
package app.host;

public class FullScreenCallback {
}
