/*
 * Turns a downloaded cache file into its final output file. createResult picks a destination path
 * that does not clash with existing files, hands the cache file path and the strategy's values to
 * PlaybackListener.executeAsync, blocks on lock until notified, then reads the outcome code from
 * cmd[0]. On success, output written outside the app directory is copied with copyFile into a
 * document file when one is found, falling back to a path in the Music directory under the storage
 * root. The outcome is reported through the returned ImageRef's code, message and path.
 */
package app.download3;

import app.ui.ImageRef;

import android.os.Environment;

import com.google.android.gms.internal.ads.nh1;

import encoding.PlaybackListener;

import renletra.lead.media.CacheDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import media.files.hashing.engine.bridge.impl.PathHasher;

import util.nativestrings.NativeStrings;

import app.request.PendingRequest;

import app.signal.SignalHolder;

import config.AppConfig;

import app.documents.DocumentFile;
import app.documents.TreeDocumentFile;

import app.media2.UriHelper;

import app.content.AppUtils;

public final class DownloadTask extends CacheDownloader{
	/**
	 * Writes to destTree when it is given, else to destFile, returning 1 on success and -1 when
	 * neither yields an output stream. destTree must be a TreeDocumentFile or the cast fails. I/O
	 * errors propagate, and each stream that was opened is closed.
	 */
	public static int copyFile(File srcFile, DocumentFile destTree, File destFile) throws IOException {
        int result=1;
        final InputStream input = new FileInputStream(srcFile);
        try{
            OutputStream output = null;
            if(destTree!=null){
				output=NetworkApplication.instance.getContentResolver().openOutputStream(((TreeDocumentFile)destTree).getUri());
			}
            else if(destFile!=null){
				output=new FileOutputStream(destFile);
			}
            if(output!=null){
                try{
                    // A missing AppConfig aborts with NullPointerException before any byte is
                    // written; both streams are still closed by the finally blocks.
                    Objects.requireNonNull(AppConfig.getInstance());
                    final byte[] buffer=new byte[16384];
                    int read;
                    // The loop ends at end of stream (-1) and also on a zero-byte read.
                    while ((read = input.read(buffer))>0) {
                        output.write(buffer, 0, read);
                    }
                }
                finally{
					output.close();
				}
            }
            else{
				result=-1;
			}
        }
        finally {
			input.close();
		}
        return result;
    }
	@Override public final ImageRef createResult(){
        ImageRef dataSource=new ImageRef();
        String titleSuf;
        // A new name is needed when the target path equals the cache file's own path or already
        // exists.
        if((titleSuf=fileName + directory).equals(cacheFile.getAbsolutePath()) || new File(titleSuf).exists()){
            final Matcher matcher=Pattern.compile(NativeStrings.getInstance().decodeInts(new int[]{})).matcher(directory);
            int i=1;
            Matcher lastMatcher=matcher;
			if(lastMatcher.find()){
                try{
					final String currentIndex=lastMatcher.group(1);
					final int len =currentIndex.length();
					// The group's first and last characters are dropped and the rest is parsed, so
					// a 3-character group with 5 in the middle gives i=6; a parse failure is
					// logged and i stays 1.
					i=Integer.parseInt(currentIndex.substring(1, len-1)) + 1;
					directory = directory.substring(len);
                }
				catch (Exception e) {
					AppUtils.logDebugTrace(e);
				}
            }
            // Look for the first free numbered name
            File candidate=new File(fileName + NativeStrings.getInstance().decodeString("") + i + NativeStrings.getInstance().decodeString("") + directory);
            // i keeps rising until a free candidate is found, and that path becomes titleSuf.
            while (candidate.exists()){
                i++;
                StringBuilder builder=new StringBuilder();
                builder.append(fileName);
                candidate=new File(builder.append(android.support.v4.media.d_2.s(NativeStrings.getInstance(), new int[]{}, builder, i).decodeInts(new int[]{})).append(directory).toString());
            }
            titleSuf = candidate.getPath();
        }
        // A target inside the app directory is written in place; any other is produced under the
        // cache dir first and copied out after success.
        final String tmpPath=(titleSuf.contains(AppConfig.getInstance().appDirName))?(titleSuf):(appHolder.getCacheDir() + NativeStrings.getInstance().decodeInts(new int[]{}) + directory);
		System.currentTimeMillis();
		final long lengthOfFile = cacheFile.length();
		// fileCmd only serves as diagnostic text, appended to the message when the run fails.
		String fileCmd=NativeStrings.getInstance().decodeString("")+ new SignalHolder(10,0).findSupportedAbi()+NativeStrings.getInstance().decodeString("") + cacheFile.getPath()+NativeStrings.getInstance().decodeString("") + titleSuf+NativeStrings.getInstance().decodeBytes(new byte[]{})+strategy.label
				+NativeStrings.getInstance().decodeString("")+Arrays.toString(strategy.getValues())
				+NativeStrings.getInstance().decodeString("")+lengthOfFile;
		if(lengthOfFile==10000000){
			fileCmd=android.support.v4.media.d_2.m(fileCmd).append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""))).append(cacheFile.getPath()).toString();
		}
		else if(lengthOfFile<1024){
			// Reading errors below are ignored, so building the diagnostic never stops the run.
			fileCmd=android.support.v4.media.d_2.m(fileCmd).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(cacheFile.getPath()).toString();
			try{
				File file2=cacheFile;
				try(FileReader fr=new FileReader(file2)){
					char[] chars = new char[(int) lengthOfFile];
					fr.read(chars);
					String data=new String(chars);
					fileCmd=fileCmd + NativeStrings.getInstance().decodeInts(new int[]{}) + data;
				}
			}catch(Exception e){
			}
		}
		final String[] cmd = {nh1.g("", NativeStrings.getInstance())};
		final long hashCode = new PathHasher().hash(cacheFile.getPath());
        final List < String > cstr = new ArrayList < >();
        cstr.add(NativeStrings.getInstance().decodeString(""));
        cstr.add(cacheFile.getPath());
        // The argument list is a decoded first entry, the cache file path, the strategy's values
        // in order, and tmpPath last.
        cstr.addAll(Arrays.asList(strategy.getValues()));
        cstr.add(tmpPath);
		// The lock is held from the start, so the outcome's notify can only come once this thread waits.
		synchronized (lock){
			session = PlaybackListener.executeAsync(cstr.toArray(new String[0]), new PendingRequest(this, cmd, tmpPath, 7), new com.applovin.exoplayer2.a.l_2(this, hashCode));
			try{
				// An interrupted or failing wait is ignored, so parsing goes ahead with whatever
				// cmd[0] then holds.
				lock.wait();
			} catch (Exception e) {
			}
		}
		try{
			dataSource.parseCode(cmd[0]);
			// A negative code marks failure; the diagnostic text is added to the message, with a
			// default message set first if there was none.
			if(dataSource.code < 0){
				if(dataSource.message == null)
					dataSource.message = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));
				dataSource.message = dataSource.message + NativeStrings.getInstance().decodeBytes(new byte[]{}) + fileCmd;
			}
			else{
				// Only output written to the cache dir still has to be copied out.
				if(!titleSuf.contains(AppConfig.getInstance().appDirName)) {
					notifyStatus(100, appHolder.getLocalizedString(2131886743));
					String titleSuf2 = AppConfig.getInstance().storageRoot;
					final String musicPath = titleSuf2 + NativeStrings.getInstance().decodeInts(new int[]{}) + Environment.DIRECTORY_MUSIC + NativeStrings.getInstance().decodeString("") + directory;
					DocumentFile cacheD=AppUtils.findDocumentFile(titleSuf);
                    if(cacheD!=null){
						DocumentFile docF=null;
                        // For a directory a new child named after the target is created;
                        // otherwise, or when creation returns null, the found document itself is
                        // written.
                        if(cacheD.isDirectory())
							docF=cacheD.createFile(AppConfig.getInstance().mimeType, UriHelper.getNameFromPath(titleSuf, null));
						int resultCode;
						try{
							resultCode=copyFile(new File(tmpPath), (docF!=null)?(docF):(cacheD), null);
						}catch(IOException e){
							resultCode=-1;
						}
						if(resultCode>0){
							dataSource.message = titleSuf;
							dataSource.path = titleSuf;
						}
						else{
							// After a failed copy to the document, the Music path is tried; an
							// IOException here reaches the outer catch and becomes code -1.
							resultCode=copyFile(new File(tmpPath), null, new File(musicPath));
							if(resultCode>0){
								dataSource.message = musicPath;
								dataSource.path = musicPath;
							}
							else{
								dataSource.code = -1;
								dataSource.message = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}));
							}
						}
						}else{
						if(copyFile(new File(tmpPath), null, new File(musicPath))>0){
							dataSource.message = musicPath;
							dataSource.path = musicPath;
						}
						else{
							dataSource.code = -1;
							dataSource.message = NativeStrings.getInstance().decodeInts(new int[]{});
						}
					}
                }
				// A cancelled task removes its cache file, and directory is cleared afterwards in
				// either case.
				if(cancelled)
					cacheFile.delete();
				directory=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataSource.code = -1;
			dataSource.message = e.getMessage();
		}
		return dataSource;
	}
}
