/*
 * Builds one set of configuration strings per process, only when it is first needed. The first
 * call to getInstance or get runs the private constructor, which fills every field through
 * NativeStrings; later calls return that same object. The fields are final, so their values never
 * change afterwards, and callers read them directly. All decoding happens up front, so the first
 * caller pays the whole cost. If NativeStrings throws during construction, the exception surfaces
 * from that call and instance stays null, so the next call tries again from scratch.
 */
package config;

import util.nativestrings.NativeStrings;

/**
 * The app's configured names, paths, hosts and keys. Each value is one of the app's hidden
 * strings and is decoded when the configuration is first asked for.
 */
public final class AppConfig {
    /**
     * Null until the first successful getInstance call. It is touched only inside the synchronized
     * getInstance, so two threads racing on the first call still share one object.
     */
    private static AppConfig instance;

    public final String acceptHeader;
    public final String apiBaseUrl;
    public final String appDirName;
    public final String appId;
    public final String backupMimeType;
    public final String trackMimeType;
    public final String baseDir;
    public final String baseUrl;
    public final String charset;
    public final String contentTypeHeader;
    public final String endpointUrl;
    public final String extensionA;
    public final String extensionB;
    public final String extensionC;
    public final String externalPrefix;
    public final String extraTrackUri;
    public final String fallbackHost;
    public final String headerKey;
    public final String headerValue;
    public final String httpParamName;
    public final String httpParamValue;
    public final String imageMimeType;
    public final String internalPath;
    public final String internalVolume;
    public final String itemKeyExtra;
    public final String keyPing;
    public final String keyReason120;
    public final String keyReason208;
    public final String keyReason257;
    public final String keyReason260;
    public final String keyReason262;
    public final String keyReason268;
    public final String keyReason280;
    public final String keyReason291;
    public final String keyReason294;
    /**
     * Each keyReason field is an independent string; no code here uses the numbers in their names.
     */
    public final String keyReason4;
    public final String keyReason60;
    public final String keyReport;
    public final String mediaFormat;
    public final String mimeType;
    public final String newPrefix;
    public final String oldPrefix;
    public final String packageKey;
    public final String pathExtraKey;
    public final String pathSeparator;
    public final String primaryHost;
    public final String primaryStoragePath;
    public final String primaryVolumeName;
    public final String queryMethod;
    public final String reportBaseUrl;
    public final String requestMethod;
    public final String rootName;
    public final String sendMethod;
    public final String separator;
    public final String storageName;
    public final String storagePath;
    public final String storagePathPrefix;
    public final String storageRoot;
    public final String storageRootPath;
    public final String uriPrefix;
    public final String userAgentHeader;
    public final String hiddenSuffix;
    public final String mediaSuffix;
    public final String primaryVolumePath;
    public final String cacheRoot;
    public final String contentLengthHeader;
    public final String dataPathPrefix;
    public final String defaultGroupKey;
    public final String defaultUri;
    public final String delimiter;
    public final String encoding;
    public final String firstHeaderName;
    public final String itemExtraKey;
    public final String listDelimiter;
    public final String localScheme;
    public final String pathPrefix;
    public final String remoteUrlPrefix;
    public final String secondHeaderName;
    public final String shareMimeType;
    public final String urlPrefix;
    public final String targetPrefix;
    public final String debugNetworks;

    /**
     * The constructor is private, so getInstance is the only way to get an instance. It fetches
     * the NativeStrings singleton once and reuses it for every decode below.
     */
    private AppConfig() {
        NativeStrings strings = NativeStrings.getInstance();
        // Java requires each final field to be assigned exactly once here. A new field needs both
        // a declaration and a decode line in this constructor, or compilation fails.
        this.acceptHeader = strings.decodeString("");
        this.apiBaseUrl = strings.decodeString("");
        this.appDirName = strings.decodeString("");
        this.appId = strings.decodeString("");
        this.backupMimeType = strings.decodeString("");
        this.trackMimeType = strings.decodeString("");
        this.baseDir = strings.decodeString("");
        this.baseUrl = strings.decodeString("");
        this.charset = strings.decodeString("");
        this.contentTypeHeader = strings.decodeString("");
        this.endpointUrl = strings.decodeString("");
        this.extensionA = strings.decodeString("");
        this.extensionB = strings.decodeString("");
        this.extensionC = strings.decodeString("");
        this.externalPrefix = strings.decodeString("");
        this.extraTrackUri = strings.decodeString("");
        this.fallbackHost = strings.decodeString("");
        this.headerKey = strings.decodeString("");
        this.headerValue = strings.decodeString("");
        this.httpParamName = strings.decodeString("");
        this.httpParamValue = strings.decodeString("");
        this.imageMimeType = strings.decodeString("");
        this.internalPath = strings.decodeString("");
        this.internalVolume = strings.decodeString("");
        // The chained assignment gives both fields the same String object from a single decode, so
        // they always hold equal values. Giving them separate values would take two decode lines.
        this.itemKeyExtra = this.pathExtraKey = strings.decodeString(""); // the tag editor reads the path the track menu sends
        this.keyPing = strings.decodeString("");
        this.keyReason120 = strings.decodeString("");
        this.keyReason208 = strings.decodeString("");
        this.keyReason257 = strings.decodeString("");
        this.keyReason260 = strings.decodeString("");
        this.keyReason262 = strings.decodeString("");
        this.keyReason268 = strings.decodeString("");
        this.keyReason280 = strings.decodeString("");
        this.keyReason291 = strings.decodeString("");
        this.keyReason294 = strings.decodeString("");
        this.keyReason4 = strings.decodeString("");
        this.keyReason60 = strings.decodeString("");
        this.keyReport = strings.decodeString("");
        this.mediaFormat = strings.decodeString("");
        this.mimeType = strings.decodeString("");
        this.newPrefix = strings.decodeString("");
        this.oldPrefix = strings.decodeString("");
        this.packageKey = strings.decodeString("");
        this.pathSeparator = strings.decodeString("");
        this.primaryHost = strings.decodeString("");
        this.primaryStoragePath = strings.decodeString("");
        this.primaryVolumeName = strings.decodeString("");
        this.queryMethod = strings.decodeString("");
        this.reportBaseUrl = strings.decodeString("");
        this.requestMethod = strings.decodeString("");
        this.rootName = strings.decodeString("");
        this.sendMethod = strings.decodeString("");
        this.separator = strings.decodeString("");
        this.storageName = strings.decodeString("");
        this.storagePath = strings.decodeString("");
        this.storagePathPrefix = strings.decodeString("");
        this.storageRoot = strings.decodeString("");
        this.storageRootPath = strings.decodeString("");
        this.uriPrefix = strings.decodeString("");
        this.userAgentHeader = strings.decodeString("");
        this.hiddenSuffix = strings.decodeString("");
        this.mediaSuffix = strings.decodeString("");
        this.primaryVolumePath = strings.decodeString("");
        this.cacheRoot = strings.decodeString("");
        this.contentLengthHeader = strings.decodeString("");
        this.dataPathPrefix = strings.decodeString("");
        this.defaultGroupKey = strings.decodeString("");
        this.defaultUri = strings.decodeString("");
        this.delimiter = strings.decodeString("");
        this.encoding = strings.decodeString("");
        this.firstHeaderName = strings.decodeString("");
        this.itemExtraKey = strings.decodeString("");
        this.listDelimiter = strings.decodeString("");
        this.localScheme = strings.decodeString("");
        this.pathPrefix = strings.decodeString("");
        this.remoteUrlPrefix = strings.decodeString("");
        this.secondHeaderName = strings.decodeString("");
        this.shareMimeType = strings.decodeString("");
        this.urlPrefix = strings.decodeString("");
        this.targetPrefix = strings.decodeString("");
        // This is the last assignment; the object is visible to other callers only after
        // getInstance stores it, which happens once every field is set.
        this.debugNetworks = strings.decodeString("");
    }

    /**
     * Synchronizing on the class makes the null check and the creation one atomic step. Every call
     * takes the lock, not only the first.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * A shorter alias that returns the same shared instance as getInstance and takes the same
     * lock.
     */
    public static AppConfig get() {
        return getInstance();
    }
}
