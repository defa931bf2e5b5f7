/*
 * Plugin activator that keeps the running instance in a static field between start and stop, and
 * resolves image descriptors from this bundle with a fallback icon.
 */
package fr.ac6.ide.wise.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WiSEUIPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "fr.ac6.ide.wise.ui"; //$NON-NLS-1$

    // The shared instance
    private static WiSEUIPlugin plugin;


    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after the superclass has started, so getDefault returns null before start and
        // again after stop.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static WiSEUIPlugin getDefault() {
        return plugin;
    }

    /**
     * Looks the path up in this bundle; when nothing is found there it returns the 16x16 icon's
     * descriptor instead, so callers such as UiImages get that icon in place of a missing file.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        final ImageDescriptor desc = imageDescriptorFromPlugin(PLUGIN_ID, path);
        if (desc != null) {
            return desc;
        }
        return imageDescriptorFromPlugin(WiSEUIPlugin.PLUGIN_ID, UiImages.WISE_STUDIO_IMAGE16_PATH);
    }
}
