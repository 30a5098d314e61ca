// Stand-in for androidx.appcompat.view.ActionMode as an ActionBar creates it (startActionMode)
package actionmode;

public class ModeController {
}
