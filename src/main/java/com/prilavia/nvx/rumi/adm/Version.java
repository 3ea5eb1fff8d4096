/*
 * Reports the component name, release and build number, composing each string from the getters
 * below (full version 4.0.630), and when run from the command line prints either a one-line
 * summary or build properties.
 */
package com.prilavia.nvx.rumi.adm;

public class Version {

    public final String getComponentName() {
        return "nvx-rumi-adm";
    }

    public final int getMajorVersion() {
        return 4;
    }

    public final String getMinorVersion() {
        return "0";
    }

    public final int getBuildNumber() {
        return 630;
    }

    public final String getReleaseVersion() {
        return getMajorVersion() + "." + getMinorVersion();
    }

    public final String getFullVersion() {
        return getReleaseVersion() + "." + getBuildNumber();
    }

    public final String getComponentString() {
        return getComponentName() + " v" + getReleaseVersion() + " (build " + getBuildNumber() + ")";
    }

    public final String getComponentStringShort() {
        return getComponentName() + "-" + getFullVersion();
    }

    public Version() {}

    public Version(String[] args) {
        // Only two usages pass: no arguments, or exactly one argument equal to -forbuild ignoring
        // case; anything else throws.
        if (args.length != 0 && (args.length != 1 || args[0].compareToIgnoreCase("-forbuild") != 0)) {
            throw new RuntimeException("[Incorrect usage] Usage: Version [-forbuild]");
        } else if (args.length == 1) {
            // The -forbuild case prints build.version=4.0.630.
            System.out.println("build.version=" + getFullVersion());
            System.out.println("build.releaseversion=" + getReleaseVersion());
        } else {
            // With no arguments this prints nvx-rumi-adm v4.0 (build 630).
            System.out.println(getComponentString());
        }
    }

    public static void main(String[] args) {
        new Version(args);
    }
}
