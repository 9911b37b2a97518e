/*
 * Accepts only names that are wholly cpu followed by digits, so countCpuCores counts cpu0, cpu1
 * and so on but skips names such as cpufreq.
 */
package pl.telrilor.emudash3.main;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class CpuCountFilter implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		return Pattern.matches("cpu[0-9]+", pathname.getName());
	}
}
