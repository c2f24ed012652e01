package app.text;

import android.graphics.Path;

import java.util.ArrayList;

import pathdata.PathNode;

/** Builds a Path from vector path data (the SVG path syntax of a vector drawable). */
public final class PathUtils {
    private PathUtils() {
    }

    public static Path createPath(String pathData) {
        Path path = new Path();
        PathNode.toPath(parseNodes(pathData), path);
        return path;
    }

    /** Splits the data into one node per command letter with the numbers that follow it. */
    public static PathNode[] parseNodes(String data) {
        ArrayList<PathNode> nodes = new ArrayList<>();
        int start = 0;
        int length = data.length();
        while (start < length) {
            int end = start + 1;
            while (end < length && !isCommand(data.charAt(end))) {
                end++;
            }
            String part = data.substring(start, end).trim();
            if (!part.isEmpty()) {
                nodes.add(new PathNode(part.charAt(0), parseFloats(part.substring(1))));
            }
            start = end;
        }
        return nodes.toArray(new PathNode[0]);
    }

    private static boolean isCommand(char c) {
        return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) && c != 'e' && c != 'E';
    }

    /** Numbers separated by spaces or commas, or by a sign or a second point that starts the next. */
    private static float[] parseFloats(String text) {
        ArrayList<Float> values = new ArrayList<>();
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            if (c == ' ' || c == ',' || c == '\t' || c == '\n') {
                i++;
                continue;
            }
            int begin = i;
            boolean seenDot = false;
            boolean seenExponent = false;
            i++;
            if (c == '.') {
                seenDot = true;
            }
            while (i < length) {
                char d = text.charAt(i);
                if (d == '.' && !seenDot && !seenExponent) {
                    seenDot = true;
                } else if (d == 'e' || d == 'E') {
                    seenExponent = true;
                } else if ((d == '-' || d == '+') && (text.charAt(i - 1) == 'e' || text.charAt(i - 1) == 'E')) {
                    // the sign of an exponent
                } else if (!Character.isDigit(d)) {
                    break;
                }
                i++;
            }
            values.add(Float.parseFloat(text.substring(begin, i)));
        }
        float[] result = new float[values.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = values.get(k);
        }
        return result;
    }
}
