// Stand-in for androidx.media3.common.text.CueGroup (the app calls it m1.c_2)
package m1;

public class c_2 {
}
