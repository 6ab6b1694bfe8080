/*
 * A Robolectric shadow of DexFile whose entries() lists the class names found on the test class
 * path under ARouter's routes package, instead of reading a dex. routeClassNames scans every
 * class-path root that holds that package, whether it is a folder or a jar, and collects only the
 * classes directly inside it. close does nothing because nothing was opened. The sorted set is
 * built again on every call.
 */
package com.ixvera.mysteriousbird.testing;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric there is no dex: the app's "APK" is the resource apk, and DexFile's natives do nothing.
 * ARouter (ClassUtils.getFileNameByPackageName) lists the classes of com.alibaba.android.arouter.routes by
 * opening the APK with new DexFile(path) and walking entries(). This shadow makes entries() list the
 * route classes found on the test class path, so ARouter.init loads them as on a device.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Implementation
    protected Enumeration<String> entries() {
        // Ignores which file the DexFile was opened on; every instance lists the same names.
        return Collections.enumeration(routeClassNames());
    }

    @Implementation
    protected void close() {
    }

    /** The classes of the package com.alibaba.android.arouter.routes on the class path, in folders and jars. */
    public static Set<String> routeClassNames() {
        Set<String> names = new TreeSet<>();
        // Class-loader resources use slash paths, so the package becomes
        // com/alibaba/android/arouter/routes.
        String dir = ROUTES.replace('.', '/');
        try {
            // getResources returns every class-path root that contains the folder, so routes from
            // several modules are merged into one set.
            Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    // listFiles returns null when the path is not a readable directory; that root
                    // is skipped.
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        // Drops the six characters of ".class", so X.class becomes
                        // com.alibaba.android.arouter.routes.X; subfolders lack the suffix and are
                        // skipped.
                        if (n.endsWith(".class")) names.add(ROUTES + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    // The entries cover the whole jar, hence the prefix filter below.
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // No further slash after the package prefix means only classes directly in
                        // the package match, not those in sub-packages.
                        if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // Wrapped as unchecked because entries() cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
        return names;
    }
}
