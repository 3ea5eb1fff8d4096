/*
 * Runs Version.main with System.out redirected into a buffer. Checks the component string printed
 * with no arguments, the build properties printed for -forbuild, and the usage error for any other
 * arguments.
 */
package com.prilavia.nvx.rumi.adm;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            Version.main(args);
        } finally {
            // Restored in finally so that a throwing main does not leave standard output captured.
            System.setOut(out);
        }
        // Normalising the line separator keeps the expected strings valid on every platform.
        return captured.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void printsComponentStringOrBuildProperties() {
        assertEquals("nvx-rumi-adm v4.0 (build 630)\n", run());
        assertEquals("build.version=4.0.630\nbuild.releaseversion=4.0\n", run("-forbuild"));
        // The option is matched without regard to case.
        assertEquals("build.version=4.0.630\nbuild.releaseversion=4.0\n", run("-ForBuild"));
    }

    @Test
    public void wrongUsageThrows() {
        // A repeated option and an unknown option both fail with the same usage message.
        for (String[] args : new String[][] { { "-forbuild", "-forbuild" }, { "-version" } }) {
            try {
                run(args);
                fail("no usage error for " + String.join(" ", args));
            } catch (RuntimeException e) {
                assertEquals("[Incorrect usage] Usage: Version [-forbuild]", e.getMessage());
            }
        }
    }
}
