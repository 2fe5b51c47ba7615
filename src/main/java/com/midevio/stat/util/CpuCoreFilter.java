/*
 * Accepts a file only when its whole name is "cpu" followed by exactly one digit, so cpu3 passes
 * while cpu10 and cpufreq do not.
 */
package com.midevio.stat.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

final class CpuCoreFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]", file.getName());
    }

}
