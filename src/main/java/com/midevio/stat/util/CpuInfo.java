/*
 * Builds a JSON summary of the processor from Linux proc and sysfs text files. readCpuInfo parses
 * /proc/cpuinfo into key/value pairs, lookup pulls the Hardware and Features entries from them,
 * and readFirstLine reads the max and min frequency files of cpu0. Each reader catches its own
 * errors, so getCpuInfo still returns a JSONObject when files are missing, with fallback values in
 * their place.
 */
package com.midevio.stat.util;

import android.content.Context;

import com.midevio.stat.SNC;

import java.io.BufferedReader;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;

import org.json.JSONObject;

public class CpuInfo {

    private static final FileFilter cpuCoreFilter = new CpuCoreFilter();


    /**
     * Returns the file's first line. It returns "0" if opening or reading throws, and null if the
     * file is empty, since readLine returns null at the end of the stream.
     */
    private static String readFirstLine(String filename) {
        BufferedReader br = null;
        FileReader fileReader = null;
        String result = "0";
        try {
            fileReader = new FileReader(filename);
            br = new BufferedReader(fileReader);

            result = br.readLine();

        } catch (Throwable e) {
            if (SNC.isDebug())
                e.printStackTrace();
        }

        // Each close is guarded separately, so a failure in one doesn't skip the other, and both
        // are skipped when opening failed.
        if (br != null)
            try {

                br.close();
            } catch (Throwable e) {

            }
        if (fileReader != null)
            try {

                fileReader.close();
            } catch (Throwable e) {

            }

        return result;
    }

    /**
     * HashMap.get returns null for a missing key, so callers must handle null. The "" default
     * survives only if get itself throws.
     */
    private static String lookup(HashMap<String, String> pairs, String key) {
        String result = "";
        try {
            result = pairs.get(key);
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Splits each line at its first colon only, so values that contain colons stay whole:
     * "Features : fp asimd" gives key "Features" and value "fp asimd". Lines without a colon are
     * skipped.
     */
    private static HashMap<String, String> readCpuInfo() {
        HashMap<String, String> result = new HashMap<String, String>();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String line = "";
            while ((line = br.readLine()) != null) {
                String[] pair = line.split(":", 2);
                if (pair != null && pair.length >= 2) {
                    String key = pair[0].trim();
                    String value = pair[1].trim();
                    // Keeps the first occurrence of each key, so repeated keys such as those in
                    // later per-processor blocks don't overwrite it.
                    if (result.get(key) == null)
                        result.put(key, value);
                }
            }
        } catch (Throwable exception) {
            if (SNC.isDebug()) {
                exception.printStackTrace();
            }
        }

        if (br != null)
            try {

                br.close();
            } catch (Throwable e) {

            }
        if (fr != null)
            try {

                fr.close();
            } catch (Throwable e) {

            }

        return result;

    }

    public static JSONObject getCpuInfo(Context context) {
        JSONObject j = new JSONObject();

        try {
            HashMap<String, String> cpuInfo = readCpuInfo();
            String hw = lookup(cpuInfo, "Hardware");
            // hw and ft fall back to "" when the key is absent. max and min may hold "0", or be
            // left out when readFirstLine returns null, because JSONObject.put with a null value
            // removes the key.
            j.put("hw", (hw == null) ? "" : hw);
            j.put("max", readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            j.put("min", readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            String ft = lookup(cpuInfo, "Features");
            j.put("ft", (ft == null) ? "" : ft);
        } catch (Throwable exception) {

            if (SNC.isDebug())
                exception.printStackTrace();
        }


        return j;

    }

}
