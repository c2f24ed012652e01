package app.task3;

import coroutines.ObjectBase;

/** A named marker value; it prints as its name in angle brackets. */
public final class SymbolValue implements ObjectBase {
    public final String symbol;

    public SymbolValue(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return '<' + symbol + '>';
    }
}
