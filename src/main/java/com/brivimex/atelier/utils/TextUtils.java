package com.brivimex.atelier.utils;

public class TextUtils {

    /**
     * Example:
     *
     * join(" ", "App", "2.0");
     * returns "App 2.0"
     *
     * @param delim delimiter
     * @param items list
     * @return String
     */
    public static String join(String delim, String... items) {
        // An empty array gives ""; a single item is returned unchanged, even when it is null.
        if (CollectionUtils.isEmpty(items)) {
            return "";
        } else if (CollectionUtils.size(items) == 1) {
            return items[0];
        }

        // The delimiter goes only between items: join("-", "a", "b", "c") gives "a-b-c".
        StringBuilder s = new StringBuilder(items[0]);

        for (int i = 1; i < items.length; i++) {
            s.append(delim).append(items[i]);
        }

        return s.toString();
    }

    /**
     * @param input String to check if it's null
     * @return boolean true if it's null or blank
     */
    public static boolean isNullOrBlank(String input) {
        return (input == null || android.text.TextUtils.isEmpty(input.trim()));
    }

    /**
     * Is html empty?
     * Removes spaces before checking.
     *
     * @param html Html to check
     * @return boolean true if it's blank or empty
     */
    public static boolean isBlankOrEmptyHtml(String html) {
        if (html == null) {
            return true;
        }

        // Only &nbsp; entities are removed; markup such as "<p></p>" still counts as content.
        html = html.replaceAll("&nbsp;", "").trim();

        return android.text.TextUtils.isEmpty(html);
    }

    /**
     * Returns the environment (first host label) from url
     *
     * @param serverUrl Url of server
     * @return environment name
     */
    public static String extractEnvironment(String serverUrl) {
        if (isNullOrBlank(serverUrl)) {
            return "";
        }

        // Leading whitespace fails the prefix check and yields "".
        if (serverUrl.contains(".") && (serverUrl.startsWith("https://") || serverUrl.startsWith("http://"))) {
            // The first dot anywhere counts, so a host without a dot yields the path segment
            // before a later dot.
            final String environmentAndRest = serverUrl.substring(0, serverUrl.indexOf("."));
            return environmentAndRest.substring(environmentAndRest.lastIndexOf("/") + 1);
        }

        return "";
    }
}
