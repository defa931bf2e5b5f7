/*
 * Exposes localized dialog strings as static fields: the static block has NLS fill each public
 * static String field from the properties bundle named after this class's fully qualified name,
 * matching keys to field names.
 */
package fr.ac6.ide.wise.ui;

import org.eclipse.osgi.util.NLS;

public class UiMessages extends NLS {

    static {
        // initialize resource bundle
        NLS.initializeMessages(UiMessages.class.getCanonicalName(), UiMessages.class);
    }

    private UiMessages() {}

    public static String NewBoardDialog_Window;
    public static String NewBoardDialog_Title;
    public static String NewBoardDialog_default_message;
    public static String NewBoardDialog_board_name_label;
    public static String NewBoardDialog_series_name_label;
    public static String NewBoardDialog_soc_name_label;
    public static String NewBoardDialog_error_already_exists_message;
}
