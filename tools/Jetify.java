/*
 * Walks every folder given as an argument for .aar files that are not under a folder named
 * androidx. It runs each one through a single Jetifier processor, built once from the default
 * config, writing the result to a sibling ".jetified" file. That file is then moved over the
 * original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites references to the old support library (android.support.*) into AndroidX in every .aar below
 * the folders given, in place, as the Android Gradle plugin's Jetifier does (android.enableJetifier=true).
 * Run by the build with java's source-file mode; its class path is jetifier-processor's.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false, // reversedMode
                false, // rewritingSupportLib
                true,  // useFallbackIfTypeIsMissing
                false, // allowAmbiguousPackages
                true,  // stripSignatures
                null); // dataBindingVersion
        for (String dir : args) {
            List<Path> libs;
            // The walk stream is closed by try-with-resources, and the matches are collected
            // first, so no archive is replaced while the walk is still open.
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                // The separators on both sides mean only a whole folder named androidx excludes a
                // path; a folder such as androidxyz does not.
                libs = walk.filter(p -> p.toString().endsWith(".aar"))
                        .filter(p -> !p.toString().contains(File.separator + "androidx" + File.separator))
                        .collect(Collectors.toList());
            }
            for (Path lib : libs) {
                File out = new File(lib + ".jetified");
                processor.transform2(Collections.singleton(new FileMapping(lib.toFile(), out)), true, false);
                // REPLACE_EXISTING lets the move overwrite the original .aar. An exception from
                // transform2 ends main before this move, so the original is left as it was.
                Files.move(out.toPath(), lib, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
