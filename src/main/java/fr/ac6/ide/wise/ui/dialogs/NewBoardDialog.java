/*
 * Dialog that asks for a new board's name, a series and a SoC within that series. Choosing a
 * series reloads the SoC combo from TargetManager, and each edit of the name or the SoC reruns
 * updateMessage, which sets the message and enables OK only for a non-empty, unused name with a
 * SoC chosen. On OK the name and the chosen SoC's id are copied into fields, so callers read
 * getBoardName and getSocId after open returns, once the widgets are gone.
 */
package fr.ac6.ide.wise.ui.dialogs;

import fr.ac6.ide.wise.core.target.ISeries;
import fr.ac6.ide.wise.core.target.ISoc;
import fr.ac6.ide.wise.core.target.TargetManager;
import fr.ac6.ide.wise.ui.UiImages;
import fr.ac6.ide.wise.ui.UiMessages;
import fr.ac6.ide.wise.ui.viewers.TargetComparator;
import fr.ac6.ide.wise.ui.viewers.TargetContentProvider;
import fr.ac6.ide.wise.ui.viewers.TargetLabelProvider;

import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewBoardDialog extends TitleAreaDialog {

    private Text boardNameText;
    private ComboViewer seriesComboViewer;
    private ComboViewer socsComboViewer;

    /**
     * Filled only in okPressed; both stay null when the dialog is cancelled.
     */
    private String boardName;
    private String socId;

    public NewBoardDialog(Shell parentShell) {
        super(parentShell);
    }

    @Override
    public void create() {
        // super.create builds the dialog area and the button bar, so the title, the message and
        // the OK button state can only be set after it.
        super.create();
        getShell().setText(UiMessages.NewBoardDialog_Window);
        setTitle(UiMessages.NewBoardDialog_Title);
        setMessage(UiMessages.NewBoardDialog_default_message, IMessageProvider.INFORMATION);
        super.setTitleImage(UiImages.WISE_STUDIO_WIZARD_IMAGE);
        // Runs once with an empty name, which leaves OK disabled until the user fills in both the
        // name and the SoC.
        updateMessage();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        // This second layout data is the one kept: the composite fills its cell and grabs extra
        // space in both directions.
        composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // Two columns, so each row pairs a label with its input control.
        composite.setLayout(new GridLayout(2, false));

        // Board name
        Label boardNameLabel = new Label(composite, SWT.NONE);
        boardNameLabel.setText(UiMessages.NewBoardDialog_board_name_label);
        boardNameText = new Text(composite, SWT.BORDER);
        boardNameText.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));
        boardNameText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                updateMessage();
            }
        });

        // Target series
        Label seriesLabel = new Label(composite, SWT.NONE);
        seriesLabel.setText(UiMessages.NewBoardDialog_series_name_label);
        seriesComboViewer = new ComboViewer(composite, SWT.READ_ONLY);
        seriesComboViewer.getCombo().setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1));
        seriesComboViewer.setContentProvider(new TargetContentProvider());
        seriesComboViewer.setComparator(new TargetComparator());
        seriesComboViewer.setLabelProvider(new TargetLabelProvider());
        Set<ISeries> listSeries = TargetManager.getDefault().getListSeries();
        // Passed as an array because TargetContentProvider reads its input only as an ITarget
        // array; a Set input would give no elements.
        seriesComboViewer.setInput(listSeries.toArray(new ISeries[listSeries.size()]));
        seriesComboViewer.getCombo().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                IStructuredSelection selection = (IStructuredSelection) seriesComboViewer.getSelection();
                ISeries series = (ISeries) selection.getFirstElement();
                updateSocsCombo(series);
            }
        });

        // Target soc
        Label socLabel = new Label(composite, SWT.NONE);
        socLabel.setText(UiMessages.NewBoardDialog_soc_name_label);
        socsComboViewer = new ComboViewer(composite, SWT.READ_ONLY);
        socsComboViewer.getCombo().setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1));
        socsComboViewer.setContentProvider(new TargetContentProvider());
        socsComboViewer.setComparator(new TargetComparator());
        socsComboViewer.setLabelProvider(new TargetLabelProvider());
        socsComboViewer.getCombo().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                // Picking a SoC can complete the form, so the OK state is rechecked.
                updateMessage();
            }
        });
        return composite;
    }

    /**
     * Replaces the SoC combo's input with the chosen series' SoCs from TargetManager, again as an
     * array so the content provider accepts it; the viewer's comparator keeps them sorted.
     */
    private void updateSocsCombo(ISeries series) {
        Set<ISoc> listSocs = TargetManager.getDefault().getSeriesSocs(series);
        socsComboViewer.setInput(listSocs.toArray(new ISoc[listSocs.size()]));
        socsComboViewer.refresh();
    }

    /**
     * OK is enabled only when a SoC is chosen and the name is non-empty and not used by an existing
     * board. A duplicate name shows an error message instead of the default one.
     */
    private void updateMessage() {
        String name = boardNameText.getText();
        // An empty name or a missing SoC is tested first, so TargetManager is asked about
        // duplicates only once the form is complete.
        if (name.isEmpty() || socsComboViewer.getSelection().isEmpty()) {
            setMessage(UiMessages.NewBoardDialog_default_message, IMessageProvider.INFORMATION);
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else if (boardNameAlreadyExists(name)) {
            setMessage(UiMessages.NewBoardDialog_error_already_exists_message, IMessageProvider.ERROR);
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else {
            setMessage(UiMessages.NewBoardDialog_default_message, IMessageProvider.INFORMATION);
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }
    }

    /**
     * Delegates to TargetManager, so the check sees whatever boards it knows at the moment of each
     * edit.
     */
    private boolean boardNameAlreadyExists(String name) {
        return TargetManager.getDefault().boardNameAlreadyExists(name);
    }

    @Override
    protected void okPressed() {
        // Reads the widgets before super.okPressed closes the dialog and disposes them.
        IStructuredSelection socSelection = (IStructuredSelection) socsComboViewer.getSelection();
        ISoc soc = (ISoc) socSelection.getFirstElement();
        boardName = boardNameText.getText();
        // Only the SoC's id is kept, not the ISoc object itself.
        socId = soc.getId();
        super.okPressed();
    }

    public String getBoardName() {
        return boardName;
    }

    public String getSocId() {
        return socId;
    }
}
