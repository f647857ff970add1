/*
 * Holds a response's status, code and ServerLog list. It can prune that list in place and join
 * what is left into newline-separated text. removeBlacklist drops entries by reason text and by
 * the state of their value object. getLogTexts reads each remaining entry's value, so
 * removeBlacklist must run first for the text to reflect the pruning.
 */
package com.brivimex.atelier.data.api.model;

import android.text.TextUtils;

import com.brivimex.atelier.data.model.ServerLog;
import com.brivimex.atelier.data.model.ServerLogValue;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LogOverview {
    private String status;
    private String code;
    private List<ServerLog> logs = new ArrayList<>();

    /**
     * Each phrase is matched as a case-sensitive substring of a log's reason, and a single match
     * is enough to drop the entry.
     */
    private static final String[] reasonBlacklist = new String[]{
            "la hora final debe ser mayor que la inicial",
            "DMS has exceeded timeout",
            "I/O error on POST request",
            "I/O error on GET request",
            "Could not extract response",
            "Time Out while consuming the service",
            "I/O error on POST request",
            "Error al ejecutar subrutina",
            "Runtime Error",
            "el Pool con todas las conexiones necesarias",
            "libres en el pool",
            "MongoSocketReadException",
            "Bonos de trabajo de operarios"
    };

    /**
     * Compared with a value's timeType by exact equality.
     */
    private static final String[] valueTimeTypeBlacklist = new String[]{
            "P"
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ServerLog> getLogs() {
        return logs;
    }

    public void setLogs(List<ServerLog> logs) {
        this.logs = logs;
    }

    public boolean hasNoLogs() {
        return CollectionUtils.isEmpty(this.logs);
    }

    /**
     * Entries whose value is null or empty are skipped, so they produce no blank lines. An empty
     * or null list yields an empty string.
     */
    public String getLogTexts() {
        if (hasNoLogs())
            return "";

        final List<String> list = new ArrayList<>();

        for (final ServerLog log : logs)
            if (!TextUtils.isEmpty(log.value))
                list.add(log.value);

        return com.brivimex.atelier.utils.TextUtils.join("\n", list.toArray(new String[0]));
    }

    @Override
    public String toString() {
        return "LogOverview{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", logs=" + logs +
                '}';
    }

    /**
     * Removes entries through the list iterator, so the list must be modifiable. An entry survives
     * only when it is non-null, its reason contains no listed phrase, and its value object exists,
     * is valid and has a timeType that is not listed. For example, a log with a valid value of
     * time type P is removed.
     */
    public void removeBlacklist() {
        if (this.logs == null || this.logs.isEmpty())
            return;

        final ListIterator<ServerLog> logsIterator = this.logs.listIterator();
        while (logsIterator.hasNext()) {
            ServerLog log = logsIterator.next();

            if (isOnReasonBlacklist(log) || isOnValueBlacklist(log)) {
                logsIterator.remove();
            }
        }
    }

    private static boolean isOnReasonBlacklist(ServerLog serverLog) {
        if (serverLog == null)
            return true;

        for (final String item : reasonBlacklist) {
            if (serverLog.reason != null && serverLog.reason.contains(item))
                return true;
        }

        return false;
    }

    /**
     * Returns true, which means the entry is dropped, when the value object is missing or invalid,
     * as well as when its time type is listed.
     */
    private static boolean isOnValueBlacklist(ServerLog serverLog) {
        if (serverLog == null)
            return true;

        ServerLogValue serverLogValue = serverLog.getServerLogValue();

        return !(serverLogValue != null && serverLogValue.isValid() && !isOnValueTimeTypeBlacklist(serverLogValue));
    }

    private static boolean isOnValueTimeTypeBlacklist(ServerLogValue log) {
        for (final String item : valueTimeTypeBlacklist) {
            if (item.equals(log.timeType))
                return true;
        }

        return false;
    }
}
