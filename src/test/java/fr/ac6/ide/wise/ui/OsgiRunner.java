/*
 * Starts one Equinox framework per JVM from the host configuration the build leaves under
 * target/host, adds the compiled test classes as a bundle, and hands JUnit the test class as
 * loaded through the plug-in's bundle. Tests therefore run with that bundle's class loader and a
 * live platform.
 */
package fr.ac6.ide.wise.ui;

import java.io.FileReader;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;

/**
 * Runs a test class inside Equinox, on the host that the build lays out under target/host, loaded
 * through this plug-in's bundle, of which the tests are a fragment.
 */
public class OsgiRunner extends BlockJUnit4ClassRunner {

    /**
     * Shared by every test class using this runner; set once by load, which is synchronized so
     * concurrent runners start the framework only once.
     */
    private static Bundle bundle;

    public OsgiRunner(Class<?> testClass) throws Exception {
        // JUnit reflects over the bundle's copy of the class, not the one on the launcher class
        // path.
        super(load(testClass));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static synchronized Class<?> load(Class<?> testClass) throws Exception {
        if (bundle == null) {
            // Relative to the working directory, so tests must run from the project directory.
            String target = new java.io.File("target").getAbsolutePath();
            Properties props = new Properties();
            try (Reader in = new FileReader(target + "/host/configuration/config.ini")) {
                props.load(in);
            }
            // The reference: form installs the test-classes folder in place, so fresh compilation
            // is seen without copying.
            props.put("osgi.bundles", props.get("osgi.bundles") + ",reference:file:" + target + "/test-classes/");
            props.put("osgi.parentClassloader", "app");
            // JUnit and Hamcrest are delegated to the boot loader so the bundle's tests share the
            // runner's annotation and assertion classes.
            props.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*");
            // The framework starts without launching an application and, through noShutdown, stays
            // up after startup returns.
            props.put("eclipse.ignoreApp", "true");
            props.put("osgi.noShutdown", "true");
            props.put("osgi.clean", "true");
            props.put("osgi.configuration.area", target + "/osgi/configuration");
            props.put("osgi.instance.area", target + "/osgi/workspace");
            EclipseStarter.setInitialProperties((Map) props);
            // Scans every installed bundle; if several carried the plug-in id, the last one found
            // would be kept.
            for (Bundle b : EclipseStarter.startup(new String[0], null).getBundles()) {
                if (WiSEUIPlugin.PLUGIN_ID.equals(b.getSymbolicName())) {
                    bundle = b;
                }
            }
        }
        return bundle.loadClass(testClass.getName());
    }
}
