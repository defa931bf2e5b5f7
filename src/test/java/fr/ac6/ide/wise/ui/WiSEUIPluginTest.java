/*
 * Runs in the OSGi runner against the live platform: checks the plug-in's lifecycle, image lookup,
 * message bundle and preference page registration, then drives the new board dialog through its
 * widgets. The dialog test reads private viewer fields by reflection and compares against the same
 * targets file TargetManagerTest uses.
 */
package fr.ac6.ide.wise.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.ac6.ide.wise.core.target.TargetManagerTest;
import fr.ac6.ide.wise.ui.dialogs.NewBoardDialog;
import fr.ac6.ide.wise.ui.preferences.PreferencesPage;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

@RunWith(OsgiRunner.class)
public class WiSEUIPluginTest {

    @Test
    public void startsAndStopsWithItsBundle() throws Exception {
        Bundle bundle = FrameworkUtil.getBundle(WiSEUIPlugin.class);
        assertSame(bundle, WiSEUIPlugin.getDefault().getBundle());
        // Stop then start, in that order, so the bundle is running again for the tests that
        // follow.
        bundle.stop();
        assertNull(WiSEUIPlugin.getDefault());
        bundle.start();
        assertSame(bundle, WiSEUIPlugin.getDefault().getBundle());
    }

    @Test
    public void findsImagesWithThe16x16Fallback() {
        // At zoom 100 the banner is 75 pixels wide, while a missing path still yields a 16-pixel
        // image rather than failing.
        assertEquals(75, WiSEUIPlugin.getImageDescriptor(UiImages.WISE_STUDIO_BANNER_PATH).getImageData(100).width);
        assertEquals(16, WiSEUIPlugin.getImageDescriptor("icons/none.png").getImageData(100).width);
    }

    @Test
    public void takesEveryTextFromTheBundle() throws Exception {
        for (Field field : UiMessages.class.getFields()) {
            // NLS fills fields lacking a key with text starting "NLS missing message"; the field
            // name becomes the failure message.
            assertFalse(field.getName(), ((String) field.get(null)).startsWith("NLS missing message"));
        }
    }

    @Test
    public void registersThePreferencePage() throws Exception {
        // get throws NoSuchElementException when no preferencePages extension names
        // PreferencesPage, failing the test.
        IConfigurationElement page = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages"))
                .filter(e -> PreferencesPage.class.getName().equals(e.getAttribute("class"))).findFirst().get();
        assertTrue(page.createExecutableExtension("class") instanceof PreferencesPage);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(NewBoardDialog dialog, String name) throws Exception {
        Field field = NewBoardDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(dialog);
    }

    @Test
    public void newBoardDialogChecksTheNameAndHandsBackTheChoices() throws Exception {
        // An anonymous subclass reaches the protected getButton to inspect the OK button.
        var dialog = new NewBoardDialog(new Shell(Display.getDefault())) {

            Button ok() {
                return getButton(IDialogConstants.OK_ID);
            }
        };
        // Without this, open would block in the event loop and the widgets could not be driven.
        dialog.setBlockOnOpen(false);
        dialog.open();
        Text name = field(dialog, "boardNameText");
        ComboViewer series = field(dialog, "seriesComboViewer");
        ComboViewer socs = field(dialog, "socsComboViewer");
        // Series appear in name order even though getListSeries iterates in hash order.
        assertArrayEquals(new String[] {"STM32F1", "STM32F4", "STM32L0"}, series.getCombo().getItems());
        assertFalse(dialog.ok().isEnabled());

        // The selection uses the manager's own series object, since targets compare equal only by
        // identity.
        series.setSelection(new StructuredSelection(TargetManagerTest.series("STM32F4")));
        // The SoC combo is filled from the chosen series and shows labels, not ids such as
        // STM32F401RETx.
        assertArrayEquals(new String[] {"STM32F401RE", "STM32F405RG", "STM32F407VG"}, socs.getCombo().getItems());
        name.setText("MY-BOARD");
        // A new name alone is not enough; a SoC must also be chosen.
        assertFalse(dialog.ok().isEnabled());
        socs.getCombo().select(0);
        assertTrue(dialog.ok().isEnabled());
        name.setText("NUCLEO-F401RE");
        // NUCLEO-F401RE is a board name in the targets file, so OK turns off and the dialog
        // explains why.
        assertFalse(dialog.ok().isEnabled());
        assertEquals(UiMessages.NewBoardDialog_error_already_exists_message, dialog.getMessage());

        name.setText("MY-BOARD");
        // Simulates pressing OK; the name and SoC id must stay readable after the dialog closes.
        dialog.ok().notifyListeners(SWT.Selection, new Event());
        assertEquals("MY-BOARD", dialog.getBoardName());
        // The first SoC label maps back to its id, STM32F401RETx.
        assertEquals("STM32F401RETx", dialog.getSocId());
    }
}
