/*
 * Returns one fixed, hard-coded version string on every call.
 */
package pl.telrilor.emudash3;

public final class BuildInfo {
    public final static String getVersion() {
        return "3.0.22.R (23)";
    }
}
