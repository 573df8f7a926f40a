// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg). It hands the arguments to
// Debian's ffmpeg program (ProcessBuilder), reports the "time=" of its progress lines to the
// statistics callback and the program's exit code to the execute callback on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    public static final int RETURN_CODE_CANCEL = 255;
    static final AtomicLong executionIds = new AtomicLong(3000);
    static final Map<Long, Process> running = new ConcurrentHashMap<>();
    static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = executionIds.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int rc = execute(executionId, arguments);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.apply(executionId, rc);
                        }
                    });
                }
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    static int execute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running.put(executionId, process);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder line = new StringBuilder();
            int c;
            // progress lines end with '\r', the others with '\n'
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() > 0) {
                    output.append(line).append('\n');
                    reportTime(executionId, line);
                    line.setLength(0);
                }
            }
            int rc = process.waitFor();
            boolean cancelled = running.remove(executionId) == null;
            Config.lastCommandOutput = output.toString();
            return cancelled ? RETURN_CODE_CANCEL : rc;
        } catch (Exception e) {
            running.remove(executionId);
            Config.lastCommandOutput = output.append(e).toString();
            return 1;
        }
    }

    static void reportTime(long executionId, CharSequence line) {
        StatisticsCallback callback = Config.statisticsCallback;
        Matcher m = TIME.matcher(line);
        // Statistics go out only for lines with a non-negative time=, and they carry only that
        // time, unlike the real library, which also fills in frame, size and bitrate.
        if (callback == null || !m.find() || !m.group(1).isEmpty()) {
            return;
        }
        String fraction = (m.group(5) + "00").substring(0, 3);
        long ms = ((Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4))) * 1000 + Long.parseLong(fraction);
        callback.apply(new Statistics(executionId, (int) ms));
    }

    public static void cancel() {
        for (Long id : running.keySet()) {
            cancel(id);
        }
    }

    public static void cancel(long executionId) {
        Process process = running.remove(executionId);
        if (process != null) {
            process.destroy();
        }
    }
}
