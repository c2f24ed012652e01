package json;

import java.util.LinkedHashMap;

/**
 * Map that keeps its entries in insertion order, as JSON object members are read.
 */
public final class OrderedMap extends LinkedHashMap {
}
