// Stand-in for androidx.emoji2.text.EmojiCompat.InitCallback (the app calls it a1.FullScreenCallback):
// told once whether emoji loading succeeded.
package a1;

public abstract class FullScreenCallback {
    public void onInitialized() {
    }

    public void onFailed() {
    }
}
