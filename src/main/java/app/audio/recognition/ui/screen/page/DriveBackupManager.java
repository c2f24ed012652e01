/*
 * Manages a Google Drive backup of media tracks, images, a playlist, app preferences and an info
 * file kept in one Drive folder, and maps Drive failures to TransferResult values in which null
 * means success. The constructor builds sign-in options with the Drive file scope and picks up any
 * stored account. signIn launches the sign-in intent, handleSignInResult(Intent) turns the
 * returned intent into a task, and handleSignInResult(account, ...) builds driveService and starts
 * a SyncRunnable thread. Most Drive operations lazily resolve appFolderId through
 * getBackupDirectory and cache the folder listing in fileList, clearing or refilling it while
 * holding lock.
 */
package app.audio.recognition.ui.screen.page;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.media.d_2;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.w0_2;
import androidx.appcompat.widget.k4_2;

import ads.AdManager;

import api.ApiOptions;

import auth.SignInIntents;
import auth.SignInStore;

import app.media3.BaseAdActivity;
import app.media3.CodeMapper;
import base.ConnectionSink;

import batch.RequestBatch;

import app.util.Checks;

import client.ClientRequest;

import cloud.zenvevia.CloudBackupManager;
import cloud.zenvevia.TransferResult;

import com.applovin.impl.sdk.utils.j0_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.nh1;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.AppConfig;

import app.task.Pair2;

import content.LocalFileContent;
import content.StreamContent;
import content.UploadContent;


import app.overlay.TaskDispatcher;

import download.RestoreCallback;

import drive.AboutGetRequest;
import drive.DriveService;
import drive.DriveServiceBuilder;
import drive.FileCreateRequest;
import drive.FileDeleteRequest;
import drive.FileGetRequest;
import drive.FileListRequest;
import drive.FileUpdateRequest;
import drive.UploadProgress;

import app.appsetid.MultiHandler;

import app.content.AppUtils;

import http.DefaultHttpTransport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.SSLException;

import json.DefaultJsonFactory;

import app.translate.ModelHolder;

import media.MediaDownloader;
import media.MediaUploader;

import media.MediaStoreWriter;

import model.DriveFile;

import org.json.JSONObject;

import app.settings2.PrefsStore;


import app.stats.StatsReporter;

import requests.BatchableRequest;

import work.cache.AdRequestManager;

import util.nativestrings.StringDecoder;

import app.prompt.SessionManager;

import signin.SignInClient;
import signin.SignInResultHolder;

import status.StatusExceptions;

import app.storage.StorageProvider;

import app.cache.SignInListener;
import app.cache.TaggedValue;
import tasks.SyncRunnable;
import app.cache.UserAgentLogger;

import app.media.bluetooth.MediaTrack;

import app.player.ui2.SyncController;


public class DriveBackupManager extends CloudBackupManager
{
    public String LOG_TAG = StringDecoder.getInstance().decodeString("");
    
    /**
     * The string constants here are decoded once per instance as the fields initialise, which
     * happens before the constructor body runs, so the queries built in the constructor can
     * already use FOLDER_MIME_TYPE.
     */
    public final String FOLDER_MIME_TYPE = StringDecoder.getInstance().decodeString("");
    /**
     * Passed as the spaces parameter of the folder lookups in prepareForBackup and
     * getBackupDirectory and of the listing in populateFileList; the listings in
     * savePlaylistToCloud and saveAppInfoFile do not set it.
     */
    public final String CUSTOM_SCOPES = StringDecoder.getInstance().decodeString("");
    /**
     * Monitor held whenever fileList is cleared or replaced by a fresh listing, in
     * prepareForBackup, deleteTrackFromCloud, getPlaylist, restoreData, getBackedUpList,
     * updateMetadata, getLastBackedUpInfo and finishBackup; reading and removing entries after
     * those blocks happens outside it.
     */
    public final Object lock = new Object();
    
    public static final int ID = 0;
    /**
     * Request code handed to the listener's activity when launchSignInIntent starts the sign-in
     * intent.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1;
    
    /**
     * Field selection used by populateFileList; QUERY_FOLDER_FIELDS below is the selection for the
     * folder query in prepareForBackup.
     */
    public final String QUERY_FILE_FIELDS = StringDecoder.getInstance().decodeString("");
    public final String QUERY_FOLDER_FIELDS = StringDecoder.getInstance().decodeInts(new int[]{});
    
    /**
     * Three folder queries assigned in the constructor from decoded pieces around BACKUP_FOLDER
     * and FOLDER_MIME_TYPE; prepareForBackup uses the no-trash variant and getBackupDirectory uses
     * QUERY_SEARCH_FOLDER.
     */
    public final String QUERY_SEARCH_FOLDER_TRASH;
    public final String QUERY_SEARCH_FOLDER_NO_TRASH;
    public final String QUERY_SEARCH_FOLDER;
    /**
     * Fields requested from the about endpoint by getFreeSpace.
     */
    public final String FIELD_STORAGE_QUOTA = StringDecoder.getInstance().decodeBytes(new byte[]{});
    /**
     * Appended after a folder id in the listing queries of populateFileList, savePlaylistToCloud
     * and saveAppInfoFile, so those listings are limited to children of that folder.
     */
    public final String IN_PARENTS = StringDecoder.getInstance().decodeString("");
    /**
     * Limits the response of createBackupDirectory to the id field, the only value it reads.
     */
    public final String FIELD_ID = StringDecoder.getInstance().decodeBytes(new byte[]{});
    
    /**
     * Keys read by getErrorFromException from the JSON error body in a Drive exception message:
     * JSON_MESSAGE at top level, and JSON_ERROR as an array whose first entry holds JSON_REASON.
     */
    public final String JSON_MESSAGE = StringDecoder.getInstance().decodeInts(new int[]{});
    public final String JSON_REASON = StringDecoder.getInstance().decodeBytes(new byte[]{});
    public final String JSON_ERROR = StringDecoder.getInstance().decodeBytes(new byte[]{});
    
    /**
     * Reasons compared against that first error entry: the first three make the result offer a
     * retry, while STORAGE_QUOTA_EXCEPTION selects its own title.
     */
    public final String BACKEND_ERROR = StringDecoder.getInstance().decodeInts(new int[]{});
    public final String RATE_LIMIT_ERROR = StringDecoder.getInstance().decodeInts(new int[]{});
    public final String USER_RATE_LIMIT_ERROR = StringDecoder.getInstance().decodeInts(new int[]{});
    public final String STORAGE_QUOTA_EXCEPTION = StringDecoder.getInstance().decodeString("");
    
    /**
     * Built once in the constructor from the extended options and used by signIn and logOut.
     */
    public SignInClient client;
    /**
     * Last known account; set from SignInStore at construction and replaced on every
     * handleSignInResult, so isSignInBefore can be true while driveService is still null.
     */
    public GoogleSignInAccount account;
    /**
     * Null until handleSignInResult runs; every Drive call in this class dereferences it, and
     * isSignInFully only reports whether it exists.
     */
    public DriveService driveService;
    
    /**
     * Cached Drive id of the backup folder. Null means not yet resolved; getBackupDirectory fills
     * it and prepareForBackup clears it.
     */
    public String appFolderId;
    /**
     * Cached listing of the backup folder's children, where null means stale. Read paths rebuild
     * it, but saveFileToCloud and savePrefsToCloud look up existing entries in whatever it holds,
     * so a null list makes them create new files instead of updating.
     */
    public List<DriveFile> fileList;
    /**
     * 1048576 bytes is 1 MiB; restoreData sets its own downloader chunk size of 32 MiB instead of
     * using this value.
     */
    public final int DOWNLOAD_CHUNK_SIZE = 1048576;
    /**
     * Once sendNewUmInternal has started, later sendNewUm calls return at once; nothing in this
     * class resets the flag.
     */
    public boolean sendNewUmStarted = false;
    
    /**
     * Sets the listener through the superclass, builds the three folder queries, creates the
     * sign-in client and restores any stored account. It makes no network call and leaves
     * driveService null, so isSignInFully stays false until a sign-in result is handled.
     */
    public DriveBackupManager(Activity activity, SyncController syncListener)
    {
        super(syncListener);
        // Each folder query is assembled in its own builder from decoded pieces, the backup folder
        // name and the folder MIME type; the trash and plain variants start the same way, while
        // the no-trash one starts from a decoded byte prefix.
        StringBuilder trashQuery = new StringBuilder();
        d_2.y("", trashQuery);
        trashQuery.append(BACKUP_FOLDER);
        QUERY_SEARCH_FOLDER_TRASH = CodeMapper.appendDecoded(nh1.n(StringDecoder.getInstance(),
                new int[]{}, trashQuery, FOLDER_MIME_TYPE), new byte[]{}, trashQuery);
        StringBuilder noTrashQuery = new StringBuilder();
        noTrashQuery.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
        noTrashQuery.append(BACKUP_FOLDER);
        QUERY_SEARCH_FOLDER_NO_TRASH = CodeMapper.appendDecoded(nh1.n(StringDecoder.getInstance(),
                new int[]{}, noTrashQuery, FOLDER_MIME_TYPE), new byte[]{}, noTrashQuery);
        StringBuilder folderQuery = new StringBuilder();
        d_2.y("", folderQuery);
        folderQuery.append(BACKUP_FOLDER);
        QUERY_SEARCH_FOLDER = CodeMapper.appendDecoded(nh1.n(StringDecoder.getInstance(),
                new int[]{}, folderQuery, FOLDER_MIME_TYPE), new byte[]{}, folderQuery);
        
        // Default sign-in options extended with the email and Drive file scopes.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.v;
        new HashSet<>();
        new HashMap<>();
        // The settings are copied out of the default options into locals so that a new options
        // object can be built with a larger scope set; the scope set is a fresh copy, so the
        // defaults themselves are left unchanged.
        Checks.checkNotNull(defaultOptions);
        HashSet<Scope> scopeSet = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.n;
        boolean forceCodeForRefreshToken = defaultOptions.o;
        boolean idTokenRequested = defaultOptions.d;
        String serverClientId = defaultOptions.p;
        Account optionsAccount = defaultOptions.c;
        String hostedDomain = defaultOptions.q;
        HashMap extensions = GoogleSignInOptions.f(defaultOptions.r);
        String logSessionId = defaultOptions.s;
        scopeSet.add(GoogleSignInOptions.x);
        // The Drive file scope, the same scope that handleSignInResult later turns into the
        // credential's OAuth2 scope string.
        Scope driveScope = new Scope(1, "https://www.googleapis.com/auth/drive.file");
        Scope[] extraScopes = new Scope[0];
        scopeSet.add(driveScope);
        scopeSet.addAll(Arrays.asList(extraScopes));
        // When the set holds GoogleSignInOptions.C, GoogleSignInOptions.B is removed, so the two
        // are never sent together.
        if(scopeSet.contains(GoogleSignInOptions.C)) {
            Scope liteScope = GoogleSignInOptions.B;
            if(scopeSet.contains(liteScope)) {
                scopeSet.remove(liteScope);
            }
        }
        // Because the Drive scope was just added, the set is never empty at this point, so the
        // condition reduces to whether an ID token is requested.
        if(idTokenRequested && (optionsAccount == null || !scopeSet.isEmpty())) {
            scopeSet.add(GoogleSignInOptions.y);
        }
        // Options are rebuilt with version 3 and the merged scopes; every other setting is carried
        // over unchanged from the defaults.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), optionsAccount,
                idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                extensions, logSessionId);
        
        client = new SignInClient(activity, options);
        
        // The stored account is read while holding SignInStore's monitor; when it is null, account
        // and email stay unset.
        SignInStore signInStore = SignInStore.getInstance(activity);
        GoogleSignInAccount lastAccount;
        synchronized(signInStore) {
            lastAccount = signInStore.signedInAccount;
        }
        this.account = lastAccount;
        if(lastAccount != null) {
            // Here email comes only from a stored account; setUserEmail replaces it after every
            // sign-in result.
            this.email = lastAccount.d;
        }
    }
    
    /**
     * Reached through dispatchSignInFailure. When the listener has a launcher, threads waiting on
     * its lock are woken before the failure event is posted; with no launcher the failure is only
     * printed and nothing is reported.
     */
    private void handleSignInFailure(Exception exception) {
        exception.printStackTrace();
        SyncController syncListener = this.listener;
        String errorMessage = exception.getMessage();
        if(syncListener.launcher != null) {
            synchronized(syncListener.lock) {
                syncListener.lock.notifyAll();
            }
            syncListener.postEvent(new TaggedValue(2, errorMessage));
            // Only a non-empty message is reported, under code 120, prefixed with this provider's
            // localized name and a decoded separator.
            if(errorMessage != null && !errorMessage.isEmpty()) {
                StatsReporter reporter = new StatsReporter();
                StringBuilder reportBuilder = new StringBuilder();
                d_2.y("", reportBuilder);
                reporter.log(120,
                        reportBuilder.append(NetworkApplication.instance.getLocalizedString(getNameStringId()))
                                .append(StringDecoder.getInstance().decodeString(""))
                                .append(errorMessage).toString());
            }
        }
    }
    
    /**
     * Success path of sign-in: rebuilds the Drive service, stores the email and starts the mode-0
     * sync thread.
     */
    private void handleSignInAccount(final GoogleSignInAccount account) {
        handleSignInResult(account, true, true);
    }
    
    /**
     * Posts an account and device record to AppConfig's endpoint and, when the response check
     * passes, sets the session state and removes ads from the current activity. Every failure is
     * printed and swallowed, so callers never see an error.
     */
    private void sendNewUmInternal(final String theEmail, final ConnectionSink info,
                                   final String accountInfo, final boolean firstSignIn) {
        // Set before any work, so that later sendNewUm calls are refused even if this post fails.
        sendNewUmStarted = true;
        
        String afterPackage = StringDecoder.getInstance().decodeInts(new int[]{});
        String beforePackage = StringDecoder.getInstance().decodeInts(new int[]{});
        String fieldSeparator = StringDecoder.getInstance().decodeBytes(new byte[]{});
        
        String server_address = AppConfig.getInstance().endpointUrl;
        
        // Fields are joined with the decoded separator in a fixed order: email, device id, app
        // version, language, country, package key, account info and the first-sign-in flag. Only
        // the first two letters of the language are kept, so a code such as fil becomes fi.
        String dataString = d_2.p(theEmail, fieldSeparator)
                .append(info.deviceId).append(fieldSeparator)
                .append(info.appVersion).append(fieldSeparator)
                .append(Locale.getDefault().getLanguage().substring(0, 2)).append(fieldSeparator)
                .append(info.countryCode).append(fieldSeparator)
                .append(AppConfig.getInstance().packageKey).append(fieldSeparator)
                .append(accountInfo).append(fieldSeparator)
                .append(firstSignIn).toString();
        
        AppUtils.logLong(LOG_TAG, StringDecoder.getInstance().decodeInts(new int[]{}) + dataString);
        
        // The package name is wrapped in decoded markers after the sink's request prefix, and only
        // the joined record passes through AppUtils.encodeText.
        String post_data = ConnectionSink.requestPrefix + beforePackage +
                NetworkApplication.instance.getPackageName() + afterPackage +
                StringDecoder.getInstance().decodeBytes(new byte[]{}) + AppUtils.encodeText(dataString);
        
        qm mHttpStack = new qm(100000, 80000);
        mHttpStack.e(new Pair2(server_address, post_data));
        mHttpStack.d(AppConfig.getInstance().headerKey, AppConfig.getInstance().headerValue);
        mHttpStack.d(AppConfig.getInstance().packageKey, AppUtils.encodeText(NetworkApplication.instance.getPackageName()));
        
        try {
            mHttpStack.f();
            String result = mHttpStack.j();
            AppUtils.logLong(LOG_TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}) + result);
            // Both checks must hold, the first on the HTTP stack and the second a decoded marker
            // in the body; anything else leaves the session state and ads untouched.
            if(mHttpStack.k() == 200 && result.contains(StringDecoder.getInstance().decodeInts(new int[]{}))) {
                SessionManager.getInstance().state = 10;
                
                BaseAdActivity curAct = NetworkApplication.instance.currentActivity;
                
                // Ads are torn down only in an activity that is not paused, destroyed or
                // finishing. A failure in destroyAdSlots is printed, and adManager is cleared in
                // either case, even when it was already null.
                if(curAct != null && !curAct.paused && !curAct.isDestroyed() && !curAct.isFinishing()) {
                    AdManager adManager = curAct.adManager;
                    if(adManager != null) {
                        try {
                            adManager.destroyAdSlots();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    
                    curAct.adManager = null;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds an OAuth2 credential for the account and a Drive service from it, records the email,
     * then starts a background SyncRunnable. With scanFiles false the listener is told of
     * completion first and mode 1 runs instead of mode 0.
     */
    public void handleSignInResult(GoogleSignInAccount signInAccount, boolean scanFiles, boolean updateMetadata) {
        this.account = signInAccount;
        NetworkApplication app = NetworkApplication.instance;
        // With a single scope the joined string is just that scope, so the credential scope reads
        // oauth2: followed by the Drive file scope.
        Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        
        // An empty scope set would fail this check before any credential is made.
        Checks.checkArgument(scopes != null && scopes.iterator().hasNext());
        StringBuilder sb = new StringBuilder("oauth2: ");
        String str = String.valueOf(' ');
        str.getClass();
        Iterator it = scopes.iterator();
        StringBuilder sb2 = new StringBuilder();
        // Join the scopes into the OAuth2 scope string.
        try {
            if(it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) sb2).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while(it.hasNext()) {
                    ((Appendable) sb2).append((CharSequence) str);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb2).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        }
        catch(IOException e) {
            // Appending to a StringBuilder never throws IOException, so this branch exists only to
            // satisfy the Appendable signature.
            throw new AssertionError(e);
        }
        
        k4_2 credential = new k4_2(app, sb.append(sb2.toString()).toString());
        // The credential account has type com.google and is built from accountName; when that is
        // null the credential carries no account and no account name.
        String accountName = signInAccount.d;
        Account credentialAccount = null;
        if(accountName != null) {
            credentialAccount = new Account(accountName, "com.google");
        }
        credential.n = credentialAccount;
        credential.d = credentialAccount != null ? credentialAccount.name : null;
        
        DriveServiceBuilder builder = new DriveServiceBuilder(new DefaultHttpTransport(), new DefaultJsonFactory(), credential);
        // The application name given to the Drive client comes from a localized resource.
        builder.applicationName = NetworkApplication.instance.getLocalizedString(2131886172);
        this.driveService = new DriveService(builder);
        // updateMetadata is passed in as setUserEmail's saveAccount flag, which that method only
        // writes to the log.
        setUserEmail(signInAccount, updateMetadata);
        if(scanFiles) {
            // Each call starts a new thread; nothing here waits for or stops a sync thread started
            // by an earlier call.
            new Thread(new SyncRunnable(this, 0)).start();
        }
        
        else {
            listener.onComplete();
            new Thread(new SyncRunnable(this, 1)).start();
        }
    }
    
    /**
     * Copies the account's email into email, then stores it and calls sendNewUm only for an email
     * that contains a decoded marker and differs from the stored one. firstSignIn is true when the
     * stored email equals a decoded default.
     */
    public void setUserEmail(GoogleSignInAccount signInAccount, boolean saveAccount) {
        this.email = signInAccount.d;
        
        // accountInfo joins three account members with decoded separators and is forwarded
        // unchanged into the registration record.
        String accountInfo = signInAccount.n + StringDecoder.getInstance().decodeInts(new int[]{}) +
                             signInAccount.v + StringDecoder.getInstance().decodeInts(new int[]{}) +
                             signInAccount.t;
        
        PrefsStore ps = PrefsStore.getInstance();
        String oldEmail = ps.getEmail();
        
        AppUtils.logLong(LOG_TAG,
                         StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                         this.email + StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                         saveAccount + StringDecoder.getInstance().decodeInts(new int[]{}) +
                         oldEmail);
        
        if(this.email != null && this.email.contains(StringDecoder.getInstance().decodeBytes(new byte[]{})) &&
           !this.email.equals(oldEmail)) {
            
            if(this.email != null) {
                // The email is encoded with AppUtils.encodeText before it is written, and apply
                // writes the preference asynchronously.
                ps.prefs.edit().putString(ps.emailKey, AppUtils.encodeText(this.email)).apply();
            }
            
            sendNewUm(this.email, accountInfo, oldEmail.equals(StringDecoder.getInstance().decodeString("")));
        }
    }
    
    /**
     * Refused once sendNewUmInternal has started. The task is built from this manager and the
     * arguments and is handed to the connection sink selected by a decoded key.
     */
    public void sendNewUm(String theEmail, String accountInfo, boolean firstSignIn) {
        if(sendNewUmStarted) {
            return;
        }
        
        ConnectionSink info = ConnectionSink.forKey(StringDecoder.getInstance().decodeInts(new int[]{}));
        j0_2 sendTask = new j0_2(this, theEmail, info, accountInfo, firstSignIn, 2);
        // Run now if the connection is ready, otherwise once it becomes ready.
        if(info.state == 5) {
            ConnectionSink.runTask(sendTask);
        }
        
        else {
            // Assigning pendingTask replaces any task already waiting, so of several calls made
            // before the sink is ready only the last call's arguments are kept.
            info.pendingTask = sendTask;
        }
    }
    
    /**
     * Resolves the folder without creating it and answers true for any child at all, including the
     * prefs, playlist or info files, so a folder holding only those counts as backed up. Any
     * failure yields false, and fileList is left untouched because the listing goes into a local.
     */
    @Override
    public boolean hasAlreadyBackedUpFiles() {
        boolean hasFiles = false;
        try {
            getBackupDirectory(false);
            if(appFolderId != null) {
                List<DriveFile> musicFiles = populateFileList(appFolderId);
                if(!musicFiles.isEmpty()) {
                    hasFiles = true;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return hasFiles;
    }
    
    /**
     * True only after handleSignInResult has built driveService.
     */
    @Override
    public boolean isSignInFully() {
        return driveService != null;
    }
    
    /**
     * True whenever an account is known, including one restored at construction before any Drive
     * service exists.
     */
    @Override
    public boolean isSignInBefore() {
        return account != null;
    }
    
    /**
     * Asks the about endpoint for the storage-quota fields; -1 is what the caller gets when the
     * request or its handling throws.
     */
    @Override
    public long getFreeSpace() {
        long freeSpace = -1;
        try {
            DriveService service = this.driveService;
            w0_2 aboutHandler = new w0_2(service, 28);
            AboutGetRequest request = new AboutGetRequest(aboutHandler);
            request.setFields(this.FIELD_STORAGE_QUOTA);
            d_2.v(request.execute());
            throw null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return freeSpace;
    }
    
    /**
     * Returns the stored playlist text, preferring the BACKUP_PLAYLIST_V2 file and falling back to
     * BACKUP_PLAYLIST. Returns null when no folder is found, the folder is empty, neither file
     * exists or any call throws; the folder is never created here, and fileList is refreshed as a
     * side effect.
     */
    @Override
    public String getPlaylist() {
        StringBuilder logBuilder = new StringBuilder();
        d_2.y("", logBuilder);
        AppUtils.logLong(LOG_TAG, logBuilder.append(appFolderId)
                .append(StringDecoder.getInstance().decodeInts(new int[]{}))
                .append(Thread.currentThread().getName()).toString());
        
        String playlist = null;
        try {
            // The folder is looked up without creation, so a user with no backup folder gets null.
            if(appFolderId == null) {
                getBackupDirectory(false);
            }
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) + appFolderId);
            if(appFolderId != null) {
                // The listing replaces the shared cache under lock; the loops below read it after
                // the lock has been released.
                synchronized(lock) {
                    fileList = populateFileList(appFolderId);
                }
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeInts(new int[]{}));
                if(!fileList.isEmpty()) {
                    boolean success = false;
                    
                    // Look for the current playlist format first.
                    
                    for(DriveFile file : fileList) {
                        AppUtils.logLong(LOG_TAG,
                                         StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                                         file.getName());
                        if(file.getName().equals(BACKUP_PLAYLIST_V2)) {
                            InputStream inputStream = driveService.files().get(file.getId()).executeMedia().getContent();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder stringBuilder = new StringBuilder();
                            String delimiter = StringDecoder.getInstance().decodeString("");
                            String line;
                            // Lines are appended with no separator, so line breaks in the stored
                            // text are dropped: a file holding a and b on two lines yields ab.
                            while(( line = reader.readLine() ) != null) {
                                stringBuilder.append(line);
                            }
                            
                            AppUtils.logLong(LOG_TAG,
                                             StringDecoder.getInstance().decodeString("") + stringBuilder.toString());
                            
                            playlist = stringBuilder.toString();
                            success = true;
                            reader.close();
                            break;
                        }
                    }
                    
                    // Fall back to the older playlist file.
                    
                    if(!success) {
                        for(DriveFile file : fileList) {
                            AppUtils.logLong(LOG_TAG,
                                             StringDecoder.getInstance().decodeInts(new int[]{}) +
                                             file.getName());
                            // Reached only when no V2 file was found; the first file with the old
                            // name wins.
                            if(file.getName().equals(BACKUP_PLAYLIST)) {
                                InputStream inputStream = driveService.files().get(file.getId()).executeMedia().getContent();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                                StringBuilder stringBuilder = new StringBuilder();
                                String delimiter = StringDecoder.getInstance().decodeString("");
                                String line;
                                while(( line = reader.readLine() ) != null) {
                                    stringBuilder.append(line);
                                }
                                
                                AppUtils.logLong(LOG_TAG,
                                                 StringDecoder.getInstance().decodeString("") + stringBuilder.toString());
                                
                                playlist = stringBuilder.toString();
                                reader.close();
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return playlist;
    }
    
    /**
     * Cuts absPath at the last occurrence of a decoded delimiter and rewrites the storage label
     * part with a decoded value; a path under neither the label nor the USB volume name collapses
     * to a fixed decoded value. A path lacking the delimiter makes lastIndexOf return -1, and
     * substring then throws.
     */
    public String getParentFolder(String absPath) {
        String parentFolder = absPath.substring(0,
                                                absPath
                                                        .lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})));
        
        String rootPath = StorageProvider.getInstance().getLabel();
        if(parentFolder.contains(rootPath)) {
            parentFolder = parentFolder
                    .replace(rootPath, StringDecoder.getInstance().decodeString(""));
        }
        
        else {
            String usbVolName = StorageProvider.getInstance().getVolumeName();
            if(!usbVolName.equals(StringDecoder.getInstance().decodeString("")) &&
               parentFolder.contains(usbVolName)) {
                parentFolder = parentFolder
                        .replace(rootPath, StringDecoder.getInstance().decodeString(""));
            }
            
            else {
                parentFolder = StringDecoder.getInstance().decodeString("");
            }
        }
        
        return parentFolder;
    }
    
    /**
     * Localized name of this provider, also used as the prefix of sign-in failure reports.
     */
    @Override
    public int getNameStringId() {
        return 2131886606;
    }
    
    @Override
    public int getIconDrawableId() {
        return 76;
    }
    
    @Override
    public String getAppPackage() {
        return StringDecoder.getInstance().decodeBytes(new byte[]{});
    }
    
    @Override
    public String getCloudHttpAddress() {
        return StringDecoder.getInstance().decodeInts(new int[]{});
    }
    
    /**
     * Starts the sign-in intent from the listener's activity under REQUEST_CODE_SIGN_IN.
     */
    private void launchSignInIntent(Intent intent) {
        listener.activity.launchForResult(REQUEST_CODE_SIGN_IN, intent);
    }
    
    // Entry points used by the listener and runnable classes.
    
    public static void dispatchSendNewUm(DriveBackupManager manager, String theEmail, ConnectionSink info,
                                         String accountInfo, boolean firstSignIn) {
        manager.sendNewUmInternal(theEmail, info, accountInfo, firstSignIn);
    }
    
    public static void dispatchSignInAccount(DriveBackupManager manager, GoogleSignInAccount account) {
        manager.handleSignInAccount(account);
    }
    
    public static void dispatchSignInFailure(DriveBackupManager manager, Exception exception) {
        manager.handleSignInFailure(exception);
    }
    
    public static void dispatchSignInIntent(DriveBackupManager manager, Intent intent) {
        manager.launchSignInIntent(intent);
    }
    
    // =========================================================================
    // Drive related code
    // =========================================================================
    
    public DriveFile findFileInBackupFileList(List<DriveFile> allFiles,
                                              String parentFolder, String fileName) {
        // Linear search for the first file whose stored folder and name match the requested ones
        // according to sameFile, skipping the prefs and info files; a null list or no match gives
        // null.
        DriveFile backupFile = null;
        if(allFiles == null) {
            return null;
        }
        
        for(DriveFile file : allFiles) {
            if(file.getName().equals(BACKUP_PREFS)) {
                continue;
            }
            
            if(file.getName().equals(APP_INFO_FILE_NAME)) {
                continue;
            }
            
            // The older folder property takes precedence, and the current one is read only when
            // the old one is absent; an exception from missing properties simply leaves the value
            // null.
            String storedParentFolder = null;
            try {
                storedParentFolder = (String)file.getProperties().get(PROPERTY_FOLDER_OLD);
            }
            catch(Exception ignored) {
            }
            
            if(storedParentFolder == null) {
                try {
                    storedParentFolder = (String)file.getProperties().get(PROPERTY_FOLDER);
                }
                catch(Exception ignored) {
                }
            }
            
            // The log expression calls equals on the stored folder, so a file with neither folder
            // property throws here and is skipped instead of matched; moving the logging out of
            // this try would change that.
            try {
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeString("") +
                                 storedParentFolder +
                                 StringDecoder.getInstance().decodeString("") +
                                 parentFolder +
                                 StringDecoder.getInstance().decodeString("") +
                                 file.getName() + StringDecoder.getInstance().decodeString("") +
                                 fileName + StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                                 storedParentFolder.equals(parentFolder) +
                                 StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                                 fileName.equals(file.getName()));
                if(sameFile(storedParentFolder, file.getName(), parentFolder, fileName)) {
                    backupFile = file;
                    break;
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        
        return backupFile;
    }
    
    /**
     * Returns the id of the first file named BACKUP_PREFS, or null for a null list or no such
     * file; unlike findFileInBackupFileList it ignores the folder property.
     */
    public String findPrefsInBackupFileList(List<DriveFile> allFiles) {
        String backupFileId = null;
        if(allFiles == null) {
            return null;
        }
        
        for(DriveFile file : allFiles) {
            if(file.getName().equals(BACKUP_PREFS)) {
                backupFileId = file.getId();
                break;
            }
        }
        
        return backupFileId;
    }
    
    /**
     * Forgets the cached folder id and listing so that later backup steps start from a fresh
     * lookup, then runs the no-trash folder search; any exception is converted by
     * getErrorFromException.
     */
    @Override
    public TransferResult prepareForBackup() {
        // The folder id is cleared outside the lock, while fileList is cleared inside it.
        appFolderId = null;
        
        try {
            synchronized(lock) {
                fileList = null;
                
                FileListRequest request = driveService.files().list();
                request.setQuery(this.QUERY_SEARCH_FOLDER_NO_TRASH);
                request.setSpaces(this.CUSTOM_SCOPES);
                request.setFields(this.QUERY_FOLDER_FIELDS);
                request.applyDefaults();
                d_2.v(request.execute());
                throw null;
            }
        }
        catch (Exception e) {
            return getErrorFromException(e);
        }
    }
    
    @Override
    public TransferResult deleteTrackFromCloud(String path) {
        AppUtils.logLong(LOG_TAG,
                         StringDecoder.getInstance().decodeBytes(new byte[]{}));
        try {
            synchronized(lock) {
                // The listing is loaded only when absent, so a delete reuses a cache that earlier
                // calls may have built.
                if(fileList == null) {
                    if(appFolderId == null) {
                        getBackupDirectory(false);
                    }
                    
                    if(appFolderId == null) {
                        return new TransferResult(TransferResult.MESSAGE_TEXT_4, TransferResult.MESSAGE_TEXT_4, true);
                    }
                    
                    fileList = populateFileList(appFolderId);
                }
            }
            
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeBytes(new byte[]{}));
            
            String fileName = StringDecoder.getInstance().decodeString("");
            String parentFolder = StringDecoder.getInstance().decodeString("");
            // Under scoped storage, name and folder are split from the path string with decoded
            // delimiters and the storage label is rewritten the same way saveFileToCloud does it
            // for stored folders; otherwise File and getParentFromFile derive them.
            if(AppUtils.isScopedStorage()) {
                fileName = path.substring(path.lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})) + 1);
                parentFolder = path.substring(0,
                                              path.lastIndexOf(StringDecoder.getInstance().decodeBytes(new byte[]{})));
                String rootFolder = StorageProvider.getInstance().getLabel();
                if(parentFolder.contains(rootFolder)) {
                    parentFolder = parentFolder.replace(rootFolder,
                                                        StringDecoder.getInstance().decodeString(""));
                }
                
                else {
                    String usbVolName = StorageProvider.getInstance().getVolumeName();
                    if(!usbVolName.equals(StringDecoder.getInstance().decodeString("")) && parentFolder.contains(usbVolName)) {
                        parentFolder = parentFolder
                                .replace(rootFolder, StringDecoder.getInstance().decodeString(""));
                    }
                    
                    else {
                        parentFolder = StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeString(""));
                    }
                }
            }
            
            else {
                File f = new File(path);
                fileName = f.getName();
                parentFolder = getParentFromFile(path);
            }
            
            DriveFile file = findFileInBackupFileList(fileList, parentFolder, fileName);
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeInts(new int[]{}) + file +
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) + fileName +
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                             parentFolder +
                             StringDecoder.getInstance().decodeString("") + path);
            
            // A one-request batch performs the delete with a UserAgentLogger callback. The entry
            // is removed from the cache once executeBatch returns, so later lookups no longer find
            // it; when nothing matched, null is returned just as after a delete.
            if(file != null) {
                RequestBatch batch = driveService.newBatch();
                MultiHandler files = driveService.files();
                String fileId = file.getId();
                BatchableRequest deleteRequest = new FileDeleteRequest(files, fileId);
                deleteRequest.queue(batch, new UserAgentLogger(this, 0));
                batch.executeBatch();
                fileList.remove(file);
            }
        }
        
        catch(Exception e) {
            e.printStackTrace();
            return getErrorFromException(e);
        }
        
        return null;
    }
    
    /**
     * Uploads one file, updating the cloud entry found for its name and folder or creating a new
     * child of the backup folder, which is created first when it cannot be found. Returns null on
     * success and an error result from getErrorFromException otherwise.
     */
    public TransferResult saveFileToCloud(File file, MediaTrack track,
                                          String mime, int importance, String replaceFileName) {
        TransferResult transferResult = null;
        
        try {
            if(appFolderId == null) {
                getBackupDirectory(true);
            }
            
            String filePath = StringDecoder.getInstance().decodeString("");
            String fileName = StringDecoder.getInstance().decodeString("");
            
            Map<String, String> props = new HashMap<String, String>();
            UploadContent uploader = null;
            DriveFile metaData = new DriveFile();
            // With scoped storage and a track, content is streamed from the track's media URI with
            // its total size as length, and the track kind is stored as a property; otherwise the
            // local file itself is uploaded.
            if(AppUtils.isScopedStorage() && track != null) {
                InputStream is = NetworkApplication.instance.getContentResolver().openInputStream(AppUtils.getTrackUriById(track.id));
                
                StreamContent p_uploader = new StreamContent(is, mime);
                uploader = p_uploader;
                p_uploader.length = track.getTotalSize();
                
                String fullPath = track.path;
                fileName = fullPath.substring(fullPath.lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})) + 1);
                filePath = fullPath.substring(0,
                                              fullPath.lastIndexOf(StringDecoder.getInstance().decodeString("")));
                
                String rootPath = StorageProvider.getInstance().getLabel();
                if(filePath.contains(rootPath)) {
                    filePath = filePath
                            .replace(rootPath, StringDecoder.getInstance().decodeString(""));
                }
                
                else {
                    String usbVolName = StorageProvider.getInstance().getVolumeName();
                    if(!usbVolName.equals(StringDecoder.getInstance().decodeString("")) &&
                       filePath.contains(usbVolName)) {
                        filePath = filePath
                                .replace(rootPath, StringDecoder.getInstance().decodeString(""));
                    }
                    
                    else {
                        filePath = StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeString(""));
                    }
                }
                
                props.put(PROPERTY_TRACK_KIND, String.valueOf(track.type));
            }
            
            else {
                uploader = new LocalFileContent(file, mime);
                fileName = file.getName();
                filePath = getParentFromFile(file.getPath());
            }
            
            metaData.setName(fileName);
            metaData.setMimeType(mime);
            
            // Every upload records the current backup version from PrefsStore; finishBackup later
            // deletes entries whose recorded version is lower.
            props.put(PROPERTY_BACKUP_VERSION, String.valueOf(PrefsStore.getInstance().getStoredValue()));
            
            // The folder property is capped at 123 UTF-8 bytes: a 200-byte path keeps its first
            // 123 bytes, and a multi-byte character cut at that boundary decodes as a replacement
            // character.
            byte[] utf8BlockBytes = filePath.getBytes(StandardCharsets.UTF_8);
            if(utf8BlockBytes.length >= 123) {
                filePath = new String(utf8BlockBytes, 0, 123, StandardCharsets.UTF_8);
            }
            
            props.put(PROPERTY_FOLDER, filePath);
            metaData.setProperties(props);
            
            // A replacement name changes only the lookup below, because metadata and properties
            // were already set from the original path. For a track whose pendingPath is /a/x.mp3
            // and path is /b/y.mp3, the entry found under /a and x.mp3 is updated with the name
            // y.mp3 and the /b folder.
            if(replaceFileName != null) {
                if(AppUtils.isScopedStorage()) {
                    String fullPath = replaceFileName;
                    fileName = fullPath.substring(fullPath.lastIndexOf(StringDecoder.getInstance().decodeString("")) + 1);
                    filePath = fullPath.substring(0, fullPath
                            .lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})));
                    
                    String rootPath = StorageProvider.getInstance().getLabel();
                    if(filePath.contains(rootPath)) {
                        filePath = filePath
                                .replace(rootPath, StringDecoder.getInstance().decodeString(""));
                    }
                    
                    else {
                        String usbVolName = StorageProvider.getInstance().getVolumeName();
                        if(!usbVolName.equals(StringDecoder.getInstance().decodeString("")) &&
                           filePath.contains(usbVolName)) {
                            filePath = filePath.replace(rootPath,
                                                        StringDecoder.getInstance().decodeString(""));
                        }
                        
                        else {
                            filePath = StringDecoder.getInstance().decodeString(StringDecoder.getInstance().decodeString(""));
                        }
                    }
                }
                
                else {
                    File temp = new File(replaceFileName);
                    fileName = temp.getName();
                    filePath = getParentFromFile(replaceFileName);
                }
            }
            
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                             filePath);
            // Reads fileList without the lock and without loading it; when the cache is null or
            // lacks the file, a new file is created instead of updated.
            DriveFile existingFile = findFileInBackupFileList(fileList, filePath,
                                                              fileName);
            ClientRequest request = null;
            if(existingFile != null) {
                MultiHandler files = driveService.files();
                String existingId = existingFile.getId();
                request = new FileUpdateRequest(files, existingId, metaData, uploader);
            }
            
            else {
                MultiHandler files = driveService.files();
                request = new FileCreateRequest(files, metaData, uploader);
                // Only new files get the backup folder as parent; updates leave parents unset in
                // the metadata.
                metaData.setParents(Collections.singletonList(appFolderId));
            }
            
            // Uploads are resumable rather than direct, sent in 262144-byte (256 KiB) chunks, with
            // progress reported to an UploadProgress built from the track, content, existing entry
            // and properties.
            MediaUploader mediaUploader = request.uploader;
            mediaUploader.directUpload = false;
            mediaUploader.chunkSize = 262144;
            mediaUploader.progressListener = new UploadProgress(this, track, uploader, existingFile, props);
            
            DriveFile uploadedFile = (DriveFile)request.execute();
        }
        
        catch(Exception e) {
            transferResult = getErrorFromException(e);
        }
        
        return transferResult;
    }
    
    /**
     * Images never take the scoped-storage stream branch, since no track is passed, and are never
     * looked up under a replacement name.
     */
    @Override
    public TransferResult saveImageToCloud(File imageFile) {
        return saveFileToCloud(imageFile, null, AppConfig.getInstance().imageMimeType, 1, null);
    }
    
    /**
     * pendingPath is passed as the replacement name, so an entry recorded under the track's
     * earlier location is updated rather than duplicated.
     */
    @Override
    public TransferResult saveTrackToCloud(MediaTrack track) {
        return saveFileToCloud(new File(track.path), track, AppConfig.getInstance().trackMimeType,
                               track.lastResolvedIndex, track.pendingPath);
    }
    
    /**
     * Writes playlistData into a temp file in the cache directory and prepares it as
     * BACKUP_PLAYLIST_V2 content, then lists the folder for an existing file with that parent,
     * MIME type and name. The folder is created when missing, and any failure comes back as an
     * error result.
     */
    @Override
    public TransferResult savePlaylistToCloud(String playlistData) {
        TransferResult result = null;
        
        try {
            if(appFolderId == null) {
                getBackupDirectory(true);
            }
            
            File playlistFile = new File(NetworkApplication.instance.getCacheDir().getPath(),
                                         PLAYLIST_TEMP_FILE_NAME);
            // createNewFile matters only when the file is absent; FileWriter truncates an existing
            // file, so earlier playlist text never leaks into the upload.
            if(!playlistFile.exists()) {
                playlistFile.createNewFile();
            }
            
            FileWriter fw = new FileWriter(playlistFile);
            fw.write(playlistData);
            fw.flush();
            fw.close();
            
            UploadContent content = new LocalFileContent(playlistFile,
                                                         AppConfig.getInstance().backupMimeType);
            DriveFile metaData = new DriveFile();
            metaData.setName(BACKUP_PLAYLIST_V2);
            metaData.setMimeType(AppConfig.getInstance().backupMimeType);
            FileListRequest request = driveService.files().list();
            request.setQuery(StringDecoder.getInstance().decodeInts(new int[]{}) + appFolderId +
                             IN_PARENTS +
                             StringDecoder.getInstance().decodeInts(new int[]{}) +
                             AppConfig.getInstance().backupMimeType +
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                             BACKUP_PLAYLIST_V2 + StringDecoder.getInstance().decodeBytes(new byte[]{}));
            d_2.v(request.execute());
            throw null;
        }
        
        catch(Exception e) {
            result = getErrorFromException(e);
        }
        
        return result;
    }
    
    /**
     * Uploads the file from createPrefsBackupFile as BACKUP_PREFS with the current backup version,
     * updating the entry found in fileList or creating one in the folder. fileList is not loaded
     * here, so a null cache always leads to creation.
     */
    @Override
    public TransferResult savePrefsToCloud() {
        TransferResult result = null;
        
        try {
            if(appFolderId == null) {
                getBackupDirectory(true);
            }
            
            String mimeType = AppConfig.getInstance().backupMimeType;
            File prefsFile = createPrefsBackupFile();
            UploadContent content = new LocalFileContent(prefsFile, mimeType);
            DriveFile metaData = new DriveFile();
            metaData.setName(BACKUP_PREFS);
            metaData.setMimeType(AppConfig.getInstance().backupMimeType);
            Map<String, String> props = new HashMap<String, String>();
            props.put(PROPERTY_BACKUP_VERSION, String.valueOf(PrefsStore.getInstance().getStoredValue()));
            metaData.setProperties(props);
            
            String fileId = findPrefsInBackupFileList(fileList);
            ClientRequest request = null;
            if(fileId != null) {
                MultiHandler files = driveService.files();
                request = new FileUpdateRequest(files, fileId, metaData, content);
            }
            
            else {
                metaData.setParents(Collections.singletonList(appFolderId));
                MultiHandler files = driveService.files();
                request = new FileCreateRequest(files, metaData, content);
            }
            
            // Same resumable 256 KiB upload as saveFileToCloud, with a progress callback built
            // from this manager alone.
            MediaUploader mediaUploader = request.uploader;
            mediaUploader.directUpload = false;
            mediaUploader.chunkSize = 262144;
            mediaUploader.progressListener = new UploadProgress(this);
            
            DriveFile uploadedFile = (DriveFile)request.execute();
        }
        
        catch(Exception e) {
            result = getErrorFromException(e);
        }
        
        return result;
    }
    
    /**
     * Looks up the backup folder with QUERY_SEARCH_FOLDER in the CUSTOM_SCOPES spaces. Read paths
     * pass false and save paths pass true, so only saving can create a folder.
     */
    public void getBackupDirectory(boolean createNeeded) {
        AppUtils.logLong(LOG_TAG,
                         StringDecoder.getInstance().decodeBytes(new byte[]{}));
        
        try {
            FileListRequest request = driveService.files().list();
            request.setQuery(QUERY_SEARCH_FOLDER);
            request.setSpaces(CUSTOM_SCOPES);
            d_2.v(request.execute());
            StringDecoder.getInstance().decodeString("");
            throw null;
        }
        
        catch(Exception e) {
            // Any exception ends the lookup; a folder is created only when no id is known and
            // creation was requested, and a failed create leaves appFolderId null.
            e.printStackTrace();
            
            if(appFolderId == null && createNeeded) {
                appFolderId = createBackupDirectory();
            }
            
            CodeMapper.logMessage("", LOG_TAG);
        }
    }
    
    /**
     * Lists the children of folderId with QUERY_FILE_FIELDS and the request defaults. Unlike most
     * methods here it lets exceptions propagate, so each caller's own try block decides the
     * outcome.
     */
    public List<DriveFile> populateFileList(String folderId) throws Exception {
        List<DriveFile> result = new ArrayList<DriveFile>();
        FileListRequest request = this.driveService.files().list();
        request.setQuery(StringDecoder.getInstance().decodeInts(new int[]{}) + folderId +
                         IN_PARENTS + StringDecoder.getInstance().decodeBytes(new byte[]{}));
        request.setSpaces(this.CUSTOM_SCOPES);
        request.setFields(this.QUERY_FILE_FIELDS);
        request.applyDefaults();
        d_2.v(request.execute());
        StringDecoder.getInstance().decodeString("");
        
        throw null;
    }
    
    /**
     * Creates an empty folder named BACKUP_FOLDER with no parents set, asking only for its id; any
     * failure returns null, which getBackupDirectory stores unchanged.
     */
    public String createBackupDirectory() {
        String backupFolderId = null;
        DriveFile metaData = null;
        try {
            metaData = new DriveFile();
            metaData.setName(BACKUP_FOLDER);
            metaData.setMimeType(FOLDER_MIME_TYPE);
            
            MultiHandler files = driveService.files();
            FileCreateRequest request = new FileCreateRequest(files, metaData);
            request.setFields(this.FIELD_ID);
            DriveFile file = (DriveFile)request.execute();
            backupFolderId = file.getId();
        }
        
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return backupFolderId;
    }
    
    /**
     * Converts the sign-in result intent into an already completed task, ignoring a null intent; a
     * SignInListener is attached for each outcome.
     */
    @Override
    public void handleSignInResult(Intent intent) {
        if(intent == null) {
            return;
        }
        
        ModelHolder.Logger signInLogger = SignInIntents.LOGGER;
        Status failedStatus = Status.p;
        Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount signedInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        SignInResultHolder signInResult;
        // Without an account the result uses the intent's status, or Status.p when the intent
        // carries none; with an account it uses Status.n.
        if(signedInAccount == null) {
            signInResult = new SignInResultHolder(null, status != null ? status : failedStatus);
        }
        
        else {
            signInResult = new SignInResultHolder(signedInAccount, Status.n);
        }
        
        Status resultStatus = signInResult.status;
        GoogleSignInAccount resultAccount;
        Task task;
        // The task succeeds only when the status passes the check on its a member and an account
        // is present; otherwise it fails with an exception built from that status.
        if(resultStatus.a <= 0 && (resultAccount = signInResult.account) != null) {
            task = Tasks.forResult(resultAccount);
        }
        
        else {
            task = Tasks.forException(StatusExceptions.fromStatus(resultStatus));
        }
        
        task.addOnSuccessListener(new SignInListener(this)).addOnFailureListener(new SignInListener(this));
    }
    
    /**
     * Chooses the sign-in intent from the client's mode: mode 3 gives the fallback intent with the
     * app-auth action, mode 4 the plain intent, and other nonzero modes the no-implementation
     * intent. For example mode 2 gives i = 1, which is neither 2 nor 3, so the no-implementation
     * intent is used.
     */
    @Override
    public void signIn() {
        SignInClient mGoogleSignInClient = client;
        int signInMode = mGoogleSignInClient.resolveSignInMode();
        int i = signInMode - 1;
        Intent intent;
        if(signInMode == 0) {
            throw null;
        }
        
        ApiOptions signInOptions = mGoogleSignInClient.options;
        Context context = mGoogleSignInClient.context;
        if(i == 2) {
            GoogleSignInOptions fallbackOptions = (GoogleSignInOptions)signInOptions;
            SignInIntents.LOGGER.debug("getFallbackSignInIntent()");
            intent = SignInIntents.createSignInIntent(context, fallbackOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        
        else if(i != 3) {
            GoogleSignInOptions noImplOptions = (GoogleSignInOptions)signInOptions;
            SignInIntents.LOGGER.debug("getNoImplementationSignInIntent()");
            intent = SignInIntents.createSignInIntent(context, noImplOptions);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        }
        
        else {
            intent = SignInIntents.createSignInIntent(context, (GoogleSignInOptions)signInOptions);
        }
        
        // Launch the sign-in intent on the UI thread.
        Activity activity = listener.activity;
        if(activity != null) {
            // runOnUiThread runs the dispatcher at once when already on the UI thread and queues
            // it otherwise; with no activity, nothing is launched.
            activity.runOnUiThread(new TaskDispatcher(5, this, intent));
        }
    }
    
    /**
     * Reuses the stored account without any user interaction; handleSignInResult dereferences it,
     * so account must be non-null here. startBackup picks the sync mode, and false is passed for
     * updateMetadata.
     */
    @Override
    public void silentSignIn(boolean startBackup) {
        AppUtils.logLong(LOG_TAG,
                         StringDecoder.getInstance().decodeBytes(new byte[]{}));
        handleSignInResult(account, startBackup, false);
    }
    
    /**
     * Only starts the client's sign-out; account, email and driveService are not cleared here, and
     * the outcome is left to the attached listeners.
     */
    @Override
    public void logOut() {
        Task task = client.signOut();
        task.addOnSuccessListener(new MultiHandler(this, 19));
        task.addOnFailureListener(new com.google.android.material.bottomappbar.a_2(this, 11));
    }
    
    /**
     * Downloads every backed-up file into its recorded folder, parses the prefs file and skips the
     * info and playlist files. Returns null when every download completes, a MESSAGE_TEXT_2 result
     * when no folder exists, and otherwise the first download error, which stops the loop.
     */
    @Override
    public TransferResult restoreData() {
        TransferResult transferResult = null;
        
        try {
            synchronized(lock) {
                // The cache is always rebuilt here so that a restore sees the current cloud state.
                fileList = null;
                if(appFolderId == null) {
                    getBackupDirectory(false);
                }
                
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeInts(new int[]{}) + appFolderId);
                
                if(appFolderId == null) {
                    return new TransferResult(TransferResult.MESSAGE_TEXT_2, 2131886782, false, false);
                }
                
                fileList = populateFileList(appFolderId);
            }
            
            if(fileList != null) {
                // Collect the ids of all backed up files.
                ArrayList<String> savednIds = new ArrayList<String>();
                for(DriveFile file : fileList) {
                    savednIds.add(file.getId());
                }
                
                // getCachedRestoreData receives every file id; ids it returns are downloaded even
                // when a local copy already exists.
                List<String> cachedIds = (List<String>) getCachedRestoreData(savednIds);
                
                int currentFileCount = 0;
                String parentFolder = null;
                for(DriveFile file : fileList) {
                    AppUtils.logLong(LOG_TAG, StringDecoder.getInstance().decodeInts(new int[]{}) +
                                              file.getName());
                    
                    // The following special files should not be downloaded
                    
                    if(file.getName().equals(APP_INFO_FILE_NAME)) {
                        continue;
                    }
                    
                    if(file.getName().equals(BACKUP_PLAYLIST)) {
                        continue;
                    }
                    
                    if(file.getName().equals(BACKUP_PLAYLIST_V2)) {
                        continue;
                    }
                    
                    // The prefs file is parsed straight from its download stream, its id is
                    // removed from AdRequestManager, and it counts toward progress.
                    if(file.getName().equals(BACKUP_PREFS)) {
                        parsePreferences(driveService.files().get(file.getId()).executeMedia().getContent());
                        AdRequestManager.getInstance().removeItem(file.getId());
                        currentFileCount++;
                        continue;
                    }
                    
                    // The old folder property wins over the current one, and when neither
                    // resolves, the default temp path is used.
                    Map<String, String> props = file.getProperties();
                    if(props != null) {
                        parentFolder = getPathForTempFile(props.get(PROPERTY_FOLDER_OLD));
                        if(parentFolder == null) {
                            parentFolder = getPathForTempFile(props.get(PROPERTY_FOLDER));
                        }
                    }
                    
                    AppUtils.logLong(LOG_TAG,
                                     StringDecoder.getInstance().decodeInts(new int[]{}) + parentFolder);
                    
                    if(parentFolder == null) {
                        parentFolder = getDefaultPathForTempFile();
                    }
                    
                    int fileKind = 0;
                    Uri resultUri = null;
                    // A missing or non-numeric kind, or missing properties, leaves fileKind at 0.
                    try {
                        fileKind = Integer.parseInt(props.get(PROPERTY_TRACK_KIND));
                    }
                    
                    catch(Exception ignored) {
                    }
                    
                    AppUtils.logLong(LOG_TAG,
                                     StringDecoder.getInstance().decodeInts(new int[]{}) +
                                     parentFolder + StringDecoder.getInstance().decodeInts(new int[]{}) +
                                     fileKind);
                    
                    OutputStream outputStream = null;
                    File tempFolderFile = null;
                    if(!AppUtils.isScopedStorage()) {
                        // Without scoped storage, skip files that already exist locally
                        // unless their id is in the cached list.
                        
                        if(!cachedIds.contains(file.getId())) {
                            String fileName = file.getName();
                            File checkFile = new File(parentFolder, fileName);
                            if(checkFile.exists()) {
                                // Progress counts processed files over the whole listing, special
                                // files included: 3 processed of 12 listed reports 25 percent and
                                // the text 3/12 with Android's slash separator.
                                currentFileCount++;
                                listener.reportProgressText(100,
                                                            (int)(( (float)currentFileCount / (float)fileList.size() ) * 100),
                                                            currentFileCount + File.separator + fileList.size());
                                continue;
                            }
                        }
                        
                        // The temp file is named by the current time in milliseconds inside the
                        // target folder and is passed to RestoreCallback; the catch below deletes
                        // it if the download throws.
                        String tempName = String.valueOf(System.currentTimeMillis());
                        tempFolderFile = new File(parentFolder, tempName);
                        tempFolderFile.createNewFile();
                        outputStream = new FileOutputStream(tempFolderFile);
                    }
                    
                    else {
                        // Under scoped storage a MediaStore output is opened for the file's name
                        // and kind; when neither a URI nor a stream comes back, the file is
                        // skipped without counting toward progress.
                        Pair<Uri, OutputStream> nativeOutput = MediaStoreWriter.openNewOutput(parentFolder,
                                                                                              file
                                                                                                      .getName(), 0L, null, fileKind,
                                                                                              true);
                        resultUri = nativeOutput.first;
                        outputStream = nativeOutput.second;
                        
                        if((resultUri == null) && (outputStream == null)) {
                            continue;
                        }
                    }
                    
                    File finalTempFolderFile = tempFolderFile;
                    int finalFileKind = fileKind;
                    String finalParentFolder = parentFolder;
                    DriveFile finalFile = file;
                    
                    try {
                        FileGetRequest getRequest = driveService.files().get(file.getId());
                        // RestoreCallback receives the count as it will stand once this file is
                        // done, along with the stream, target and cached ids.
                        int updatedFileCount = currentFileCount + 1;
                        MediaDownloader downloader = getRequest.downloader;
                        downloader.progressListener = new RestoreCallback(this, updatedFileCount, outputStream, resultUri,
                                                                          finalFileKind, finalParentFolder, finalFile,
                                                                          finalTempFolderFile, cachedIds);
                        // 33554432 bytes is a 32 MiB download chunk.
                        downloader.chunkSize = 33554432;
                        getRequest.executeMediaAndDownloadTo(outputStream);
                    }
                    
                    catch(Exception e) {
                        transferResult = getErrorFromException(e);
                        if(finalTempFolderFile != null) {
                            finalTempFolderFile.delete();
                        }
                    }
                    
                    // The first failure ends the restore, and the remaining files are not
                    // attempted.
                    if(transferResult != null) {
                        break;
                    }
                    currentFileCount++;
                }
            }
            
            else {
                transferResult = new TransferResult(TransferResult.MESSAGE_TEXT_2, 2131886782, false, false);
            }
        }
        
        catch(Exception e) {
            transferResult = getErrorFromException(e);
        }
        
        return transferResult;
    }
    
    /**
     * Returns display paths of backed-up files, each its recorded folder plus its name, with the
     * storage root, a decoded part and the Music directory removed. Only the prefs file is
     * skipped, so info and playlist files appear too; null is returned when no folder exists or
     * any call throws.
     */
    @Override
    public ArrayList<String> getBackedUpList() {
        ArrayList<String> backedUpFileList = null;
        
        try {
            synchronized(lock) {
                fileList = null;
                if(appFolderId == null) {
                    getBackupDirectory(false);
                }
                
                if(appFolderId == null) {
                    return null;
                }
                
                fileList = populateFileList(appFolderId);
            }
            
            if(fileList != null) {
                backedUpFileList = new ArrayList<String>();
                
                String parentFolder = null;
                for(DriveFile file : fileList) {
                    if(file.getName().equals(BACKUP_PREFS)) {
                        continue;
                    }
                    
                    Map<String, String> props = file.getProperties();
                    if(props != null) {
                        parentFolder = getPathForTempFile(props.get(PROPERTY_FOLDER_OLD));
                        if(parentFolder == null) {
                            parentFolder = getPathForTempFile(props.get(PROPERTY_FOLDER));
                        }
                    }
                    
                    if(parentFolder == null) {
                        parentFolder = getDefaultPathForTempFile();
                    }
                    
                    // Strip the storage root and music directory from the displayed path.
                    
                    parentFolder =
                            parentFolder.replace(AppConfig.getInstance().storageRootPath +
                                                         StringDecoder.getInstance().decodeInts(new int[]{}) +
                                                         Environment.DIRECTORY_MUSIC, StringDecoder.getInstance().decodeString(""));
                    backedUpFileList.add(parentFolder + file.getName());
                }
            }
        }
        
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return backedUpFileList;
    }
    
    /**
     * Rewrites the name and properties of a track's cloud entry without uploading content. The
     * entry is looked up under pendingPath when set, else path, and its folder property is then
     * taken from track.path: for pendingPath /a/x.mp3 and path /b/y.mp3, the entry x.mp3 under /a
     * gets the /b folder and keeps the name x.mp3.
     */
    @Override
    public TransferResult updateMetadata(MediaTrack track) {
        try {
            
            // Populate the file list if it hasn't been loaded yet.
            
            synchronized(lock) {
                if(fileList == null) {
                    if(appFolderId == null) {
                        getBackupDirectory(false);
                    }
                    
                    // A missing folder yields the same MESSAGE_TEXT_4 result as
                    // deleteTrackFromCloud; a track with no cloud entry returns null.
                    if(appFolderId == null) {
                        return new TransferResult(TransferResult.MESSAGE_TEXT_4, TransferResult.MESSAGE_TEXT_4, true);
                    }
                    
                    fileList = populateFileList(appFolderId);
                }
            }
            
            String fileName = null;
            String parentFolderStored = StringDecoder.getInstance().decodeString("");
            String parentFolderFromPath = StringDecoder.getInstance().decodeString("");
            
            String absPath = track.pendingPath;
            if(absPath == null) {
                absPath = track.path;
            }
            
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeString("") +
                             track.pendingPath);
            
            if(AppUtils.isScopedStorage()) {
                fileName = absPath.substring(absPath.lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})) + 1);
                parentFolderStored = getParentFolder(absPath);
                parentFolderFromPath = getParentFolder(track.path);
            }
            
            else {
                File file = new File(absPath);
                fileName = file.getName();
                parentFolderStored = getParentFromFile(absPath);
                parentFolderFromPath = getParentFromFile(track.path);
            }
            
            AppUtils.logLong(LOG_TAG,
                             StringDecoder.getInstance().decodeString("") + parentFolderStored +
                             StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                             fileName);
            
            DriveFile fileInCloud = findFileInBackupFileList(fileList, parentFolderStored,
                                                             fileName);
            
            if(fileInCloud != null) {
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeString(""));
                
                Map<String, String> props = new HashMap<String, String>();
                DriveFile metaData = new DriveFile();
                
                if(AppUtils.isScopedStorage()) {
                    AppUtils.logLong(LOG_TAG,
                                     StringDecoder.getInstance().decodeString("") +
                                     track.type);
                    props.put(PROPERTY_TRACK_KIND, String.valueOf(track.type));
                }
                
                metaData.setName(fileName);
                metaData.setMimeType(AppConfig.getInstance().trackMimeType);
                
                props.put(PROPERTY_BACKUP_VERSION, String.valueOf(PrefsStore.getInstance().getStoredValue()));
                
                // Same 123-byte UTF-8 cap as saveFileToCloud, so both writers store folders in the
                // same capped form.
                String encodedParentFolder = parentFolderFromPath;
                byte[] utf8BlockBytes = encodedParentFolder.getBytes(StandardCharsets.UTF_8);
                if(utf8BlockBytes.length >= 123) {
                    encodedParentFolder = new String(utf8BlockBytes, 0, 123, StandardCharsets.UTF_8);
                }
                
                props.put(PROPERTY_FOLDER, encodedParentFolder);
                metaData.setProperties(props);
                
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeInts(new int[]{}) +
                                 encodedParentFolder);
                
                // Only the metadata is updated here, not the file contents.
                
                MultiHandler files = driveService.files();
                String fileId = fileInCloud.getId();
                ClientRequest request = new FileUpdateRequest(files, fileId, metaData);
                request.execute();
                // The cached entry takes the new properties, so later lookups in the same listing
                // use the new folder.
                fileInCloud.setProperties(props);
                AppUtils.logLong(LOG_TAG,
                                 StringDecoder.getInstance().decodeInts(new int[]{}));
            }
            
            return null;
        }
        
        catch(Exception e) {
            return getErrorFromException(e);
        }
    }
    
    /**
     * Records trackCount and the current time, writes that time into the info file in the cache,
     * then lists the folder for an existing info file with matching parent, MIME type and name.
     * The folder may be created; failures are only printed, and lastBackupDate and totalFilesCount
     * are set before any upload.
     */
    @Override
    public void saveAppInfoFile(int trackCount) {
        totalFilesCount = trackCount;
        
        try {
            if(appFolderId == null) {
                getBackupDirectory(true);
            }
            
            File jsonFile = new File(NetworkApplication.instance.getCacheDir().getPath(),
                                     APP_INFO_FILE_NAME);
            if(!jsonFile.exists()) {
                jsonFile.createNewFile();
            }
            FileWriter fw = new FileWriter(jsonFile);
            lastBackupDate = System.currentTimeMillis();
            fw.write(String.valueOf(lastBackupDate));
            fw.flush();
            fw.close();
            UploadContent content = new LocalFileContent(jsonFile,
                                                         AppConfig.getInstance().backupMimeType);
            DriveFile metaData = new DriveFile();
            metaData.setName(APP_INFO_FILE_NAME);
            metaData.setMimeType(AppConfig.getInstance().backupMimeType);
            
            FileListRequest request = driveService.files().list();
            request.setQuery(StringDecoder.getInstance().decodeBytes(new byte[]{}) +
                             appFolderId +
                             IN_PARENTS +
                             StringDecoder.getInstance().decodeInts(new int[]{}) +
                             AppConfig.getInstance().backupMimeType +
                             StringDecoder.getInstance().decodeInts(new int[]{}) +
                             APP_INFO_FILE_NAME +
                             StringDecoder.getInstance().decodeBytes(new byte[]{}));
            d_2.v(request.execute());
            throw null;
        }
        
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reloads the listing and, when it is non-empty, reads lastBackupDate from the info file and
     * sets totalFilesCount to the number of files whose MIME type contains a decoded marker. A
     * missing folder or empty listing leaves both values as they were.
     */
    @Override
    public void getLastBackedUpInfo() {
        Pair<Long, Integer> info = new Pair<Long, Integer>(0L, 0);
        
        try {
            if(appFolderId == null) {
                getBackupDirectory(false);
            }
            
            if(appFolderId != null) {
                synchronized(lock) {
                    fileList = populateFileList(appFolderId);
                }
                
                if(!fileList.isEmpty()) {
                    lastBackupDate = 0;
                    int numFiles = 0;
                    // Every info file found is read, so with several the last one in the listing
                    // wins; a first line of 12345 gives 12345, and a non-numeric line leaves
                    // lastBackupDate at 0.
                    for(DriveFile file : fileList) {
                        if(file.getName().equals(APP_INFO_FILE_NAME)) {
                            InputStream inputStream = driveService.files().get(file.getId()).executeMedia().getContent();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            
                            String line = reader.readLine();
                            try {
                                lastBackupDate = Long.parseLong(line);
                            }
                            
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                        
                        else if(file.getMimeType().contains(StringDecoder.getInstance().decodeBytes(new byte[]{}))) {
                            numFiles++;
                        }
                    }
                    
                    totalFilesCount = numFiles;
                }
            }
        }
        
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Deletes stale cloud entries after a backup, then refreshes the last-backup info and marks
     * the listener's download task cleaned. The last two steps also run after a failed cleanup,
     * but not when no folder is found, because that case returns early.
     */
    @Override
    public void finishBackup() {
        try {
            synchronized(lock) {
                fileList = null;
                if(appFolderId == null) {
                    getBackupDirectory(false);
                }
                
                if(appFolderId == null) {
                    return;
                }
                
                fileList = populateFileList(appFolderId);
            }
            
            if(fileList != null) {
                RequestBatch batch = driveService.newBatch();
                boolean hasQueuedDeletes = false;
                for(DriveFile file : fileList) {
                    // The following special files should be bypassed.
                    
                    if(file.getName().equals(BACKUP_PREFS)) {
                        continue;
                    }
                    
                    if(file.getName().equals(APP_INFO_FILE_NAME)) {
                        continue;
                    }
                    
                    // BACKUP_PLAYLIST is not in this list, so the older playlist file goes through
                    // the version check like any track.
                    if(file.getName().equals(BACKUP_PLAYLIST_V2)) {
                        continue;
                    }
                    
                    // Files whose stored backup version is missing or older than the
                    // current one are deleted from the cloud folder.
                    
                    boolean isStale = true;
                    Map<String, String> props = file.getProperties();
                    if(props != null) {
                        String storedVersion = props.get(PROPERTY_BACKUP_VERSION);
                        if(storedVersion != null) {
                            try {
                                isStale = TextUtils.isEmpty(storedVersion) ||
                                          Long.parseLong(storedVersion) < PrefsStore.getInstance().getStoredValue();
                            }
                            
                            catch(Exception e) {
                                e.printStackTrace();
                                isStale = true;
                            }
                            
                        }
                        
                    }
                    
                    if(isStale) {
                        MultiHandler files = driveService.files();
                        String fileId = file.getId();
                        BatchableRequest deleteRequest = new FileDeleteRequest(files, fileId);
                        deleteRequest.queue(batch, new UserAgentLogger(this, 1));
                        hasQueuedDeletes = true;
                    }
                    
                }
                
                // The batch is sent only when at least one delete was queued.
                if(hasQueuedDeletes) {
                    batch.executeBatch();
                }
            }
        }
        
        catch(Exception e) {
            e.printStackTrace();
        }
        
        getLastBackedUpInfo();
        listener.downloadTask.markCleaned();
    }
    
    /**
     * Classifies an exception into a TransferResult: network failures get a retry option,
     * FileNotFoundException carries its own message and cause, and anything else is parsed as a
     * Drive JSON error body. It never returns null.
     */
    public TransferResult getErrorFromException(Exception e) {
        e.printStackTrace();
        String msg = (NetworkApplication.instance.getLocalizedString(2131886255));
        TransferResult transferResult = null;
        if((e instanceof SSLException) || (e instanceof SocketTimeoutException) ||
                (e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            
            // Network errors can be retried.
            
            transferResult = new TransferResult(TransferResult.MESSAGE_TEXT_1,
                                                2131886327, true, false);
        }
        
        else if(e instanceof FileNotFoundException) {
            // The exception message becomes the title, falling back to the generic text, and the
            // cause's text becomes the description, falling back to MESSAGE_TEXT_3.
            String errorTitle = e.getMessage();
            
            String desc = TransferResult.MESSAGE_TEXT_3;
            if(e.getCause() != null) {
                desc = e.getCause().toString();
            }
            
            transferResult = new TransferResult(desc, errorTitle != null ? errorTitle : msg,
                                                false);
        }
        
        else {
            int title = 2131886689;
            try {
                // Get the error data
                
                String errorData = e.getMessage()
                        .substring(e.getMessage().indexOf(StringDecoder.getInstance().decodeInts(new int[]{})));
                
                // The JSON body starts at the first occurrence of a decoded marker in the message;
                // a null message, a message without the marker or malformed JSON falls into the
                // catch below and gives the generic title without retry.
                JSONObject jsonObject = new JSONObject(errorData);
                errorData = jsonObject.getString(JSON_MESSAGE);
                jsonObject = jsonObject.getJSONArray(JSON_ERROR).getJSONObject(0);
                String errorReason = jsonObject.getString(JSON_REASON);
                
                // Based on the error reason, assign to get proper title and content
                
                boolean retryButton = false;
                // A quota reason gets its own title, while backend and rate-limit reasons keep the
                // default title but allow a retry; the reason string itself becomes the result's
                // first argument.
                if(STORAGE_QUOTA_EXCEPTION.equals(errorReason)) {
                    title = 2131886209;
                }
                
                else if(BACKEND_ERROR.equals(errorReason) || RATE_LIMIT_ERROR.equals(errorReason) ||
                        USER_RATE_LIMIT_ERROR.equals(errorReason)) {
                    retryButton = true;
                }
                
                transferResult = new TransferResult(errorReason, title, retryButton, true);
            }
            
            catch(Exception err) {
                e.printStackTrace();
                transferResult = new TransferResult(msg, title, false, true);
            }
            
        }
        
        return transferResult;
    }
}
