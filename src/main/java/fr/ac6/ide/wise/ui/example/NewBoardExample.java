package fr.ac6.ide.wise.ui.example;

import fr.ac6.ide.wise.ui.dialogs.NewBoardDialog;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example: a caller of the new board dialog, started as an application, that prints the choices
 * the dialog hands back.
 */
public class NewBoardExample implements IApplication {

    @Override
    public Object start(IApplicationContext context) {
        Display display = new Display();
        NewBoardDialog dialog = new NewBoardDialog(new Shell(display));
        if (dialog.open() == Window.OK) {
            System.out.println("Board " + dialog.getBoardName() + " on SoC " + dialog.getSocId()); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            System.out.println("Cancelled"); //$NON-NLS-1$
        }
        display.dispose();
        return EXIT_OK;
    }

    @Override
    public void stop() {
    }
}
