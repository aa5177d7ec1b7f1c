/*
 * Configures and starts the CrashReport crash reporter for the app. initCrashReport reads the
 * current process name from /proc and compares it with the package name to decide whether this
 * process uploads reports. It then attaches two build metadata entries as user data and
 * initializes the reporter with that strategy.
 */
package com.evritro.distribution.utils.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CrashReporter {
    /**
     * Reads /proc/<pid>/cmdline and returns its first line, or null if reading fails. trim also
     * drops the trailing NUL characters that cmdline content ends with, because trim removes every
     * char at or below a space.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void initCrashReport(Application app) {
        Context context = app.getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name uploads reports. A null name,
        // meaning the read failed, also counts as the upload process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.putUserData(context, "buildTime", "2018-08-01T08:05:40Z");
        CrashReport.putUserData(context, "gitSha", "f72ba12");
        CrashReport.initCrashReport(context, strategy);
    }
}
