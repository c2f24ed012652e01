package app.media;

/** Posted by the provider scanner; kind 1 scans the route provider services again. */
public final class Analytics implements Runnable {
    public final RouteProviderScanner scanner;
    public final int kind;

    public Analytics(RouteProviderScanner scanner, int kind) {
        this.scanner = scanner;
        this.kind = kind;
    }

    @Override
    public void run() {
        scanner.rescanServices();
    }
}
