/*
 * A two-slot holder whose slots, primary and secondary, take a different meaning depending on
 * which constructor built the instance, and each interface or public method casts them to the
 * types it needs. Calling a method is valid only on an instance built with matching slot contents;
 * otherwise the casts throw ClassCastException. The groups are: looking up transport backend
 * factories from the service's manifest metadata, with the map cached on first use; reading stored
 * events with their metadata from SQLite; caching Play services availability codes per version;
 * starting translation model loads; refreshing an installation auth token; and sending a media
 * track with a one-time fallback sender. Gradient color and stop arrays and a byte buffer with a
 * data stream are also held here.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.appcompat.widget.c0_2;
import androidx.lifecycle.y_2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.nh1;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import app.util.BaseListBuilder;
import app.util.Checks;
import app.util.Guard;
import app.util.Initializer;
import app.util.JsonDecoder;

import app.playback.PlaybackListener;

import app.encoding.ArrayReadOnlyList;
import app.encoding.AuthState;
import app.encoding.CallMetrics;
import app.encoding.ErrorCode;
import app.encoding.EventType;
import app.encoding.FactoryDefaults;
import app.encoding.InlineExecutor;
import app.encoding.Installation;
import app.encoding.InstallationsRestClient;
import app.encoding.InvalidJsonException;
import app.encoding.JsonTree;
import app.encoding.LanguageTable;
import app.encoding.ListBuilder;
import app.encoding.ListFactory;
import app.encoding.ReadOnlyList;
import app.encoding.RetryableCall;
import app.encoding.SingletonReadOnlyList;
import app.common.ValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.db.SupportDatabase;

import util.nativestrings.NativeStrings;

import app.adutil.AdHandler;
import app.adutil.AdUtils;
import app.adservices.AdServices;
import app.ads.ActionHandler;
import app.tasks.TaskCallback;
import app.overlay.ItemSelectionCallback;
import app.overlay.OverlayDialog;
import app.crypto.stream.FallbackImageWriter;
import app.crypto.stream.ResourceFetcher;
import app.crypto.stream.ResultListener;
import app.persistence.DatabaseFunction;
import app.persistence.EventMetadata;
import app.persistence.EventStore;
import app.persistence.StoredEvent;
import app.signal.TransportContext;
import app.transport.EventLogTag;
import app.translate.LanguageTags;
import app.translate.ModelHolder;
import app.translate.ModelLoader;
import app.translate.ModelRegistry;
import app.translate.PendingRequest;
import app.models.LoadOptions;
import app.threads.ThreadRunner;
import app.languages.LanguageModelSpec;
import app.languages.LanguagePair;
import app.steps.ChainStep;
import app.appsetid.MultiHandler;
import app.diskcache.Database;
import app.media.bluetooth.MediaTrack;
import app.content.AppUtils;
import app.diskcache.ShareBase;
import app.diskcache.NativeLibraryLoader;
import app.config.ReflectiveAdBridge;
import app.packet.PacketContext;
import app.api.ApiClient;
import app.mediation.AdEventListener;
import app.pairs.EntryPair;
import app.media.CallbackAdapter;

public final class ServiceDispatcher implements DatabaseFunction, ActionHandler, RetryableCall, TaskCallback, Continuation, ItemSelectionCallback, ResultListener {
    /**
     * Holds a Context, EventStore, SparseIntArray, color array, byte buffer, translator, REST
     * client, database or other value, depending on the constructor. Methods cast it without
     * checking.
     */
    public Object primary;
    /**
     * findBackend treats null here as "map not loaded yet" and replaces it with the cached backend
     * map. Other methods expect the object their constructor stored.
     */
    public Object secondary;

    public ServiceDispatcher() {
    }

    public ServiceDispatcher(AbstractAdViewAdapter adapter, AdEventListener listener) {
        this.primary = adapter;
        this.secondary = listener;
    }

    /**
     * The source argument is not stored. primary starts as an empty version-to-code cache for
     * resolveAvailabilityCode, and secondary takes the shared static checker instance that the
     * method later calls.
     */
    public ServiceDispatcher(nh1 source) {
        com.google.android.gms.common.c_2 availability = com.google.android.gms.common.c_2.d;
        this.primary = new SparseIntArray();
        this.secondary = availability;
    }

    /**
     * secondary stays null, which is the state findBackend needs when primary is a Context, so the
     * first call loads the metadata map.
     */
    public ServiceDispatcher(Object primary) {
        this.secondary = null;
        this.primary = primary;
    }

    public ServiceDispatcher(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the two-argument form but with the parameter order reversed; the tag only tells the
     * two overloads apart and is not kept.
     */
    public ServiceDispatcher(Object secondary, Object primary, int tag) {
        this.secondary = secondary;
        this.primary = primary;
    }

    public ServiceDispatcher(c0_2 builder) {
        this.secondary = new q6_2();
        this.primary = builder;
        Initializer.init();
    }

    /**
     * The slots end up holding the pair's first and second entries.
     */
    public ServiceDispatcher(EntryPair pair) {
        this.primary = Boolean.FALSE;
        EntryPair defaultPair = EntryPair.DEFAULT;
        this.primary = pair.first;
        this.secondary = pair.second;
    }

    /**
     * Any mode other than 2 pairs the database with a DatabaseStatement bound to this holder. Mode
     * 2 checks the database for null and pairs it with an empty set.
     */
    public ServiceDispatcher(SupportDatabase database, int mode) {
        if (mode != 2) {
            this.primary = database;
            this.secondary = new DatabaseStatement(this, database, 3);
            return;
        }
        Checks.checkNotNullParameter(database, "database");
        this.primary = database;
        // The set compares by reference, so two equal but distinct objects occupy separate
        // entries.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Checks.checkNotNullValue(set, "newSetFromMap(IdentityHashMap())");
        this.secondary = set;
    }

    /**
     * Mode 10 sets primary to FALSE, mode 18 leaves both slots null, mode 19 stores a decoded
     * string, and every other mode builds a byte buffer with a stream writing into it.
     */
    public ServiceDispatcher(int mode) {
        if (mode != 10) {
            if (mode != 18) {
                if (mode != 19) {
                    // The initial capacity is 512 bytes and the buffer grows as needed. The
                    // DataOutputStream in secondary writes into this same buffer, so its output
                    // accumulates in primary.
                    this.primary = new ByteArrayOutputStream(512);
                    this.secondary = new DataOutputStream((ByteArrayOutputStream) this.primary);
                    return;
                }
                // Only primary is set, to the string returned by the native decoder.
                this.primary = NativeStrings.getInstance()
                        .decodeString("MTM2NjQ4NTQzLDk5NDc3NTA3Miw5OTMzNDYzNDYsMTU2MjUyMDMzOSwxNDk3NzE4ODU0LDIwMjA4MjY3MzQsMjA0NzA4ODE2OCwyMDMxNDQwMTc3LDE1NzgzNzU1NDIsMzA3NTc3NDAy");
                return;
            }
            return;
        }
        this.primary = Boolean.FALSE;
    }

    public ServiceDispatcher(Handler handler, PlaybackListener listener) {
        this.primary = handler;
        this.secondary = listener;
    }

    // Colors and their stop positions.
    public ServiceDispatcher(ArrayList colors, ArrayList positions) {
        // Both arrays are sized from colors. positions needs at least as many entries, or get
        // throws IndexOutOfBoundsException, and a null element throws NullPointerException when
        // unboxed.
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) colors.get(i);
            ((float[]) this.secondary)[i] = (Float) positions.get(i);
        }
    }

    /**
     * This is a two-stop gradient: the start color at 0.0 and the end color at 1.0.
     */
    public ServiceDispatcher(int startColor, int endColor) {
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    /**
     * Three evenly spaced stops, with the center color at the midpoint 0.5.
     */
    public ServiceDispatcher(int startColor, int centerColor, int endColor) {
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    // Writes the low 32 bits big-endian.
	public static void writeInt(DataOutputStream fileOut, long currentOffset) throws IOException {
        // Each step shifts without sign extension and then masks to one byte. For example,
        // 0x1_02030405 writes 02 03 04 05, and bits 32 and above are dropped.
        fileOut.writeByte((int) (currentOffset >>> 24) & 255);
        fileOut.writeByte((int) (currentOffset >>> 16) & 255);
        fileOut.writeByte((int) (currentOffset >>> 8) & 255);
        fileOut.writeByte((int) (currentOffset & 255));
    }

    /**
     * On the first call with secondary null, builds a map from backend name to factory class name
     * using the metadata of the TransportBackendDiscovery service and caches it in secondary. It
     * then reflectively creates the class mapped to name. It returns null when the name has no
     * mapping or construction fails.
     */
    public final CctBackendFactory findBackend(String name) {
        if (this.secondary == null) {
            BaseBundle bundle;
            Context context = (Context) this.primary;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA; without it, metaData is not filled
                    // in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map map;
            // Each failure above ends here. The empty map is cached, so later calls skip the
            // lookup and return null.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String str : bundle.keySet()) {
                    Object obj = bundle.get(str);
                    // Keys take the form "backend:<class>", and their values list backend names
                    // separated by commas; substring(8) strips the 8-character prefix. For
                    // example, key "backend:a.B" with value "cct, ,x" maps both cct and x to a.B
                    // and skips the blank piece. A name listed under two keys keeps whichever key
                    // is visited last.
                    if ((obj instanceof String) && str.startsWith("backend:")) {
                        for (String str2 : ((String) obj).split(",", -1)) {
                            String trim = str2.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, str.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            }
            // The map is never reloaded, so later metadata changes need a new instance.
            this.secondary = map;
        }
        String str3 = (String) ((Map) this.secondary).get(name);
        if (str3 == null) {
            return null;
        }
        try {
            // This needs a no-argument constructor. A class that is not a CctBackendFactory makes
            // asSubclass throw ClassCastException, which propagates to the caller.
            return (CctBackendFactory) Class.forName(str3).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", str3), e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", str3), e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", str3), e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", str3), e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", str3), e);
            return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.primary;
        TransportContext transportContext = (TransportContext) this.secondary;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        EventLogTag logTag = EventStore.EVENT_LOG_TAG;
        eventStore.getClass();
        ArrayList arrayList = new ArrayList();
        // A null id means the context has no row, so no events are read and the list stays empty.
        Long backendId = EventStore.findContextId(sQLiteDatabase, transportContext);
        if (backendId != null) {
            // The row limit is passed as a string, as SQLiteDatabase.query expects. The row
            // handler receives arrayList, which then holds StoredEvent entries.
            EventStore.withCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{backendId.toString()}, null, null, null, String.valueOf(eventStore.config.queryLimit)), new PendingRequest(eventStore, arrayList, transportContext, 10, 0));
        }
        HashMap hashMap = new HashMap();
        // Builds the id list from the events. For example, ids 4, 7 and 9 give "event_id IN
        // (4,7,9)", and with no events the clause is "event_id IN ()", which SQLite accepts and
        // which matches no rows.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((StoredEvent) arrayList.get(i)).id);
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The handler receives hashMap, which the loop below reads as event id mapped to a set of
        // EventMetadata.
        EventStore.withCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new y_2(hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            // The long id is boxed to Long for the lookup. Events with no metadata rows are left
            // unchanged.
            if (hashMap.containsKey(storedEvent.id)) {
                c0_2 builder = storedEvent.event.toBuilder();
                long eventId = storedEvent.id;
                for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(Long.valueOf(eventId))) {
                    builder.a(eventMetadata.name, eventMetadata.value);
                }
                // Replaces the entry through the iterator, which keeps the list order and the
                // original id and context.
                listIterator.set(new StoredEvent(eventId, storedEvent.context, builder.c()));
            }
        }
        return arrayList;
    }

    /**
     * Each call resets secondary to a new ReflectiveAdBridge, so a fallback chosen by an earlier
     * call is discarded before sending.
     */
    public final int initAndDispatch(MediaTrack media) {
        this.secondary = new ReflectiveAdBridge();
        return dispatchWithFallback(media);
    }

    /**
     * Sends the track through the sender in secondary: as a URI where that is supported, otherwise
     * as its title. Result 2 marks failure, and an exception from the sender is also turned into
     * 2.
     */
    public final int dispatchWithFallback(MediaTrack track) {
        int result;
        try {
            if (AppUtils.supportsUri()) {
                result = ((ShareBase) this.secondary).postUri(AppUtils.getTrackUri(track));
            } else {
                result = ((ShareBase) this.secondary).postText(track.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 2;
        }
        // On failure, retries once with the fallback sender if the library loads.
        if (result == 2) {
            Object obj = this.secondary;
            if (obj instanceof ReflectiveAdBridge) {
                NativeLibraryLoader loader = NativeLibraryLoader.getInstance();
                // Once switched, secondary is no longer a ReflectiveAdBridge, so the recursive
                // call cannot switch again and there is at most one retry. If the library fails to
                // load, the 2 is returned.
                if (loader.loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                    this.secondary = new FallbackImageWriter();
                    return dispatchWithFallback(track);
                }
            }
        }
        return result;
    }

    @Override
    public void onResult(PacketContext packetContext, int[] scores, short[] sStatus) {
        String str = nh1.g("ODM5MDA0MTgsMTk4NzE1NTEsMzUyNjUwMzY2LDIwMTM0NjYxMjUsNjM4MzkzOTI3LDMwODI4NTUsMjA4MDgxMjA5LDY3Nzc4NjY4LDIwMTQ5MTcyMzgsNjI0Mzg2OTIxLDU4NzIxNjM5Myw4NjkwODQ5MSwzNjY0Nzc5OCwzNzA0NzYxNTYsMjAzMjk5NTkwNyw2NDA4ODMyMTEsMTY4NTUxMzksMjI0Mjc0Mjg4LDg3MzA0MjI0LDIwMTM5MjY1MTMsNjA2NTY4Mjk4LDU3MzQ0MDA2OCwxMDA2NzEwNDUsMjExOTc4Mjc2OSwxODY5MDQyODA0LDIyNTkxNjczNywxMzQzMzcxNTI4", NativeStrings.getInstance());
        Log.e(str, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{32, 117, 44, 2, 42, 19, 11, 95, 1, 27, 59, 79, 125, 0, 29, 89, 125, 114, 59, 95, 0, 37, 53, 67, 38, 23, 13, 66, 11, 28, 41, 117, 59, 49, 49, 70, 101, 27, 12, 68, 23, 69, 20, 68, 35, 101, 44, 6, 41, 61, 31, 30, 2, 53, 59, 7, 124, 62, 17, 16, 126, 98, 1, 22, 0, 34, 7, 65, 37, 7, 17, 68, 9, 12, 33, 119, 56, 15, 37, 13, 103, 45, 25, 123, 22, 70, 50, 76, 12, 85, 93, 64, 84, 37, 41, 94, 54, 23, 30, 84, 6, 54, 41, 95, 64, 14, 47, 90, 42, 11, 23, 75, 15, 36, 32, 30, 39, 44, 0, 61, 0, 125, 9, 65, 24, 20, 61, 85})) + packetContext + Thread.currentThread().getName());
        if (packetContext != null) {
            ((ResourceFetcher) this.secondary).executeFor(new CallbackAdapter(21, this, packetContext), packetContext);
        } else {
            ((ResultListener) this.primary).onResult(packetContext, scores, null);
        }
    }

    /**
     * Caches codes by the client's minimum version in primary; -1 means "not cached". For example,
     * with a cache of {20:0}, version 15 gets 0 without a check, while version 25 calls the
     * checker. The result is cached either way, but a checker result of -1 looks uncached next
     * time and is checked again.
     */
    public final int resolveAvailabilityCode(Context context, ApiClient apiClient) {
        Guard.checkNotNull(context);
        Guard.checkNotNull(apiClient);
        int version = apiClient.getMinVersion();
        int code = ((SparseIntArray) this.primary).get(version, -1);
        if (code != -1) {
            return code;
        }
        // A higher version already known to be available means this one is too.
        code = 0;
        int index = 0;
        while (true) {
            if (index >= ((SparseIntArray) this.primary).size()) {
                // The loop ran out of keys without finding an available higher version, so the
                // checker in secondary must decide.
                code = -1;
                break;
            }
            int keyAt = ((SparseIntArray) this.primary).keyAt(index);
            if (keyAt > version && ((SparseIntArray) this.primary).get(keyAt) == 0) {
                break;
            }
            index++;
        }
        if (code == -1) {
            code = ((com.google.android.gms.common.d_2) this.secondary).c(context, version);
        }
        ((SparseIntArray) this.primary).put(version, code);
        return code;
    }

    @Override
    public final Object then(Task task) {
        TranslatorImpl translatorImpl = (TranslatorImpl) this.primary;
        LoadOptions loadOptions = (LoadOptions) this.secondary;
        translatorImpl.getClass();
        Guard.checkHandlerThread(ThreadRunner.get().handler);
        FactoryDefaults factoryDefaults = ListFactory.DEFAULTS;
        ListBuilder taskListBuilder = new ListBuilder(0);
        LanguagePair languagePair = translatorImpl.a;
        String source = languagePair.source;
        String target = languagePair.target;
        LanguageTable languageTable = LanguageTags.TABLE;
        ReadOnlyList languages;
        // Every language of the pair other than English needs its model.
        if (!source.equals(target)) {
            BaseListBuilder languageBuilder = new ListBuilder();
            if (!source.equals("en")) {
                languageBuilder.add(source);
            }
            if (!target.equals("en")) {
                languageBuilder.add(target);
            }
            // The count picks the list form: 0 gives empty, 1 gives a singleton, 2 gives an
            // array-backed list. For example, en to de gives [de], fr to de gives [fr, de], and de
            // to de gives none.
            int count = languageBuilder.count;
            if (count != 0) {
                if (count != 1) {
                    languages = ReadOnlyList.fromArray(count, languageBuilder.items);
                    languageBuilder.count = languages.size();
                    languageBuilder.copied = true;
                } else {
                    Object only = languageBuilder.items[0];
                    languages = new SingletonReadOnlyList(only);
                }
            } else {
                languages = ArrayReadOnlyList.EMPTY;
            }
        } else {
            int defaultSize = ReadOnlyList.DEFAULT_SIZE;
            languages = ArrayReadOnlyList.EMPTY;
        }
        Iterator iterator = languages.unmodifiableIterator();
        while (iterator.hasNext()) {
            String language = (String) iterator.next();
            LanguageModelSpec modelSpec = new LanguageModelSpec(language);
            ModelRegistry registry = (ModelRegistry) translatorImpl.b.get();
            registry.getClass();
            // The key is the base-translate prefix plus the language tag, so one holder per
            // language is shared by all translators that use this registry.
            String key = "COM.GOOGLE.BASE_TRANSLATE:" + LanguageTags.toTag(modelSpec.language);
            ModelHolder holder;
            // Locking the holder map keeps two threads from creating separate holders for the same
            // key.
            synchronized (registry.holders) {
                if (!registry.holders.containsKey(key)) {
                    ModelLoader loader = registry.loaderFactory.create(modelSpec);
                    holder = new ModelHolder(loader, registry.settings);
                    registry.holders.put(key, holder);
                } else {
                    holder = (ModelHolder) registry.holders.get(key);
                }
            }
            holder.getClass();
            Guard.checkHandlerThread(ThreadRunner.get().handler);
            Task loadTask = holder.loadTask;
            InlineExecutor executor = InlineExecutor.INSTANCE;
            // Only the first call for a holder builds loadTask; later calls reuse it, so the
            // delayed start and the update check happen once per holder.
            if (loadTask == null) {
                ModelHolder.LOG.debug("Initial loading, check for model updates.");
                CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationTokenSource.getToken());
                double delaySeconds = holder.config.delaySeconds;
                ThreadRunner runner = ThreadRunner.get();
                androidx.activity.e_2 delayed = new androidx.activity.e_2(taskCompletionSource, 27);
                // Seconds are converted to milliseconds; for example, 1.5 posts the runnable after
                // 1500 ms. The runnable receives the completion source that the chained load steps
                // wait on.
                runner.handler.postDelayed(delayed, (long) (delaySeconds * 1000.0d));
                holder.loadTask = taskCompletionSource.getTask().continueWithTask(executor, new ChainStep(17, holder, loadOptions)).continueWith(executor, new MultiHandler(holder, 11));
            }
            // Each language adds a continuation of its holder's shared load task. Tasks.whenAll
            // waits for all of them and completes at once when there are none.
            taskListBuilder.add(holder.loadTask.continueWith(executor, new com.google.android.material.bottomappbar.a_2(holder, 5)));
        }
        return Tasks.whenAll(taskListBuilder.build());
    }

    @Override
    public final boolean attempt() {
        try {
            InstallationsRestClient client = (InstallationsRestClient) this.primary;
            CallMetrics callMetrics = (CallMetrics) this.secondary;
            String baseUrl = client.baseUrl;
            ValuePair appConfig = client.appConfig;
            // This gives a URL of the form
            // "<base>/projects/<project>/installations/<id>/authTokens:generate".
            String url = String.format("%s/projects/%s/installations/%s/authTokens:generate", new Object[]{baseUrl, (String) appConfig.first, ((Installation) client.authState.installation).id});
            Database database = new Database();
            database.put("authorization", "FIS_v2 " + client.authState.refreshToken);
            database.put("x-goog-api-key", (String) appConfig.second);
            MultiHandler headers = database.build();
            String body = String.format("{installation:{sdkVersion:'%s'}}", "o:a:mlkit:1.0.0");
            // The time is taken before the request, so the expiry counts from when the request was
            // sent.
            long currentTimeMillis = System.currentTimeMillis();
            CallMetrics requestMetrics = new CallMetrics();
            requestMetrics.start();
            String response = client.post(headers, url, body, callMetrics, requestMetrics);
            requestMetrics.stop();
            MultiHandler eventLogger = client.eventLogger;
            try {
                if (response != null) {
                    JsonTree json;
                    try {
                        json = JsonDecoder.parse(response).asObject();
                    } catch (InvalidJsonException e) {
                        Log.e("MLKitFbInstsRestClient", "Error parsing JSON object returned from <" + url + ">", e);
                        ErrorCode errorCode = ErrorCode.RPC_RETURNED_MALFORMED_RESULT;
                        requestMetrics.recordError(errorCode);
                        callMetrics.aggregate.recordError(errorCode);
                        return false;
                    }
                    try {
                        String token = json.get("token").asString();
                        // expiresIn looks like "3600s": the trailing s is stripped, and the
                        // seconds times 1000 are added to the start time. For example, "3600s"
                        // sent at T expires at T + 3,600,000 ms.
                        long expiresAt = Long.parseLong(json.get("expiresIn").asString().replaceFirst("s$", "")) * 1000L + currentTimeMillis;
                        AuthState authState = client.authState;
                        // The new AuthState keeps the installation and refresh token; only the
                        // access token and its expiry change.
                        client.authState = new AuthState((Installation) authState.installation, authState.refreshToken, token, expiresAt);
                        return true;
                    } catch (IllegalStateException | NullPointerException | ClassCastException e) {
                        ErrorCode errorCode = ErrorCode.RPC_RETURNED_INVALID_RESULT;
                        requestMetrics.recordError(errorCode);
                        callMetrics.aggregate.recordError(errorCode);
                        Log.e("MLKitFbInstsRestClient", "Error traversing JSON object returned from <" + url + ">", e);
                        return false;
                    }
                }
                return false;
            } finally {
                // Runs on every exit from the block above, including missing, malformed and
                // invalid responses, so each attempt is logged with its metrics.
                eventLogger.logEvent(EventType.INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN, requestMetrics);
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from post without wrapping them, even though attempt
            // declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final boolean handleAction(String action) {
        AdHandler handler = AdUtils.HANDLER;
        AdUtils adUtils = AdServices.INSTANCE.adUtils;
        Context context = (Context) this.primary;
        AdUtils.sendAction((String) this.secondary, action, context);
        return true;
    }

    /**
     * primary must be an int array of length at least 1; the selected index goes into element 0
     * for whoever holds the same array.
     */
    @Override
    public final void onItemSelected(OverlayDialog item, int index) {
        ((int[]) this.primary)[0] = index;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
