/*
 * Holds the plugin-relative icon paths and the two images built from them once, when this class
 * first loads, through the plugin's descriptor lookup with its fallback.
 */
package fr.ac6.ide.wise.ui;

import org.eclipse.swt.graphics.Image;

public class UiImages {

	public static final String WISE_STUDIO_BANNER_PATH = "icons/WiSE_Studio_Wizard_75x75.png";

	public static final String WISE_STUDIO_IMAGE16_PATH = "icons/WiSE_Studio_16x16.png";



	public static final Image WISE_STUDIO_WIZARD_IMAGE = WiSEUIPlugin.getImageDescriptor(WISE_STUDIO_BANNER_PATH).createImage();

	public static final Image WISE_STUDIO_ICON16_IMAGE = WiSEUIPlugin.getImageDescriptor(WISE_STUDIO_IMAGE16_PATH).createImage();
}
