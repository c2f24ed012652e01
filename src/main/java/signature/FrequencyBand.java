package signature;

/**
 * The frequency bands a signature's peaks are grouped in, lowest first. The ordinal goes into the
 * band's chunk tag.
 */
public enum FrequencyBand {
    _250_520,
    _520_1450,
    _1450_3500,
    _3500_5500
}
